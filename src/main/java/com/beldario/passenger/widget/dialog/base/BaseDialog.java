/*
 * Template for queued dialogs. onCreate sets the subclass layout, sizes and places the window,
 * then calls initViews before bindData, so views are found before data fills them. It implements
 * DialogWindow in two ways: show(Activity) reaches show() only for a live activity, and the
 * manager's dismiss callback sits in a field that one permanent platform dismiss listener forwards
 * to. Name, title and window name all resolve to the tag.
 */
package com.beldario.passenger.widget.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.beldario.passenger.R;

import app.window.DialogWindow;

/**
 * A dialog that DialogWindowManager queues by name and priority. Subclasses give the layout, find
 * their views in initViews and fill them in bindData. Style 0 sits full width at the bottom,
 * 1 and 2 in the middle.
 */
public abstract class BaseDialog extends Dialog implements DialogWindow {

    /**
     * Held only for subclasses, which read it through getDialogListener; this class never calls
     * it.
     */
    private CommonDialogListener dialogListener;
    /**
     * Set through the DialogWindow overload of setOnDismissListener; while it is null, dismissals
     * notify no one.
     */
    private app.window.OnDismissListener windowDismissListener;
    private String tag;
    /**
     * Pixels; 0 or less means four fifths of the screen width for centred styles, and style 0
     * ignores it.
     */
    private int width;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        // The manager's listener runs on every dismissal, however it is dismissed.
        super.setOnDismissListener(dialog -> {
            if (windowDismissListener != null) {
                windowDismissListener.onDismiss();
            }
        });
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The content frame's minimum height comes from getMinHeight, 0 by default, so a subclass
        // can keep a short layout from shrinking.
        findViewById(android.R.id.content).setMinimumHeight(getMinHeight());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (getStyle() == 0) {
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.gravity = Gravity.CENTER;
                // Example: with no width set on a screen 1080 pixels wide, 1080 * 4 / 5 = 864
                // pixels; integer arithmetic truncates any remainder.
                params.width = width > 0 ? width
                        : getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            }
            window.setAttributes(params);
        }
        // Both run once, since a Dialog's onCreate runs only on its first show, so data bound here
        // is not refreshed on later shows.
        initViews();
        bindData();
    }

    @Override
    public void show(Activity activity) {
        // A finishing or destroyed activity can't host a dialog, so the call is skipped silently;
        // because nothing is shown, no dismiss callback follows.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    @Override
    public void setOnDismissListener(app.window.OnDismissListener listener) {
        // This overload takes the manager's listener type; the platform listener set in the
        // constructor stays in place and forwards to whatever is stored here.
        this.windowDismissListener = listener;
    }

    /**
     * The tag names the dialog to DialogWindowManager; without one a subclass gives its own title.
     */
    public String getTitle() {
        // Null unless setTag was called.
        return tag;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    public String getWindowName() {
        return getTitle();
    }

    /**
     * A subclass returns 0 for a full-width bottom sheet; any other value centres the dialog.
     */
    public int getStyle() {
        return 1;
    }

    public int getMinHeight() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Must be set before the first show, because onCreate reads it only once.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setListener(CommonDialogListener listener) {
        this.dialogListener = listener;
    }

    public CommonDialogListener getDialogListener() {
        return dialogListener;
    }
}
