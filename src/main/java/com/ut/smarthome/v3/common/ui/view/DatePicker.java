/*
 * Combines year, month and day wheels from an inflated layout into one date picker whose months
 * and days are two-digit strings. A change cascades downward: the year listener rebuilds months
 * and then days, the month listener rebuilds days, and each listener then reports the year, the
 * 1-based month and the day. A rebuild keeps the previous month or day when the new list still has
 * it. With hasMaxDate set, the month and day lists stop at maxMonth and maxDay for the matching
 * year and month.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.ut.smarthome.v3.common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择控件
 */
public class DatePicker extends FrameLayout {

    /**
     * 年
     */
    private WheelYearPicker yearPicker;
    /**
     * 月
     */
    private WheelPicker monthPicker;
    /**
     * 日
     */
    private WheelPicker dayPicker;

    /**
     * 最大日期
     */
    private int maxYear, maxMonth, maxDay;

    /**
     * 是否设置最大日期
     */
    private boolean hasMaxDate;

    /**
     * 是否初始完成
     */
    private boolean initialized;

    private DateSelectListener dateSelectListener;

    public DatePicker(Context context) {
        super(context);
        initView(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Reads the current year and 1-based month from the wheels, so after a year change the month
     * list must already be rebuilt.
     */
    private void refreshDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        updateDays(year, month);
    }

    /**
     * 刷新日
     */
    private void updateDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        int initYear = calendar.get(Calendar.YEAR);
        int initMonth = calendar.get(Calendar.MONTH);
        int initDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The wheel's month is 1-based and Calendar's 0-based, hence month - 1; days always start
        // at 1 here.
        populateDays(1, year, month-1);
    }

    private void refreshMonths() {
        Calendar calendar = Calendar.getInstance();
        int initYear = calendar.get(Calendar.YEAR);
        int initMonth = calendar.get(Calendar.MONTH);
        // Rebuilds the full month list from January so that a max-date cap follows the selected
        // year.
        populateMonths(0);
    }

    /**
     * 初期化
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.datepicker_layout, null);

        yearPicker = (WheelYearPicker)view.findViewById(R.id.wheelYearPicker);
        monthPicker = (WheelPicker)view.findViewById(R.id.wheelMonthPicker);
        dayPicker = (WheelPicker)view.findViewById(R.id.wheelDayPicker);

        addView(view);

        // Months are built from the selected year and days from the selected year and month, so
        // each wheel needs the one before it filled.
        initYear();
        initMonth();
        initDay();

        // Set only after the first fill, so populateDays selects the first day during construction
        // and keeps the previous day afterwards.
        initialized = true;
    }

    private void initDay() {
        Calendar calendar = Calendar.getInstance();
        int initDay = calendar.get(Calendar.DAY_OF_MONTH);
        bindDayPicker(1);
    }

    private void initMonth() {
        bindMonthPicker(0);
    }

    private void initYear() {
        // The year wheel starts at 1900; setYearEnd sets its upper bound.
        bindYearPicker(1900);
    }

    /**
     * 日付選択
     *
     * @param wheelPicker wheelPicker
     * @param position 選択row（日付）
     */
    private void selectItem(WheelPicker wheelPicker, int position) {
        // Values are matched as two-digit labels, e.g. setSelectedDay(5) looks for 05, which is
        // index 4 when days start at 1; a value not in the list leaves the selection unchanged.
        String value = String.format("%02d", position);
        int index = wheelPicker.getData().indexOf(value);
        if (index != -1) {
            wheelPicker.setSelectedItemPosition(index);
        }
    }

    /**
     * 日を設定
     *
     * @param startDay start row
     * @param year 年
     * @param month 月
     */
    private void populateDays(int startDay, int year, int month) {
        // The previous day label is read before the data is replaced, so it can be selected again.
        String initYearEndString = getSelectedDayString();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);

        // Real length of the selected month, e.g. 29 for February 2024; the day of month is set
        // to 1 first, so Calendar cannot roll over into the following month.
        int yearEnd = calendar.getActualMaximum(Calendar.DATE);

        // The cap is checked against the wheels' current selection, not the year and month
        // arguments.
        if (hasMaxDate && (getSelectedYear() == maxYear) && (getSelectedMonth() == maxMonth)) {
            yearEnd = maxDay;
        }

        List<String> data = new ArrayList<>();
        for(int index = startDay; index <= yearEnd; index ++) {
            String value = String.format("%02d",index);
            data.add(value);
        }
        dayPicker.setData(data);

