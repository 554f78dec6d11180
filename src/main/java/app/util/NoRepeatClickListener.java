/*
 * Subclasses put their click code in onNoRepeatClick; onClick runs it only when
 * ClickFilter.isFastClick() returns false.
 */
package app.util;

import android.view.View;

/**
 * A click listener that ignores a click coming too soon after the last one (ClickFilter).
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickFilter.isFastClick()) {
            onNoRepeatClick(v);
        }
    }

    public abstract void onNoRepeatClick(View v);
}
