/*
 * Formats epoch milliseconds into fixed date texts and relative day labels, and answers day
 * questions such as same day, today, recent and after today. Every method builds a fresh Calendar
 * or SimpleDateFormat from the default zone and locale, so results follow the phone's current
 * settings and no state is shared between calls. The day tests all go through startOfDay, which
 * truncates a moment to local midnight. The relative labels compare against
 * System.currentTimeMillis at the moment of the call.
 */
package com.ut.smarthome.v3.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and day arithmetic on epoch milliseconds, in the default time zone.
 */
public class DateUtil {
    /**
     * One day in milliseconds, 86,400,000, used to step to the neighbouring day.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) comes first.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatWithPattern(String pattern, long timeMillis) {
        // A new formatter per call; SimpleDateFormat is not thread-safe, so none is shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        return formatWithPattern("yyyy-MM-dd HH:mm", timeMillis);
    }

    public static String formatIsoDate(long timeMillis) {
        return formatWithPattern("yyyy-MM-dd", timeMillis);
    }

    public static String formatSlashDate(long timeMillis) {
        return formatWithPattern("yyyy/MM/dd", timeMillis);
    }

    public static String formatYearMonth(long timeMillis) {
        return formatWithPattern("yyyy-MM", timeMillis);
    }

    /**
     * "今天 HH:mm", "昨天 HH:mm", otherwise "MM-dd HH:mm".
     */
    public static String formatRelativeDay(long timeMillis) {
        String time = formatWithPattern("HH:mm", timeMillis);
        if (isToday(timeMillis)) return "今天 " + time;
        // Moving the time one day forward lands on today only when it was yesterday: 23:10
        // yesterday plus 24 h is 23:10 today.
        if (isSameDay(timeMillis + DAY_MILLIS, System.currentTimeMillis())) return "昨天 " + time;
        return formatWithPattern("MM-dd ", timeMillis) + time;
    }

    /**
     * "今天", "昨天", otherwise "MM/dd".
     */
    public static String formatRelativeDayOrDay(long timeMillis) {
        if (isToday(timeMillis)) return "今天";
        if (isSameDay(timeMillis + DAY_MILLIS, System.currentTimeMillis())) return "昨天";
        return formatWithPattern("MM/dd", timeMillis);
    }

    public static String getWeekdayName(long timeMillis) {
        return WEEKDAYS[calendar(timeMillis).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getYear(long timeMillis) {
        return calendar(timeMillis).get(Calendar.YEAR);
    }

    /**
     * 0-based, as java.util.Calendar (0 = January).
     */
    public static int getMonth(long timeMillis) {
        return calendar(timeMillis).get(Calendar.MONTH);
    }

    public static int getDayOfMonth(long timeMillis) {
        return calendar(timeMillis).get(Calendar.DAY_OF_MONTH);
    }

    public static long startOfDay(long timeMillis) {
        Calendar calendar = calendar(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    public static boolean isToday(long timeMillis) {
        return isSameDay(timeMillis, System.currentTimeMillis());
    }

    /**
     * Today or yesterday.
     */
    public static boolean isRecent(long timeMillis) {
        long today = startOfDay(System.currentTimeMillis());
        // Half-open window from the start of yesterday up to, but not including, the start of
        // tomorrow.
        return timeMillis >= today - DAY_MILLIS && timeMillis < today + DAY_MILLIS;
    }

    public static boolean isAfterToday(long timeMillis) {
        // Compares midnights, so a later hour of today does not count as after today.
        return startOfDay(timeMillis) > startOfDay(System.currentTimeMillis());
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
