/*
 * Draws horizontal colour bars between the rows of a vertical RecyclerView. getItemOffsets
 * reserves dividerHeight pixels below each item, and above the item at adapter position 0 when
 * showFirstDivider is set. onDraw then paints rectangles into those gaps with one Paint built in
 * the constructor. Both passes read the same two flags.
 */
package com.beldario.passenger.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.R;

/**
 * 对已填满的RecyclerView绘制分割线 无法对可滚动的自适应内容的RecyclerView绘制
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画分割线的画笔和分割线的高度
     */
    private Paint dividerPaint;
    private int dividerHeight;

    private boolean showFirstDivider;
    private boolean showLastDivider;

    public ColorDividerItemDecoration(Context context) {
        this(context, R.color.gray_middle);
    }

    public ColorDividerItemDecoration(Context context, @ColorRes int dividerColor) {
        this(context, dividerColor, R.dimen.divider);
    }

    public ColorDividerItemDecoration(Context context, @ColorRes int dividerColor, @DimenRes int dividerHeight) {
        // The shorter constructors fall back to R.color.gray_middle, R.dimen.divider, no bar above
        // the first item and a bar below the last.
        this(context, dividerColor, dividerHeight, false, true);
    }

    public ColorDividerItemDecoration(
            Context context,
            @ColorRes int dividerColor,
            @DimenRes int dividerHeight,
            boolean isFirstShow,
            boolean isLastShow) {

        this.showFirstDivider = isFirstShow;
        this.showLastDivider = isLastShow;

        int color = context.getResources().getColor(dividerColor);
        // getDimensionPixelOffset truncates the dimension to whole pixels, so the offsets and the
        // drawn rectangles use the same integer height.
        this.dividerHeight = context.getResources().getDimensionPixelOffset(dividerHeight);

        //创建一个画笔并设置相关的内容
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so any side not set below stays at zero.
        super.getItemOffsets(outRect, view, parent, state);

        //第一个child的位置
        int firstChildPosition = 0;
        // 最后一个child的位置
        int lastChildPosition = parent.getChildCount() - 1;

        //得到该child的索引
        int position = parent.getChildAdapterPosition(view);

        if (showFirstDivider && position == firstChildPosition) {
            //如果显示第一个divider，并且子view是第一个，就在view的顶部预留位置
            outRect.top = dividerHeight;
        }

        //非最后一个child，需要画下分割线
        //最后一个child，如果showLastDivider为true，需要画下分割线
        if (showLastDivider || position != lastChildPosition) {
            // The adapter position is compared with the number of attached children minus one.
            // With showLastDivider true (the default) every item gets a bottom gap, e.g. 2 px for
            // a 2 px divider.
            outRect.bottom = dividerHeight;
        }
    }

    /**
     * ItemDecoration 绘制只会在绘制流程中 {@link RecyclerView#onDraw(Canvas)}  上执行
     * 因此需要分两步
     *
     * Step1 : 保留一段区域给ItemDecoration
     * Step2 : 在 保留区域 绘制 ItemDecoration
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        float top;
        float bottom;

        // Only attached children are visited, so bars are drawn for the rows currently laid out,
        // indexed by on-screen order rather than by adapter position.
        int childCount = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        //遍历所有子View，尾部的分割线按showLastDivider决定
        for (int i = 0; i < childCount; i++) {
            //getChildAt(int)中的参数只是显示的第几个
            View child = parent.getChildAt(i);
            //计算该分割线的在纵轴上的范围
            top = child.getBottom();
            bottom = child.getBottom() + dividerHeight;

            //显示首条分割线时，在第一个Item顶部预留的位置画首条分割线
            if (showFirstDivider && i == 0) {
                // Paints into the gap above the first child, from its top minus dividerHeight to
                // its top.
                canvas.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
            //不显示尾部分割线则减掉
            if (!showLastDivider && i == (childCount - 1)) {
                // Makes bottom equal top, so the final rectangle has zero height and nothing shows
                // under the last attached child.
                bottom -= dividerHeight;
            }
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
