/*
 * Contract for a window that is shown on an Activity, named, queried and dismissed.
 */
package app.window;

import android.app.Activity;

public interface DialogWindow {

    void show(Activity activity);

    void setOnDismissListener(OnDismissListener mOnDismissListener);

    String getName();

    boolean isShowing();

    void dismiss();
}
