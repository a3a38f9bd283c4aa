/*
 * Date arithmetic and display on top of BaseDate. Static methods compute month boundaries with the
 * default Calendar and turn dates into labels relative to today. getMaxDayOfMonth is derived from
 * getMinDayOfMonth as the next month's start minus one millisecond. The relative-label methods all
 * go through relative, which compares a date against the start of the current local day.
 */
package net.alvinor.base.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期计算与显示
 */
public class DateTime extends BaseDate {
    public static final SimpleDateFormat FORMATTER_CN_MM_DD = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat FORMATTER_CN_MM_DD_HH_mm = new SimpleDateFormat("MM月dd日 HH:mm");
    public static final SimpleDateFormat FORMATTER_SHORT = new SimpleDateFormat("yyyy-MM-dd");

    public DateTime(long time) {
        super(time);
    }

    /**
     * 当前时间
     */
    public static DateTime newInstance() {
        return new DateTime(System.currentTimeMillis());
    }

    /**
     * 本月第一天 00:00
     */
    public static long getCurrentDayOfMonth() {
        return getMinDayOfMonth(0, System.currentTimeMillis());
    }

    /**
     * 本月最后一天 23:59:59.999
     */
    public static long getLastDayOfMonth() {
        return getMaxDayOfMonth(0, System.currentTimeMillis());
    }

    /**
     * time 所在月向后移 month 个月后的第一天 00:00
     */
    public static long getMinDayOfMonth(int month, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Moving to day 1 before shifting months keeps the shift from being clamped by a shorter
        // month, so 31 January with month 1 gives 1 February.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // A negative month moves backward: -1 from any March date gives 1 February.
        c.add(Calendar.MONTH, month);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * time 所在月向后移 month 个月后的最后一天 23:59:59.999
     */
    public static long getMaxDayOfMonth(int month, long time) {
        // One millisecond before the next month's start, whatever the month's length. For March, 1
        // April 00:00:00.000 minus 1 gives 31 March 23:59:59.999.
        return getMinDayOfMonth(month + 1, time) - 1;
    }

    /**
     * 如 3月
     */
    public static String getDateMonth(long time) {
        return new SimpleDateFormat("M月").format(new java.util.Date(time));
    }

    /**
     * 如 2018年03月
     */
    public static String getDateYearAndMonth(long time) {
        return new SimpleDateFormat("yyyy年MM月").format(new java.util.Date(time));
    }

    /**
     * 今天/明天/昨天 HH:mm，其他日子 MM月dd日 HH:mm
     */
    public static String getTimesAgo(java.util.Date date) {
        return relative(date, "MM月dd日", true);
    }

    public static String getTimesAfter(java.util.Date date) {
        return relative(date, "MM月dd日", true);
    }

    /**
     * 今天/昨天，其他日子 dd日
     */
    public static String getTimesAgoShortRi(java.util.Date date) {
        return relative(date, "dd日", false);
    }

    /**
     * 今天/昨天，其他日子 MM月dd日
     */
    public static String getTimesAgoShortRiAndYue(java.util.Date date) {
        return relative(date, "MM月dd日", false);
    }

    public static String getTimesAgoShortRiAndYueAndHHmm(java.util.Date date) {
        return relative(date, "MM月dd日", true);
    }

    private static String relative(java.util.Date date, String dayPattern, boolean withTime) {
        // startOfDay resets the current time to 00:00:00.000 local time.
        long dayStart = startOfDay(System.currentTimeMillis());
        long oneDay = 24 * 60 * 60 * 1000L;
        long time = date.getTime();
        String day;
        // Each window is a half-open 24-hour range measured from today's midnight. Anything before
        // yesterday or after tomorrow is formatted with dayPattern.
        if (time >= dayStart && time < dayStart + oneDay) {
            day = "今天";
        } else if (time >= dayStart + oneDay && time < dayStart + 2 * oneDay) {
            day = "明天";
        } else if (time >= dayStart - oneDay && time < dayStart) {
            day = "昨天";
        } else {
            day = new SimpleDateFormat(dayPattern).format(date);
        }
        // For example, a date tomorrow at 09:05 gives 明天 09:05 with withTime, and only 明天 without
        // it.
        return withTime ? day + " " + new SimpleDateFormat("HH:mm").format(date) : day;
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
