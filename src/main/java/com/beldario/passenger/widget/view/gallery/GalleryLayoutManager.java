/*
 * LinearLayoutManager that takes over a RecyclerView through attach, which installs itself, a
 * LinearSnapHelper, a scroll listener and a tap detector, then jumps to the starting position.
 * After the first layout with children it pads both sides by half the spare width and lays out
 * again. Later layouts and every scroll reshape the items through the transformer, and changes in
 * scroll state turn the snapped view into the selection. selectedPosition is the state shared by
 * layout, scroll and selection, and the listener hears only when it changes.
 */
package com.beldario.passenger.widget.view.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row gallery: the item nearest the middle snaps there and becomes the selected one; a
 * tapped item scrolls to the middle. The listener hears of each new selection when scrolling
 * settles (and during a fling if asked), and a transformer may shape each item by its distance
 * from the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    /**
     * Called for every attached child after each finished layout and each scroll step; a 200 px
     * item centred 100 px right of the middle gets fraction 0.5.
     */
    public interface ItemTransformer {
        /**
         * @param fraction the item's distance from the middle in item widths: 0 in the middle,
         *                 negative to its left
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnItemSelectedListener itemSelectedListener;
    private ItemTransformer itemTransformer;
    /**
     * Off by default, so selection waits until the scroll is idle; when on, it also fires as a
     * fling starts settling, before the final snap.
     */
    private boolean callbackInFling;
    /**
     * Stays NO_POSITION until the first padded layout, which selects the initial position once.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Reused after the padding is applied, and clamped to the item count when it is first
     * selected.
     */
    private int initialPosition;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Must be called once, in place of setLayoutManager: padding, snapping and tap handling all
     * depend on the stored RecyclerView, and each call adds another scroll listener and touch
     * listener.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.initialPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Idle always settles the selection; select ignores a repeat, so a call at
                // SETTLING and another at IDLE report one position once if the snap target did not
                // change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || (callbackInFling && newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    selectCentred();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Every scroll step, however small, reshapes every visible item.
                transformItems();
            }
        });
        GestureDetector taps = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // After the touch has ended, which would stop a scroll begun now.
                    int dx = (getDecoratedLeft(child) + getDecoratedRight(child) - getWidth()) / 2;
                    recyclerView.post(() -> recyclerView.smoothScrollBy(dx, 0));
                }
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                taps.onTouchEvent(e);
                // Never intercepts: the detector only observes, so item clicks and dragging work
                // as usual.
                return false;
            }
        });
        // Places the list before any layout; centring comes later, once the padding exists.
        scrollToPosition(selectedPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.itemTransformer = transformer;
    }

    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // clipToPadding acts as a run-once flag: it is true only until this branch turns it off,
        // so the padding is added once, and only if the list starts with the platform default of
        // true.
        if (recyclerView != null && recyclerView.getClipToPadding() && getChildCount() > 0) {
            // Room at both ends for the first and the last item to come to the middle.
            int side = Math.max(0, (getWidth() - getDecoratedMeasuredWidth(getChildAt(0))) / 2);
            recyclerView.setClipToPadding(false);
            // Posted so the padding changes after this layout pass ends; the jump then lays out
            // again with the padding.
            recyclerView.post(() -> {
                recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
                // Offset 0 puts the item's left edge at the left padding, which centres it when it
                // is as wide as the first child.
                scrollToPositionWithOffset(initialPosition, 0);
            });
            // Returns before selecting, so the first selection waits for the padded layout.
            return;
        }
        transformItems();
        if (selectedPosition == RecyclerView.NO_POSITION && getItemCount() > 0) {
            // Example: initial position 9 with 5 items selects 4; the listener gets a null view if
            // that row is not laid out.
            select(Math.min(initialPosition, getItemCount() - 1));
        }
    }

    private void selectCentred() {
        // findSnapView picks the child whose centre is nearest the middle, and returns null when
        // there are no children.
        View centred = snapHelper.findSnapView(this);
        if (centred != null) {
            select(getPosition(centred));
        }
    }

    private void select(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (itemSelectedListener != null) {
            // Passes the RecyclerView stored by attach.
            itemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float centre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Divides by the child's unscaled width, so a scale set by the transformer doesn't
            // feed back into the next fraction; a zero-width child counts as centred.
            itemTransformer.transformItem(this, child, child.getWidth() == 0 ? 0 : (centre - middle) / child.getWidth());
        }
    }
}
