package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for Android-PickerView (not served here): a picker shown as a plain dialog.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final String title;
    private AlertDialog dialog;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    protected abstract AlertDialog createDialog();

    /**
     * Shown as a new AlertDialog each time, not as the library's sliding panel.
     */
    public void show() {
        dismiss();
        dialog = createDialog();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
