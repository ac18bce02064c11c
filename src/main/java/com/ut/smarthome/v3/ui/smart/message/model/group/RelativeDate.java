/*
 * Groups timestamps by calendar day. The constructor rounds a time down to the start of its day
 * through DateUtil, and the label, the weekday, equality and the hash all read that one value, so
 * instances work as map keys for day groups.
 */
package com.ut.smarthome.v3.ui.smart.message.model.group;

import com.ut.smarthome.v3.common.util.DateUtil;

/**
 * The day a message or record belongs to, as the head of its group in a list: "今天", "昨天" or
 * the date, and the weekday. Two times on the same day are the same group.
 */
public class RelativeDate {
    private final long dayStart;

    public RelativeDate(long timeMillis) {
        // Rounding here is what makes 09:00 and 21:30 of the same day compare equal.
        this.dayStart = DateUtil.startOfDay(timeMillis);
    }

    /**
     * The start of the day.
     */
    public long getTimeMillis() {
        return dayStart;
    }

    public String getRelativeLabel() {
        return DateUtil.formatRelativeDayOrDay(dayStart);
    }

    public String getDayName() {
        return DateUtil.getWeekdayName(dayStart);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RelativeDate && ((RelativeDate) o).dayStart == dayStart;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(dayStart);
    }
}
