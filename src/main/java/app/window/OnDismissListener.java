package app.window;

public interface OnDismissListener {

    /**
     * DialogWindowManager sets this to drop the window and possibly show the next.
     */
    void onDismiss();
}
