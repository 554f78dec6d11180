/*
 * A SimpleDateFormat subclass that writes a date relative to now in Chinese. format first lets the
 * parent print three space-separated pieces: year, month-day and time. It then rebuilds the text:
 * time with no day word for today, "昨天" or "前天" for the last two days, or a weekday name within
 * the same week. Otherwise it uses month-day plus time in the current year and the full form for
 * other years. Every time gets a day-period word in front. The result is finally wrapped by
 * mFormat, a String.format pattern with one %s.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Friendly relative date format.
 * <br><br>
 * Consult the javadoc of {@link java.text.SimpleDateFormat SimpleDateFormat} for details.
 *
 */
public class RelativeDateFormat extends SimpleDateFormat {

    private static Locale LOCALE = Locale.CHINA;
    private static String[] WEEKDAY_NAMES = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };
    private static String[] DAY_PERIOD_NAMES = {
            "中午", "凌晨", "早上", "下午", "晚上"
    };
    private String mFormat = "%s";

    public RelativeDateFormat() {
        // Defaults give the pieces "yyyy年", "M月d日" and "HH:mm", and the identity wrapper "%s".
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public RelativeDateFormat(String format) {
        this();
        mFormat = format;
    }

    public RelativeDateFormat(String yearDF, String monthDayDF, String timeDF) {
        // The pieces are joined with single spaces, and format later splits on spaces. Each piece
        // must therefore contain no space, or parts[1] and parts[2] would shift.
        super(String.format(LOCALE, "%s %s %s", yearDF, monthDayDF, timeDF), LOCALE);
    }

    public RelativeDateFormat(String format, String yearDF, String monthDayDF, String timeDF) {
        this(yearDF, monthDayDF, timeDF);
        mFormat = format;
    }

    @NotNull
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        StringBuffer buffer = super.format(date, toAppendTo, pos);
        // this.calendar is the parent's calendar, which super.format has just set to date, so its
        // fields describe the date being formatted.
        Calendar calendar = this.calendar;
        Calendar current = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String[] parts = buffer.toString().split(" ");
        String datePart;
        // Hour 12 gets "中午". Otherwise hour/6+1 picks the period: 0–5 "凌晨", 6–11 "早上", 13–17 "下午",
        // 18–23 "晚上". So 14:30 becomes "下午 14:30".
        String timePart = (hour == 12 ? DAY_PERIOD_NAMES[0] : DAY_PERIOD_NAMES[hour / 6 + 1]) + ' ' + parts[2];
        String monthDayPart = parts[1] + ' ' + timePart;
        // The year piece is joined to the month-day piece without a space, giving the form
        // "yyyy年M月d日 下午 HH:mm".
        String yearMonthDayPart = parts[0] + monthDayPart;
        // buffer is the caller's toAppendTo, so any text it already held is cleared here as well.
        buffer.delete(0, buffer.length());

        // The loop body runs exactly once.
        do {
            if (current.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                if (current.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    // Only the day-of-month difference is used, and only within the same month.
                    // Future dates give a negative difference and fall to the default month-day
                    // form.
                    switch (current.get(Calendar.DATE) - calendar.get(Calendar.DATE)) {
                        case 0: {
                            // 今天只显示时间
                            datePart = "";
                            break;
                        }
                        case 1: {
                            datePart = "昨天 ";
                            break;
                        }
                        case 2: {
                            datePart = "前天 ";
                            break;
                        }
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            // Three to six days back gets a weekday name only within the same
                            // WEEK_OF_MONTH. A Sunday is excluded and shown as month-day.
                            if (calendar.get(Calendar.WEEK_OF_MONTH) == current.get(Calendar.WEEK_OF_MONTH)) {
                                if (calendar.get(Calendar.DAY_OF_WEEK) != 1) {
                                    // DAY_OF_WEEK 1–7 minus 1 indexes WEEKDAY_NAMES, so Wednesday
                                    // (4) gives "周三".
                                    datePart = WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ' ';
                                } else {
                                    datePart = null;
                                }
                            } else {
                                datePart = null;
                            }
                            break;
                        }
                        default: {
                            datePart = null;
                            break;
                        }
                    }
                } else {
                    datePart = null;
                }

                if (datePart != null) {
                    buffer.append(datePart);
                    buffer.append(timePart);
                } else {
                    buffer.append(monthDayPart);
                }
            } else {
                buffer.append(yearMonthDayPart);
            }
        } while (false);

        int length = buffer.length();
        // The wrapped text is appended after the plain text, then the plain prefix is deleted.
        // With mFormat "[%s]", the buffer ends as "[昨天 下午 14:30]".
        buffer.append(String.format(LOCALE, mFormat, buffer.toString()));
        buffer.delete(0, length);
        return buffer;
    }
}
