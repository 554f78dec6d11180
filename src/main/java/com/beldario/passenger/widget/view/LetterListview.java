/*
 * Custom-drawn vertical index. Measuring asks for one fixed row height per letter, drawing centres
 * each letter in its row, and a touch maps the finger's y to a row index. The selected letter is
 * state shared by drawing and touch: a touch on a new letter updates it, redraws, then tells the
 * listener, while setSelected called from code redraws without telling anyone.
 */
package com.beldario.passenger.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beldario.passenger.R;

/**
 * The letter index beside a list: one letter a row, the selected one highlighted; touching a
 * letter reports it.
 */
public class LetterListview extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 18 dp turned into pixels once at construction; drawing and touch both use it, so a touched
     * row always matches the drawn row.
     */
    private final int rowHeight;
    /**
     * Starts empty so measuring, drawing and touch work before setCharStr; setCharStr stores the
     * caller's array without copying, and it must not be null, since measuring reads its length.
     */
    private String[] letters = new String[0];
    private String selected;
    private OnLetterChangeListener listener;

    /**
     * Built in code only: there is no (Context, AttributeSet) constructor for inflating from a
     * layout.
     */
    public LetterListview(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (18 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCharStr(String[] letters) {
        this.letters = letters;
        // requestLayout because the measured height depends on the letter count; invalidate to
        // draw the new letters.
        requestLayout();
        invalidate();
    }

    public void updateCharStr(String[] letters) {
        setCharStr(letters);
    }

    public void setSelected(String letter) {
        this.selected = letter;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width; for the height, 26 letters at density 2 ask for 36 * 26 = 936
        // px, which resolveSize reduces to any smaller AT_MOST limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(rowHeight * letters.length, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.length; i++) {
            // equals against a null selection is false, so no letter is highlighted until one is
            // chosen.
            paint.setColor(letters[i].equals(selected)
                    ? ContextCompat.getColor(getContext(), R.color.orange_middle) : Color.DKGRAY);
            // The baseline sits a quarter row above the row's bottom: with 36 px rows, letter 0
            // draws at y = 27 and letter 1 at y = 63.
            canvas.drawText(letters[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example with 36 px rows: y = 80 gives index 2; the int cast truncates toward zero,
            // so a y between -36 and 0 also gives 0, and only lower values fail the range check.
            int index = (int) (event.getY() / rowHeight);
            // Dragging within one row reports once, since an unchanged letter is skipped.
            if (index >= 0 && index < letters.length && !letters[index].equals(selected)) {
                setSelected(letters[index]);
                if (listener != null) {
                    listener.onLetterChanged(letters[index]);
                }
            }
            // Consuming DOWN keeps the following MOVE events coming to this view.
            return true;
        }
        // UP is consumed with no action; other actions get View's default handling.
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
