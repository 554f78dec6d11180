/*
 * Formats, parses and queries dates with java.util.Calendar. Every formatter is a new
 * SimpleDateFormat from createFormat, so none is shared between calls or threads. All parsing goes
 * through the private parseDate. On a ParseException, parseCalendar and getWeekdayName keep the
 * current time, while convertDateFormat and toDashedDate substitute the current date, so no
 * ParseException escapes the public helpers. isToday is built on parseCalendar with the full
 * date-time pattern.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @category 日期时间相关工具方法
 */
public class DateUtils {

    // 常用的日期时间格式
    public static final String FORMAT_DATETIME_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_TIME_FULL = "HH:mm:ss";
    public static final String FORMAT_TIME_SHORT = "HH:mm";
    public static final String FORMAT_MINUTE_SECOND = "mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME_FULL = "MM-dd HH:mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY = "MM-dd";
    public static final String FORMAT_DATETIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DOTTED_DATE = "yyyy.MM.dd";
    public static final String FORMAT_DOTTED_DATETIME_MINUTE = "yyyy.MM.dd HH:mm";
    public static final String FORMAT_CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";
    public static final String FORMAT_CN_MONTH_DAY = "MM月dd日";
    public static final String FORMAT_CN_DATE = "yyyy年MM月dd日";
    public static final String FORMAT_CN_YEAR_MONTH = "yyyy年MM月";
    public static final String FORMAT_CN_DATETIME_MINUTE = "yyyy年MM月dd日 HH:mm";

    public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
    public static final String FORMAT_COMPACT_DATETIME_SECONDS = "yyyyMMdd_HHmmss";

    /**
     * @descript 返回一个日期, 内容为七日之后
     */
    public static Calendar getCalendarPlusSevenDays() {
        Calendar calendar = Calendar.getInstance();
        // add carries over month and year boundaries; seven days after the 28th of a 31-day month
        // is the 4th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar;
    }

    public static Calendar getCalendarOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is zero-based here, unlike getDaysInMonth, so 3 means April. Hour, minute and
        // second keep the current time.
        calendar.set(year, month, day);
        return calendar;
    }


    /**
     * @descript 返回是日历time是以某模版partten格式的
     */
    public static Calendar parseCalendar(@NotNull String time, String partten) {
        java.util.Date parseDate = null;
        try {
            parseDate = parseDate(time, partten);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing failed, parseDate is still null and the calendar keeps the current time,
        // which callers receive instead of an error.
        Calendar calendar = Calendar.getInstance();
        if (parseDate != null) {
            calendar.setTime(parseDate);
        }
        return calendar;
    }

    /**
     * @descript 格式化
     */
    public static String getCurrentDateTime() {
        return createFormat(FORMAT_DATETIME_FULL).format(new Date());
    }

    /**
     * @descript 获取当前日期按给定格式格式化的String
     */
    public static String getCurrentDate(String partten) {
        return createFormat(partten).format(new Date());
    }

    /**
     * @descript 获取当前日期的小时数
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * @descript 获取当前日期的分钟数
     */
    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * @descript 获取当前日期的月份
     */
    public static int getCurrentMonth() {
        // Calendar months run 0 to 11; adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * @descript 获取当前日期所在月份的最大天数
     */
    public static int getLastDayOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Starting from day 1, a roll of -1 wraps to the month's last day without changing the
        // month: 30 for April, 29 in a leap-year February.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @descript 获取当前日期的年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @descript 按照给定的日期date, 和给定的模版partten来格式化
     */
    public static String formatDate(java.util.Date date, String partten) {
        return createFormat(partten).format(date);
    }

    public static SimpleDateFormat createFormat(String partten) {
        // Uses the default locale, so month and weekday text in patterns follows the device
        // setting.
        return new SimpleDateFormat(partten);
    }

    /**
     * @descript 获取给定年月的最大天数
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based and converted to Calendar's 0-based field. Setting day 1
        // before the roll stops a current day of 31 from pushing a shorter month into the next
        // one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @descript 解析给定某模版partten的日期 time
     */
    private static Date parseDate(@NotNull String time, String partten) throws ParseException {
        // Throws ParseException when the text does not match the pattern; each caller chooses its
        // own fallback.
        return createFormat(partten).parse(time);
    }

    /**
     * @param time 时间
     * @descript 从模版partten1的日期time 转换到 模版partten2的日期
     */
    public static String convertDateFormat(@NotNull String time, String partten1, String partten2) {
        Date parseDate = null;
        try {
            parseDate = parseDate(time, partten1);
        } catch (ParseException e) {
            // Unparsable input yields the current date rendered in partten2, not an error or empty
            // string.
            parseDate = new Date();
        }
        return formatDate(parseDate, partten2);
    }

    /**
     * @descript 转换到yyyy-MM-dd格式的日期
     */
    public static String toDashedDate(@NotNull String time) {
        Date parseDate = null;
        try {
            // Expects eight digits in year-month-day order; anything else gives today's date in
            // dashed form.
            parseDate = parseDate(time, FORMAT_COMPACT_DATE);
        } catch (ParseException e) {
            parseDate = new Date();
        }
        return formatDate(parseDate, FORMAT_DATE);
    }

    /**
     * @descript 格式化，返回月-日的 - 星期一到七 的周的所有日期
     */
    public static List<String> getWeekDates() {
        SimpleDateFormat formatter = createFormat(FORMAT_MONTH_DAY);
        List<String> week = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);// 获取星期值
        int day = 0;

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. day is the step back to the Sunday
        // before this week's Monday, so Sunday itself needs 7 and Monday (2) needs 1.
        if (1 == dayWeek) {
            day = 7;
        } else {
            day = dayWeek - 1;
        }

        for (int i = 0; i < day; ++i) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Each pass adds a day before formatting, so the list runs Monday to Sunday. On a
        // Wednesday (4), day is 3; stepping back 3 reaches Sunday, and the seven passes then yield
        // Monday through Sunday.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            week.add(formatter.format(calendar.getTime()));
        }
        return week;
    }

    /**
     * @param time 时间
     * @descript 返回给定日期是星期几
     */
    public static String getWeekdayName(@NotNull String time, String partten) {
        String day = "";
        Date parseDate = null;
        Calendar calendar = Calendar.getInstance();
        try {
            parseDate = parseDate(time, partten);
            calendar.setTime(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, the calendar still holds now, so today's weekday is returned. The
        // seven cases cover every DAY_OF_WEEK value.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                day = "星期日";
                break;
            case Calendar.MONDAY:
                day = "星期一";
                break;
            case Calendar.TUESDAY:
                day = "星期二";
                break;
            case Calendar.WEDNESDAY:
                day = "星期三";
                break;
            case Calendar.THURSDAY:
                day = "星期四";
                break;
            case Calendar.FRIDAY:
                day = "星期五";
                break;
            case Calendar.SATURDAY:
                day = "星期六";
                break;
        }
        return day;
    }

    /**
     * @descript 判断某time是不是今天
     */
    public static boolean isToday(String time) {
        // Only the full yyyy-MM-dd HH:mm:ss pattern is accepted. Text that fails to parse falls
        // back to now and so compares as today.
        Calendar targetCalendar = parseCalendar(time, DateUtils.FORMAT_DATETIME_FULL);
        Calendar todayCalendar = Calendar.getInstance();
        // Comparing year, month and day separately ignores the time of day.
        return todayCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                todayCalendar.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH) &&
                todayCalendar.get(Calendar.DAY_OF_MONTH) == targetCalendar.get(Calendar.DAY_OF_MONTH);
    }


}
