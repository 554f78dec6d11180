/*
 * Checks TimeSelectHelper's time arithmetic against fixed clock times: day 0 is today and day 1
 * tomorrow, and the helper built with 5 rounds up to five-minute steps. Under Robolectric it also
 * checks that the dialog's minute wheel opens on the earliest allowed minute.
 */
package app.util;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectHelperTest {

    /**
     * The listener ignores choices; only the helper's own methods and its dialog are checked.
     */
    private final TimeSelectHelper helper = new TimeSelectHelper(5, (label, time) -> {
    });

    /**
     * A fixed date and time with the seconds at 30, so results don't depend on the real clock; the
     * milliseconds are left as they were at creation.
     */
    private static Calendar at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.DECEMBER, 15, hour, minute, 30);
        return time;
    }

    @Test
    public void theEarliestTimeIsTheNextStepFromNow() {
        Calendar now = at(10, 2);
        assertEquals(10, helper.firstHour(now, 0));
        // 10:02 rounds up to minute 5; hour 11 is a later hour, so it starts at 0; tomorrow starts
        // at hour 0.
        assertEquals(5, helper.firstMinute(now, 0, 10));
        assertEquals(0, helper.firstMinute(now, 0, 11));
        assertEquals(0, helper.firstHour(now, 1));
        // At 10:55:30 the next step after now is 11:00, so the hour moves on and the minute is 0.
        assertEquals(11, helper.firstHour(at(10, 55), 0));
        assertEquals(0, helper.firstMinute(at(10, 55), 0, 11));
    }

    @Test
    public void lateAtNightTodayIsOverAndTomorrowStartsAtMidnight() {
        Calendar now = at(23, 57);
        // 23:57 leaves no step today, so firstHour returns 24, one past the last hour.
        assertEquals(24, helper.firstHour(now, 0));
        assertEquals(0, helper.firstHour(now, 1));
        assertEquals(0, helper.firstMinute(now, 1, 0));
    }

    @Test
    public void aChoiceGivesItsLabelAndTheOrderTime() {
        // Day 1 at 8:30 gives the label 明天 (tomorrow) 08:30 and an order time on the following
        // calendar day.
        assertArrayEquals(new String[]{"明天 08:30", "2026-12-16 08:30"}, helper.choose(at(10, 2), 1, 8, 30));
        // days(true) starts with the 现在 (now) entry; days(false) has two entries.
        assertEquals("现在", helper.days(true).get(0));
        assertEquals(2, helper.days(false).size());
    }

    @Test
    public void theMinuteWheelOpensOnTheEarliestMinute() {
        helper.show(RuntimeEnvironment.getApplication(), false, at(10, 17));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheels are the first child of the AlertDialog's custom view; the minute wheel is the
        // third of them.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker minutes = (NumberPicker) wheels.getChildAt(2);
        // getValue minus getMinValue indexes the displayed values, so this reads the label shown;
        // 10:17 should open on 20, the next five-minute step.
        assertEquals("20", minutes.getDisplayedValues()[minutes.getValue() - minutes.getMinValue()]);
    }
}
