/*
 * Converts between epoch milliseconds and display strings in the device's default time zone and
 * locale. Each method builds its own SimpleDateFormat on every call instead of sharing one.
 * formatDateTime and parseDateTime use the same pattern, so a string from one reads back through
 * the other to the minute.
 */
package com.ut.module_lock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 格式化日期
     */
    public static String formatDate(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(milliseconds));
    }

    /**
     * 格式化日期和时间
     */
    public static String formatDateTime(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(new Date(milliseconds));
    }

    /**
     * 解析日期时间字符串
     */
    public static long parseDateTime(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            Date date = sdf.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input prints the stack trace and yields 0, the same value as the epoch
            // instant.
            return 0;
        }
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(milliseconds));
    }

    /**
     * 格式化时间（含秒）
     */
    public static String formatTimeWithSeconds(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(milliseconds));
    }
}
