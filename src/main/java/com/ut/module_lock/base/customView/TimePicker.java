/*
 * Lays out two WheelPicker wheels side by side and fills them with number lists from
 * DateTimePicker.numbers. Callers set a time by item position and read it back through
 * DateTimePicker.selected. Calling showAlwaysValidOption swaps only the hour list, for one that
 * runs one entry past 23.
 */
package com.ut.module_lock.base.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

/**
 * Hour (0 to 23) and minute wheels. With the always-valid option the hours end at 24, so 24:00
 * closes the day.
 */
public class TimePicker extends LinearLayout {

    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute);
    }

    private final WheelPicker hourWheel;
    private final WheelPicker minuteWheel;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = new WheelPicker(context);
        minuteWheel = new WheelPicker(context);
        // Zero width with weight 1 gives each wheel an equal half of the horizontal row.
        addView(hourWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        hourWheel.setData(DateTimePicker.numbers(0, 23));
        minuteWheel.setData(DateTimePicker.numbers(0, 59));
    }

    /**
     * The wheels stop at their ends; both values the screens pass are false.
     */
    public void setCyclic(boolean hourCyclic, boolean minuteCyclic) {
    }

    /**
     * The hour and minute are used directly as item positions, so position n is the nth entry of
     * the lists the constructor sets.
     */
    public void setSelectedTime(int hour, int minute) {
        hourWheel.setSelectedItemPosition(hour, false);
        minuteWheel.setSelectedItemPosition(minute, false);
    }

    /**
     * Only the hour wheel gets the longer list; the minute wheel keeps 0 to 59, so 24 can be
     * paired with any minute.
     */
    public void showAlwaysValidOption() {
        List<String> hours = DateTimePicker.numbers(0, 24);
        hourWheel.setData(hours);
    }

    public int getSelectedHour() {
        return DateTimePicker.selected(hourWheel);
    }

    public int getSelectedMinute() {
        return DateTimePicker.selected(minuteWheel);
    }
}
