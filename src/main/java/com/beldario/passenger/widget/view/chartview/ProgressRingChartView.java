/*
 * Draws a ring from one-degree arcs in two parts, a 91-degree gradient segment and a fill-colored
 * segment after it, both shifted round the circle by the current progress so the pattern rotates.
 * The constructor reads colors, stroke width, angles and the animation flag from styled
 * attributes, onMeasure makes the view square and fixes the drawing rectangle, and onDraw paints
 * both parts. While animated and running, each onDraw advances progress and posts another redraw,
 * so start() begins a self-repeating frame loop and stop() ends it.
 */
package com.beldario.passenger.widget.view.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldario.passenger.R;

import app.util.LogUtils;

public  class ProgressRingChartView extends View {
    private static final String TAG = "ProgressRingChartView";

    private int startColor; // 渐变色开始颜色
    private int endColor; // 渐变色结束颜色
    private RectF bounds; // 绘制区域
    private Paint gradientPaint; // 画笔：渐变
    private int fillColor; // 填充色
    private int fillStartColor; // 填充渐变色，起始色
    private int fillEndColor; // 填充渐变色，结束色
    private Paint progressPaint; // 画笔：绘制进度
    private float strokeWidth; // 画笔宽度
    private float angleScale; // 每个进度对应的角度
    private int startAngle; // 开始绘制的角度
    private int sweepAngle; // 绘制的角度范围
    private int maxProgress; // 最大进度数值
    private boolean animated; // 是否执行动画

    private int progress = 0; // 当前进度
    private boolean running = false; // 是否在绘制中

    public ProgressRingChartView(Context context) {
        this(context, null);
    }

    public ProgressRingChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRingChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressRingChartView);

        startColor = ta.getColor(R.styleable.ProgressRingChartView_prcStartColor, 0xFFFFFF00);
        endColor = ta.getColor(R.styleable.ProgressRingChartView_prcEndColor, startColor);
        fillColor = ta.getColor(R.styleable.ProgressRingChartView_prcFillColor, 0xFFFF0000);
        fillEndColor = ta.getColor(R.styleable.ProgressRingChartView_prcFillEndColor, fillColor);
        fillStartColor = ta.getColor(R.styleable.ProgressRingChartView_prcFillStartColor, fillColor);
        maxProgress = ta.getInt(R.styleable.ProgressRingChartView_prcMaxProgress, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.ProgressRingChartView_prcStrokeWidth, 8);
        startAngle = ta.getInt(R.styleable.ProgressRingChartView_prcStartAngle, 0);
        sweepAngle = ta.getInt(R.styleable.ProgressRingChartView_prcSweepAngle, 360);
        animated = ta.getBoolean(R.styleable.ProgressRingChartView_prcAnimated, true);
        ta.recycle();

        // Degrees per progress step, assuming 100 steps per sweep: with the default 360-degree
        // sweep each step is 3.6 degrees, truncated per draw, so progress 1 shifts by 3 and
        // progress 100 turns the pattern once.
        angleScale = (float) (sweepAngle / 100.0);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 绘制当前进度的颜色
     *
     * @param canvas canvas
     */
    private void drawLeadingArc(Canvas canvas) {
        int progressAngle = (int) (progress * angleScale);
        int drawAngle = sweepAngle;
        float half = (sweepAngle / 2);
        float factor;
        // Covers offsets from sweepAngle down to 91, the part drawGradientRing leaves free;
        // nothing is drawn when sweepAngle is 90 or less.
        while (drawAngle > 90)
        {
            float offset = drawAngle - half;
            // With a 360 sweep (half 180): at 360 the factor is 1, giving fillStartColor, falling
            // toward fillEndColor near 181; below that the factor grows from 0 at 180 to 89/180 at
            // 91, moving toward fillColor.
            if (offset > 0) {
                factor = offset / half;
                progressPaint.setColor(blendColor(factor, fillEndColor, fillStartColor));
            } else {
                factor = (half - drawAngle) / half;
                progressPaint.setColor(blendColor(factor, fillEndColor, fillColor));
            }
            canvas.drawArc(bounds, startAngle + progressAngle + drawAngle, 1, false, progressPaint);
            drawAngle--;
        }
    }

    /**
     * 绘制剩余部分渐变色
     *
     * @param canvas canvas
     */
    private void drawGradientRing(Canvas canvas) {
        int progressAngle = (int) (progress * angleScale);
        // Draws offsets 0 to 90 inclusive, 91 one-degree arcs, blending from startColor at the
        // progress position to endColor 90 degrees past it.
        for(int i = 0; i <= 90; i++)
        {
            int c = blendColor(i / (float) 90, startColor, endColor);
            gradientPaint.setColor(c);
            canvas.drawArc(bounds, startAngle + progressAngle + i, 1, false, gradientPaint);
        }
    }

    /**
     * 混合颜色变化
     *
     * @param offset     渐变率 0~1
     * @param startValue 渐变开始
     * @param endValue   渐变结束
     * @return 渐变后颜色值
     */
    private int blendColor(float offset, int startValue, int endValue) {
        // Each channel is interpolated linearly and truncated: halfway from 255 to 0 gives 127.5,
        // stored as 127. Only offsets above 1 are clamped.
        if (offset > 1) {
            offset = 1;
        }
        // 计算各个色值变化的差值
        int startA = Color.alpha(startValue);
        int endA = Color.alpha(endValue);

        int startR = Color.red(startValue);
        int endR = Color.red(endValue);

        int startG = Color.green(startValue);
        int endG = Color.green(endValue);

        int startB = Color.blue(startValue);
        int endB = Color.blue(endValue);

        int currentA = (int) (startA + offset * (endA - startA));
        int currentR = (int) (startR + offset * (endR - startR));
        int currentG = (int) (startG + offset * (endG - startG));
        int currentB = (int) (startB + offset * (endB - startB));

        return Color.argb(currentA, currentR, currentG, currentB);
    }

    /**
     * 设置进度条自动增长
     */
    public void start() {
        // Ignored while already running, so a second call neither resets progress nor starts a
        // second redraw loop.
        if (!running) {
            running = true;
            progress = 0;
            maxProgress = 100;
            invalidate();
        }
    }

    /**
     * 暂停进度条自动增长
     */
    public void stop() {
        if (running) {
            // Only clears the flag; the next onDraw does not post another redraw, so progress
            // stays where it stopped.
            running = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.error(TAG,"////onDraw////curProgress=" + progress);
        // Without animation the pattern is drawn at maxProgress, which is the prcMaxProgress
        // attribute (default 0) unless start() has set it to 100.
        if (!animated) {
            progress = maxProgress;
        }
        drawLeadingArc(canvas);
        drawGradientRing(canvas);
        if(animated && running) {
            // Wraps back to 0 at maxProgress, so the pattern keeps cycling instead of stopping
            // after a full turn.
            if (progress < maxProgress) {
                progress++;
            } else {
                progress = 0;
            }
            // Schedules the next frame; this is what keeps the animation going without any timer.
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is used, so the view is square whatever height is offered.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
        // The rectangle is computed once, from the first measured size, and inset by half the
        // stroke plus padding so the round-capped stroke stays inside; width 200 and stroke 8 with
        // no padding gives 4 to 196 on both axes.
        if(bounds == null) {
            // 设置边界，单边留半个画笔的空隙，使得绘制出来的仪表盘有一定的padding
            float right = size - strokeWidth / 2;
            bounds = new RectF(getPaddingLeft() + strokeWidth / 2, getPaddingTop() + strokeWidth / 2,
                right - getPaddingRight(), right - getPaddingBottom());
        }
    }

}
