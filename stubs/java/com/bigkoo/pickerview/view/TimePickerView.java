package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (not served here): a dialog of number wheels for the fields
 * the type shows (year, month, day, hour, minute, second), kept within the range; confirming
 * reports the time.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, String title, OnTimeSelectListener listener, boolean[] type,
                          Calendar start, Calendar end) {
        super(context, title);
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @Override
    protected AlertDialog createDialog() {
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Only the year wheel takes the range. The other wheels span the field's whole range
            // for the date shown, and a choice outside the range is clamped to the nearer end on
            // confirm. The library instead narrows the month and day wheels at the edge years.
            picker.setMinValue(FIELDS[i] == Calendar.YEAR && start != null ? start.get(Calendar.YEAR) : date.getActualMinimum(FIELDS[i]) + offset);
            picker.setMaxValue(FIELDS[i] == Calendar.YEAR && end != null ? end.get(Calendar.YEAR) : date.getActualMaximum(FIELDS[i]) + offset);
            picker.setValue(date.get(FIELDS[i]) + offset);
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return new AlertDialog.Builder(context).setTitle(title).setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar chosen = (Calendar) date.clone();
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                        }
                    }
                    if (start != null && chosen.before(start)) {
                        chosen = (Calendar) start.clone();
                    } else if (end != null && chosen.after(end)) {
                        chosen = (Calendar) end.clone();
                    }
                    // The view argument is always null here, while the library passes the clicked
                    // view.
                    listener.onTimeSelect(chosen.getTime(), null);
                })
                .create();
    }
}
