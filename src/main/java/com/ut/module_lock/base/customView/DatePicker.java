/*
 * Reuses DateTimePicker with the hour and minute wheels hidden, so only a date is picked.
 */
package com.ut.module_lock.base.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The year, month and day wheels of DateTimePicker alone.
 */
public class DatePicker extends DateTimePicker {

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel.setVisibility(GONE);
        minuteWheel.setVisibility(GONE);
    }

    public void setSelectedDate(int year, int month, int day) {
        // Hour and minute are set to 0 on their hidden wheels.
        setSelectedDateTime(year, month, day, 0, 0);
    }
}
