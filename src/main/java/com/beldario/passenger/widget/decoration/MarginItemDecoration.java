/*
 * Adds spacing around RecyclerView items through item offsets only, without drawing anything.
 * getSpanCount reads the column count from a GridLayoutManager, and returns 1 for any other layout
 * manager. getItemOffsets uses that count to give every row after the first a top margin and to
 * split the horizontal margin among columns. The flags top, leftAndRight and showFirst are fixed
 * by the constructor chain.
 */
package com.beldario.passenger.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.R;

/**
 * 可用于GridLayout加入边距
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;
    private boolean showFirst = true;
    private boolean top;
    private boolean leftAndRight;

    public MarginItemDecoration(Context context) {
        this(context, R.dimen.margin_small);
    }

    private int getSpanCount(RecyclerView parent) {

        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        //当前显示的子View数量（未使用）
        int itemCount = parent.getChildCount();
        //得到spanCount 数量，即每行的item数量
        int spanCount = getSpanCount(parent);
        //得到当前view的position
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        //设置顶部边距，第一行仅在showFirst为true时设置
        if (top) {
            //第一行
            if (childAdapterPosition < spanCount) {
                // Adapter positions below spanCount form the first row, e.g. positions 0 to 2 with
                // three columns.
                if (showFirst) {
                    outRect.top = margin;
                }
            } else {
                outRect.top = margin;
            }
        }

        if (leftAndRight) {
            //得到view在所在行中的位置
            int position = childAdapterPosition;

            if (spanCount != 1) {
                //例如 spanCount = 3；
                //position=0；0%3=0
                //position=1；1%3=1
                //position=2；2%3=2
                //position=3；3%3=0
                //position=4；4%3=1
                position %= spanCount;
            } else {
                //单列时每个view都在第0位
                position = 0;
            }

            //将边距按每行的view数等分到每个view的左右两侧
            outRect.left = position * margin / spanCount;
            // With spanCount 3 and margin 30, column 0 gets left 0 and right 20, column 1 gets 10
            // and 10, and column 2 gets 20 and 0. Each adjacent pair adds up to 30 and the outer
            // edges get nothing. With one column both sides are 0.
            outRect.right = margin - (position + 1) * margin / spanCount;
        }
    }

    public MarginItemDecoration(Context context, @DimenRes int margin) {
        this(context, margin, true, false);
    }

    /**
     * @param context   context
     * @param margin    边距的dimen资源
     * @param showFirst 是否显示第一行item的 top margin
     */
    public MarginItemDecoration(Context context, @DimenRes int margin, boolean showFirst) {
        // Delegates with top margins on and side margins off, then overrides showFirst, which the
        // four-argument constructor leaves at its default of true.
        this(context, margin, true, false);
        this.showFirst = showFirst;
    }

    /**
     * @param context      context
     * @param margin       边距的dimen资源
     * @param top          是否设置顶部间距
     * @param leftAndRight 是否设置左右间距
     */
    public MarginItemDecoration(Context context, @DimenRes int margin, boolean top, boolean leftAndRight) {
        // getDimensionPixelSize rounds the resource to whole pixels, and gives at least 1 for a
        // non-zero size.
        this.margin = context.getResources().getDimensionPixelSize(margin);
        this.top = top;
        this.leftAndRight = leftAndRight;
    }
}
