/*
 * While the flag is on, interception takes every touch from the children and onTouchEvent consumes
 * it, so no child reacts. While the flag is off, both methods defer to LinearLayout.
 */
package com.beldario.passenger.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can lock its children: while locked, touches stop here.
 */
public class NoTouchLinearLayout extends LinearLayout {

    private boolean noTouchEvent;

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; if a child already holds a gesture, interception
     * takes it away and the platform sends that child a cancel.
     */
    public void setNoTouchEvent(boolean noTouchEvent) {
        this.noTouchEvent = noTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noTouchEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return noTouchEvent || super.onTouchEvent(event);
    }
}
