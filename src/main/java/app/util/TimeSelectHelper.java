/*
 * Builds a dialog of three NumberPicker wheels for day, hour and minute, and reports the choice
 * through TimeSelectCallback. The package-private helpers take the current time as a Calendar, so
 * show passes one captured moment to earliest, firstHour, firstMinute and choose, and the wheel
 * limits agree with each other. Changing the day refreshes the hours, and refreshing the hours
 * always refreshes the minutes.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用车时间选择: today or tomorrow, an hour and a minute in steps of the given size, never
 * earlier than the next step from now; "现在" may lead the list. The callback gets the label
 * shown to the user and the time for the order ("yyyy-MM-dd HH:mm").
 */
public class TimeSelectHelper {

    public static final String NOW = "现在";
    private static final String[] DAYS = {"今天", "明天"};

    public interface TimeSelectCallback {
        void onTimeSelected(String showText, String useTime);
    }

    /**
     * Must be positive, since it divides minutes. With 10 the minute wheel offers 00 to 50; with
     * 15 it offers 00, 15, 30 and 45.
     */
    private final int minuteStep;
    private final TimeSelectCallback callback;
    private AlertDialog dialog;

    public TimeSelectHelper(int minuteStep, TimeSelectCallback callback) {
        this.minuteStep = minuteStep;
        this.callback = callback;
    }

    /**
     * The earliest time that can be booked: now, moved up to the next whole step.
     */
    Calendar earliest(Calendar now) {
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        int minute = time.get(Calendar.MINUTE);
        // Always moves forward by 1 to minuteStep minutes. With step 10, 10:23:45 becomes
        // 10:30:00, and 10:20:10 also becomes 10:30:00, never 10:20. At 23:55 the result is 00:00
        // of the next day.
        time.add(Calendar.MINUTE, minuteStep - minute % minuteStep);
        return time;
    }

    /**
     * The day labels, "现在" first when it is offered.
     */
    List<String> days(boolean withNow) {
        List<String> days = new ArrayList<>();
        if (withNow) {
            days.add(NOW);
        }
        for (String day : DAYS) {
            days.add(day);
        }
        return days;
    }

    /**
     * The first hour that can be chosen on a day (0 today, 1 tomorrow).
     */
    int firstHour(Calendar now, int day) {
        Calendar earliest = earliest(now);
        int daysAhead = dayOf(now, earliest);
        if (day < daysAhead) {
            // 24 is past the last hour. It tells show that today has nothing left, and updateHours
            // caps it at 23.
            return 24;
        }
        return day == daysAhead ? earliest.get(Calendar.HOUR_OF_DAY) : 0;
    }

    /**
     * The first minute that can be chosen in an hour of a day.
     */
    int firstMinute(Calendar now, int day, int hour) {
        Calendar earliest = earliest(now);
        if (day == dayOf(now, earliest) && hour == earliest.get(Calendar.HOUR_OF_DAY)) {
            return earliest.get(Calendar.MINUTE);
        }
        return 0;
    }

    private static int dayOf(Calendar now, Calendar time) {
        // Only day-of-year is compared, so any date other than now's counts as tomorrow.
        return time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? 0 : 1;
    }

    /**
     * The label and order time of a choice.
     */
    String[] choose(Calendar now, int day, int hour, int minute) {
        Calendar time = (Calendar) now.clone();
        // Calendar.add carries into the next month or year, so the last day of December plus one
        // gives the first of January.
        time.add(Calendar.DAY_OF_YEAR, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        String clock = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
        return new String[]{DAYS[day] + " " + clock,
                DateUtils.formatDate(time.getTime(), DateUtils.FORMAT_DATETIME_MINUTE)};
    }

    public void show(Context context, boolean withNow) {
        show(context, withNow, Calendar.getInstance());
    }

    void show(Context context, boolean withNow, Calendar now) {
        release();
        List<String> dayLabels = days(withNow);
        // With 现在 offered, the day wheel's value 0 is 现在, so value minus this offset gives -1 for
        // now, 0 for today and 1 for tomorrow.
        int nowOffset = withNow ? 1 : 0;
        NumberPicker dayPicker = new NumberPicker(context);
        NumberPicker hourPicker = new NumberPicker(context);
        NumberPicker minutePicker = new NumberPicker(context);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayLabels.size() - 1);
        dayPicker.setDisplayedValues(dayLabels.toArray(new String[0]));
        Runnable updateMinutes = () -> {
            int day = dayPicker.getValue() - nowOffset;
            int first = day < 0 ? 0 : firstMinute(now, day, hourPicker.getValue());
            // Cleared first so that changing the range never has to fit the old array of labels.
            minutePicker.setDisplayedValues(null);
            // Wheel values are step indices, not minutes. With step 10 and a first minute of 30,
            // the values run 3 to 5 and are labelled 30, 40 and 50.
            minutePicker.setMinValue(first / minuteStep);
            minutePicker.setMaxValue((60 - 1) / minuteStep);
            String[] minutes = new String[minutePicker.getMaxValue() - minutePicker.getMinValue() + 1];
            for (int i = 0; i < minutes.length; i++) {
                minutes[i] = String.format(Locale.CHINA, "%02d", (minutePicker.getMinValue() + i) * minuteStep);
            }
            minutePicker.setDisplayedValues(minutes);
            minutePicker.setEnabled(day >= 0);
        };
        Runnable updateHours = () -> {
            int day = dayPicker.getValue() - nowOffset;
            // For 现在 the wheel keeps 0 to 23 but is disabled.
            int first = day < 0 ? 0 : Math.min(23, firstHour(now, day));
            hourPicker.setMinValue(first);
            hourPicker.setMaxValue(23);
            hourPicker.setEnabled(day >= 0);
            // Runs last because the minute floor depends on the hour this range has just set.
            updateMinutes.run();
        };
        dayPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateHours.run());
        hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateMinutes.run());
        // Today may already be over (after the last step of the day): tomorrow is chosen then.
        if (firstHour(now, 0) > 23) {
            dayPicker.setValue(nowOffset + 1);
        }
        updateHours.run();

        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{dayPicker, hourPicker, minutePicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context).setTitle("选择用车时间").setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    int day = dayPicker.getValue() - nowOffset;
                    if (day < 0) {
                        // 现在 reports the moment captured when the dialog was shown, not the moment
                        // of confirming.
                        callback.onTimeSelected(NOW, DateUtils.formatDate(now.getTime(), DateUtils.FORMAT_DATETIME_MINUTE));
                    } else {
                        // Turns the minute wheel's index back into minutes before the label and
                        // the order time are built.
                        String[] choice = choose(now, day, hourPicker.getValue(), minutePicker.getValue() * minuteStep);
                        callback.onTimeSelected(choice[0], choice[1]);
                    }
                })
                .create();
        dialog.show();
    }

    public void release() {
        // Dismisses only a dialog still on screen but always drops the reference, so calling it
        // twice, or with no dialog, does nothing more.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
