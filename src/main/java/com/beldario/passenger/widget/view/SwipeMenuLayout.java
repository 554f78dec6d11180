/*
 * Lays its children side by side in one row, with the content filling the width and the buttons
 * past the right edge, then moves them all through the view's own scroll offset. Interception
 * claims a gesture once it moves sideways past the touch slop. onTouchEvent follows the finger
 * between 0 and the menu width, and release snaps the row fully open or shut by which half it is
 * in. downX, lastX and dragging are shared by both touch methods across one gesture.
 */
package com.beldario.passenger.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are action buttons lying
 * to its right; a sideways swipe reveals them, when swiping is enabled.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * System touch slop in pixels: sideways travel beyond it turns a touch into a swipe.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    private float downX, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Disabling snaps the row shut at once, with no animation.
            scrollTo(0, 0);
        }
    }

    /**
     * Sum of the measured widths of every child after the first, so it is valid only after a
     * measure pass; with only the content child it is 0, and the row can't open.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets exactly the row width; each button may take up to that width and
            // wraps its own content.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            // Height is unconstrained so each child reports its natural height; the row takes the
            // tallest.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Second pass keeps each button's width and stretches it to the row height, e.g. a 60 px
        // tall button in a 120 px row is measured again at 120.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Ignores l and t: in a 1080 px row with buttons 200 and 150 wide, the content spans 0
            // to 1080 and the buttons 1080 to 1280 and 1280 to 1430, off screen until scrolled;
            // the menu width is 350.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        // Resetting on DOWN keeps a new gesture from inheriting an earlier drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the DOWN; returning true keeps the rest of the
                // gesture here.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving 30 px left adds 30 to the scroll; the result is clamped to 0
                // through the menu width, e.g. 400 becomes 350 with a 350 px menu.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                // lastX follows every move, so each step scrolls by its own distance only.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps by half the menu: with a 350 px menu, 350 / 2 = 175, and since the test is
                // strictly greater, a scroll of 176 opens to 350 while 175 closes to 0.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
