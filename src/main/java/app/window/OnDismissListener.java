package app.window;

public interface OnDismissListener {

    /**
     * WindowManager2 sets this to drop the window and possibly show the next.
     */
    void onDismiss();
}
