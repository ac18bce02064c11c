/*
 * Helpers for device key validity: calendar and clock comparisons built on formatted Date fields,
 * mapping of time-limit settings to auth type and key status ordinals, and conversion between a
 * seven-slot weekday array and a comma-separated index string. joinSelectedDays and
 * parseSelectedDays form a round trip. Date fields are read in the device's default time zone.
 */
package com.ut.database.util;

import android.text.TextUtils;

import com.ut.database.entity.EnumCollection;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 门锁钥匙有效期判断
 */
public class DeviceKeyUtil {

    /**
     * 第一个日期是否早于第二个日期（按年、月、日比较）
     *
     * @param timeA 第一个日期时间
     * @param timeB 第二个日期时间
     */
    public static boolean isEarlierDate(long timeA, long timeB) {
        // 创建并初始化Date对象
        Date dateA = new Date(timeA);
        Date dateB = new Date(timeB);
        // Compares year, then month, then day; equal days return false because the last test is
        // strict. Example: same year with month 5 against month 6 returns true without looking at
        // the day.
        if (getYear(dateA) > getYear(dateB)) {
            // A大于B
            return false;
        } else {
            if (getYear(dateA) == getYear(dateB)) {
                // 年相同,判断月
                if (getMonth(dateA) > getMonth(dateB)) {
                    // 月大，dateA也大
                    return false;
                } else {
                    // 月相同,判断日
                    if (getMonth(dateA) == getMonth(dateB)) {
                        return getDayOfMonth(dateA) < getDayOfMonth(dateB);
                    } else {
                        return true;
                    }
                }
            } else { // 年小,肯定小
                return true;
            }
        }
    }

    /**
     * 第一个时间是否早于第二个时间（按时、分比较）
     */
    public static boolean isEarlierTime(long timeA, long timeB) {
        Date dateA = new Date(timeA);
        Date dateB = new Date(timeB);
        // Only hour and minute are read, so the calendar dates are ignored. Example: 9:30 against
        // 9:45 has equal hours and 30 < 45, giving true; 10:00 against 9:59 gives false.
        if (getHour(dateA) <= getHour(dateB)) {
            if (getHour(dateA) == getHour(dateB)) {
                return getMinute(dateA) < getMinute(dateB);
            }
            return true;
        }
        return false;
    }

    /**
     * 获得年份
     *
     * @return yyyy
     */
    public static int getYear(Date date) {
        // Each getter formats the Date with a new SimpleDateFormat and parses the digits back, so
        // "05" becomes 5.
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
    }

    /**
     * 获得月份
     *
     * @return MM
     */
    public static int getMonth(Date date) {
        return Integer.parseInt(new SimpleDateFormat("MM").format(date));
    }

    /**
     * 获得日
     *
     * @return dd
     */
    public static int getDayOfMonth(Date date) {
        return Integer.parseInt(new SimpleDateFormat("dd").format(date));
    }

    /**
     * 获得小时
     *
     * @return HH
     */
    public static int getHour(Date date) {
        return Integer.parseInt(new SimpleDateFormat("HH").format(date));
    }

    /**
     * 获得分钟
     *
     * @return mm
     */
    public static int getMinute(Date date) {
        return Integer.parseInt(new SimpleDateFormat("mm").format(date));
    }

    /**
     * 有效期类型判断
     *
     * @param isTimeLimit       是否设置时间限制
     * @param dayTimeLimitStart 时间限制开始
     * @return 永久有效/时间限制/周期有效的序号
     */
    public static int getAuthType(boolean isTimeLimit, String dayTimeLimitStart) {
        // Without a time limit the start string is ignored and FOREVER is returned; the result is
        // an ordinal, so it depends on the enum's declaration order.
        int authType = EnumCollection.DeviceKeyAuthType.FOREVER.ordinal();
        if (isTimeLimit) {
            if (!TextUtils.isEmpty(dayTimeLimitStart)) {
                authType = EnumCollection.DeviceKeyAuthType.CYCLE.ordinal();
            } else {
                authType = EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal();
            }
        }
        return authType;
    }

    /**
     * 钥匙当前状态
     *
     * @param isTimeLimit    是否设置时间限制
     * @param authType       未使用
     * @param dateTimeLimit  过期时间
     * @param useCount       使用次数
     * @param hasUseCount    已经使用次数
     * @return 正常/失效/过期
     */
    public static int getKeyStatus(boolean isTimeLimit, String authType, long dateTimeLimit, int useCount, int hasUseCount) {
        int status = EnumCollection.DeviceKeyStatus.NORMAL.ordinal();
        if (isTimeLimit) {
            /*
             * 如果次数不是无限次（255）且剩余次数不足
             * 那么钥匙失效
             */
            if (useCount != 255) {
                // Example: useCount 3 and hasUseCount 3 leave 0 uses, so INVALID returns at once
                // and wins over an expiry that would also apply. When isTimeLimit is false neither
                // the counts nor the date are checked.
                if (useCount - hasUseCount < 1) {
                    return EnumCollection.DeviceKeyStatus.INVALID.ordinal();
                }
            }
            /*
             * 当前时间超过有效期结束时间
             * 钥匙过期
             */
            if (System.currentTimeMillis() > dateTimeLimit) {
                status = EnumCollection.DeviceKeyStatus.EXPIRED.ordinal();
            }
        }
        return status;
    }

    /**
     * 选中星期转为逗号分隔的下标字符串
     */
    public static String joinSelectedDays(Boolean[] selectedDays) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null element throws NullPointerException on unboxing. Each selected index is followed
        // by a comma, so slots 0 and 2 give "0,2," and no selection gives an empty string.
        for (int j = 0; j < selectedDays.length; j++) {
            if (selectedDays[j]) {
                stringBuilder.append(j);
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将逗号分隔符的字符转选中星期
     * @param dayIndexes 逗号分隔的下标，取值0到6
     */
    public static Boolean[] parseSelectedDays(String dayIndexes) {
        Boolean[] selectedDays = new Boolean[]{
                false, false,
                false, false,
                false, false,
                false
        };
        if (!TextUtils.isEmpty(dayIndexes)) {
            // split drops the trailing empty piece, so "0,2," parses back; an empty piece inside,
            // such as "0,,2", or a non-number throws NumberFormatException, and indexes outside 0
            // to 6 are skipped.
            for (String dayIndex : dayIndexes.split(",")) {
                int index = Integer.parseInt(dayIndex);
                if (index >= 0 && index < 7) {
                    selectedDays[index] = true;
                }
            }
        }
        return selectedDays;
    }
}
