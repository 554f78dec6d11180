/*
 * Runs one YoYo animation at a time on the whole layout. Each call first stops and forgets the
 * running animation, so a quick show after a hide never lets the hide's visibility change land
 * late.
 */
package com.beldario.passenger.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * A LinearLayout that comes and goes with an animation, ending visible or invisible (it keeps its
 * place, so a bottom sheet holding it keeps its size). A new animation stops the one running.
 */
public class AnimatingLinearLayout extends LinearLayout {

    private static final long DURATION_MS = 300;

    private YoYo.YoYoString running;

    public AnimatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Visibility is set before the animation starts, so an entrance animation plays on a layout
     * that is already shown.
     */
    public void showWithAnimation(Techniques technique, boolean visible) {
        stop();
        setVisibility(visible ? VISIBLE : INVISIBLE);
        running = YoYo.with(technique).duration(DURATION_MS).playOn(this);
    }

    /**
     * Visibility changes only when the animation ends, so an exit animation plays while the layout
     * is still shown; stopping it early through a newer call is what cancels that change.
     */
    public void hideWithAnimation(Techniques technique, boolean visible) {
        stop();
        running = YoYo.with(technique).duration(DURATION_MS)
                .onEnd(animator -> setVisibility(visible ? VISIBLE : INVISIBLE))
                .playOn(this);
    }

    private void stop() {
        if (running != null) {
            running.stop(true);
            running = null;
        }
    }
}