        if (!initialized) {
            //first init
            dayPicker.setSelectedItemPosition(0);
        } else {
            // After construction the old day is kept if the new month has it, otherwise the last
            // day is taken; e.g. 31 selected and switching to February 2023 leaves 28.
            int newIndex = data.indexOf(initYearEndString);
            if (newIndex != -1) {
                dayPicker.setSelectedItemPosition(newIndex);
            } else {
                dayPicker.setSelectedItemPosition(data.size() - 1);

            }
        }


    }

    /**
     * 月を設定
     */
    private void populateMonths(int startMonth) {
        // Read before the data is replaced so the same month can stay selected.
        String selectedMonth = getSelectedMonthString();
        List<String> data = new ArrayList<>();
        int monthEnd = 12;

        if (hasMaxDate && getSelectedYear() == maxYear) {
            monthEnd = maxMonth;
        }
        // Labels are 1-based: startMonth 0 gives 01 to 12, startMonth 2 gives 03 to 12, and a cap
        // of maxMonth ends the list at that month.
        for(int index = startMonth; index < monthEnd; index ++) {
            String value = String.format("%02d", index+1);
            data.add(value);
        }
        monthPicker.setData(data);

        int index = data.indexOf(selectedMonth);
        if (index != -1) {
            monthPicker.setSelectedItemPosition(index);
        } else {
            monthPicker.setSelectedItemPosition(0);
        }
    }

    /**
     * 設定日付以降を表示（年月を起点する）
     * e.g. setDayStart(1) 毎月1日を起点
     *
     * @param start
     */
    private void setDayStart(int start) {
        // Converts the wheel's 1-based month to Calendar's 0-based month.
        populateDays(start, getSelectedYear(), getSelectedMonth() - 1);
    }

    /**
     * 設定月份以降を表示（num/月を起点にする）
     * e.g. setMouthStart(8) 毎年8月を起点
     */
    private void setMouthStart(int start) {
        populateMonths(start);
    }

    public int getRealMonth() {
        return getSelectedMonth();
    }

    /**
     * 選択された日
     *
     * @return 選択されたint日付
     */
    public int getSelectedDay() {
        // Day and month wheels hold two-digit strings, which are parsed back to int here.
        return Integer.parseInt((String)dayPicker.getData().get(dayPicker.getCurrentItemPosition()));
    }
    public String getSelectedDayString() {
        return (String)dayPicker.getData().get(dayPicker.getCurrentItemPosition());
    }

    /**
     * 選択された月
     *
     * @return  選択された月
     */
    public int getSelectedMonth() {
        return Integer.parseInt((String)monthPicker.getData().get(monthPicker.getCurrentItemPosition()));
    }
    public String getSelectedMonthString() {
        return (String)monthPicker.getData().get(monthPicker.getCurrentItemPosition());
    }

    /**
     * 選択された年
     *
     * @return 選択された年
     */
    public int getSelectedYear() {
        // The year wheel's data items are Integers, unlike the string lists of the other wheels.
        return (Integer)yearPicker.getData().get(yearPicker.getCurrentItemPosition());
    }
    public String getSelectedYearString() {
        return String.valueOf(yearPicker.getData().get(yearPicker.getCurrentItemPosition()));
    }


    public long getTimeStamp() {
        Calendar localCalendar = Calendar.getInstance();
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int date = getSelectedDay();

        // Calendar.getInstance starts at the current moment and set(year, month, date) leaves the
        // time-of-day fields as they are, so the result carries the current time of day on the
        // chosen date.
        localCalendar.set(year, month - 1, date);
        return localCalendar.getTimeInMillis();
    }

    /**
     * 日を設定（num/日を起点にする）
     * e.g. setDayStart(1) 毎月1日を起点
     *
     * @param initData 起点
     */
    public void bindDayPicker(int initData) {
        //初始化的时候按照默认情况先设置一下
        setDayStart(initData);
        // Day changes only notify and rebuild nothing.
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(getSelectedYear(), getRealMonth(), getSelectedDay());
                }
            }
        });
    }

    /**
     * 月を設定 (起点數值，表示會在此之上一個月份發生從一月開始)
     * e.g. 起点是2，表示在2月的基礎上面從3月開始列出.
     *
     * @param initData 起点
     */
    public void bindMonthPicker(int initData) {
        // Fills the month list before attaching the listener; each month change rebuilds the days
        // first, so the reported day belongs to the new month.
        setMouthStart(initData);
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                refreshDays();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(getSelectedYear(), getRealMonth(), getSelectedDay());
                }
            }
        });
    }

    /**
     * 年を設定
     *
     * @param startYear 起点
     */
    public void bindYearPicker(int startYear) {
        // A year change rebuilds months before days, because populateDays reads the selected
        // month, which the rebuild may have changed.
        yearPicker.setYearStart(startYear);
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                refreshMonths();
                refreshDays();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(getSelectedYear(), getRealMonth(), getSelectedDay());
                }
            }
        });
    }

    /**
     * 設定日付選択リスナー
     */
    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * 日付選択リスナーインターフェース
     */
    public interface DateSelectListener {
        /**
         * month is 1-based, as shown on the wheel.
         */
        void onDateSelected(int year, int month, int day);
    }

    /**
     * 選択日を選択
     */
    public void setSelectedDay(int day) {
        selectItem(dayPicker, day);
    }

    /**
     * 選択月を選択
     */
    public void setSelectedMonth(int month) {
        selectItem(monthPicker, month);
    }

    /**
     * 最大年
     */
    public void setYearEnd(int year) {
        yearPicker.setYearEnd(year);
    }
}
