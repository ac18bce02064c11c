/*
 * Unlike the library's WheelYearPicker, this stub has no setYearFrame, setSelectedYear or
 * getCurrentYear. The year is read through getData and getCurrentItemPosition.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for AigeStudio's widgets.WheelYearPicker (com.aigestudio.wheelpicker, not served by any
 * registry): a WheelPicker whose items are the years (as Integer) from a start to an end year,
 * 1900 to 2100 unless set. The current year is selected at first; a new range keeps the selected
 * year when it is still inside, and otherwise the nearest end of the range.
 */
public class WheelYearPicker extends WheelPicker {

    private int yearStart = 1900;
    private int yearEnd = 2100;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setYearStart(int start) {
        int selected = selectedYear();
        yearStart = start;
        updateYears(selected);
    }

    public void setYearEnd(int end) {
        int selected = selectedYear();
        yearEnd = end;
        updateYears(selected);
    }

    private int selectedYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    private void updateYears(int selectedYear) {
        List<Integer> years = new ArrayList<>();
        for (int year = yearStart; year <= yearEnd; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(Math.max(yearStart, Math.min(selectedYear, yearEnd)) - yearStart, false);
    }
}
