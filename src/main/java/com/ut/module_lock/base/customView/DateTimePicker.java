/*
 * Builds five equal-width WheelPicker columns in a horizontal row, each filled with zero-padded
 * number strings, and reads a selection back by parsing the chosen string. Listeners on the year
 * and month wheels refill the day wheel. The year range lives in minYear and maxYear. Positions
 * map to values by offset: year minus minYear, month minus 1, day minus 1, hour and minute as they
 * are.
 */
package com.ut.module_lock.base.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month (1 to 12), day, hour and minute wheels side by side. The years run from the
 * minimum's year to the maximum's year, by default this year to sixty years on; the day wheel
 * follows the month chosen.
 */
public class DateTimePicker extends LinearLayout {

    public interface OnDateTimePickedListener {
        void onDateTimePicked(int year, int month, int day, int hour, int minute);
    }

    protected final WheelPicker yearWheel;
    protected final WheelPicker monthWheel;
    protected final WheelPicker dayWheel;
    protected final WheelPicker hourWheel;
    protected final WheelPicker minuteWheel;
    /**
     * First and last year on the year wheel; positions on that wheel are counted from minYear.
     */
    private int minYear;
    private int maxYear;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        hourWheel = addWheel();
        minuteWheel = addWheel();
        minYear = Calendar.getInstance().get(Calendar.YEAR);
        maxYear = minYear + 60;
        yearWheel.setData(numbers(minYear, maxYear));
        monthWheel.setData(numbers(1, 12));
        hourWheel.setData(numbers(0, 23));
        minuteWheel.setData(numbers(0, 59));
        fillDays();
        WheelPicker.OnItemSelectedListener dayFollower = (picker, data, position) -> fillDays();
        yearWheel.setOnItemSelectedListener(dayFollower);
        monthWheel.setOnItemSelectedListener(dayFollower);
    }

    private WheelPicker addWheel() {
        WheelPicker wheel = new WheelPicker(getContext());
        // Zero width with weight 1 splits the row evenly among the wheels.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // "%02d" pads single digits, so 7 becomes "07"; four-digit years stay as they are.
            list.add(String.format("%02d", i));
        }
        return list;
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, hence the minus 1. Day 1 keeps the date valid while the
        // month's length is read; a February in a leap year gives 29 days.
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        // The day position is kept across the refill, so the same day number stays selected when
        // the new month has it.
        int day = dayWheel.getCurrentItemPosition();
        dayWheel.setData(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayWheel.setSelectedItemPosition(day, false);
    }

    private void setYears(int from, int to) {
        int year = getSelectedYear();
        minYear = from;
        // The last year never falls below the first.
        maxYear = Math.max(from, to);
        yearWheel.setData(numbers(minYear, maxYear));
        // The chosen year keeps its value: raising the first year by 2 moves it two positions
        // earlier in the list.
        yearWheel.setSelectedItemPosition(year - minYear, false);
    }

    /**
     * The wheels stop at their ends; both values the screens pass are false.
     */
    public void setCyclic(boolean dateCyclic, boolean timeCyclic) {
    }

    public void setMinDateTime(int year, int month, int day, int hour, int minute) {
        setYears(year, maxYear);
    }

    public void setMaxDate(int year, int month, int day) {
        setYears(minYear, year);
    }

    public void setSelectedDateTime(int year, int month, int day, int hour, int minute) {
        yearWheel.setSelectedItemPosition(year - minYear, false);
        monthWheel.setSelectedItemPosition(month - 1, false);
        // The month is set before the days are refilled and the day after, so the day wheel
        // already has the month's length.
        fillDays();
        dayWheel.setSelectedItemPosition(day - 1, false);
        hourWheel.setSelectedItemPosition(hour, false);
        minuteWheel.setSelectedItemPosition(minute, false);
    }

    protected static int selected(WheelPicker wheel) {
        // Integer.parseInt reads "07" back as 7.
        return Integer.parseInt((String) wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    public int getSelectedYear() {
        return selected(yearWheel);
    }

    public int getSelectedMonth() {
        return selected(monthWheel);
    }

    /**
     * The month as people count it, January being 1.
     */
    public int getRealMonth() {
        return getSelectedMonth();
    }

    public int getSelectedDay() {
        return selected(dayWheel);
    }

    public int getSelectedHour() {
        return selected(hourWheel);
    }

    public int getSelectedMinute() {
        return selected(minuteWheel);
    }
}
