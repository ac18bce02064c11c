/*
 * Shows one month as a seven-column grid of CheckBox cells, each bound to a day's timestamp, with
 * 0 entries as blanks before the first day. populateDays rebuilds the list from year and month and
 * hands it to the adapter. The setters for year, month, marked dates and the reference timestamp
 * call it, and the adapter's bind step styles each cell against timeStamp and markedDates. Taps on
 * non-blank cells reach the OnDateClickListener as that cell's timestamp.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class UtCalendarView extends FrameLayout {

    private int year;
    private int month;
    /**
     * Reference time in milliseconds as a decimal string; its day is shown checked.
     */
    private String timeStamp = "-1";

    private HeaderFooterAdapter<Long> adapter = null;

    private OnDateClickListener dateClickListener = null;

    public UtCalendarView(Context context) {
        super(context);
        init(context, null);
    }

    public UtCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UtCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Day-of-month numbers to highlight, compared with DateUtil.getDayOfMonth of each cell; null
     * marks none.
     */
    private Set<Integer> markedDates = null;

    private void populateDays() {
        Calendar calendar = Calendar.getInstance();
        // month uses Calendar's 0-based months; a negative month leaves the grid as it was.
        if(month < 0){
            return;
        }
        calendar.set(year, month, 1);

        List<Long> timestamps = new ArrayList<>();

        // Calendar.SUNDAY is 1, so a month starting on a Wednesday (4) gets three leading blanks
        // and day 1 lands in the fourth column.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for(int i= 1 ; i<= maxDay; i++){
            // Only the day changes, so each timestamp keeps the time of day at which getInstance
            // was called.
            calendar.set(Calendar.DAY_OF_MONTH, i);
            timestamps.add(calendar.getTimeInMillis());
        }
        // 月初之前的空位用0填充
        for(int i=0; i< firstDayOfWeek - 1; i++){
            // Inserted at the front one at a time, so the blanks precede day 1.
            timestamps.add(0, 0L);
        }
        // Needs the adapter built in init; the first populateDays call comes after it.
        adapter.replaceItems(timestamps);
    }

    public void init(Context context, AttributeSet attributeSet){
        // Without attributes, year and month stay 0 and timeStamp stays "-1".
        if(attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UtCalendarView);

            timeStamp = typedArray.getString(R.styleable.UtCalendarView_timeStamp);
            if(timeStamp == null)
            {
                timeStamp = String.valueOf(System.currentTimeMillis());
            }
            year = typedArray.getInt(R.styleable.UtCalendarView_year, 0);
            month = typedArray.getInt(R.styleable.UtCalendarView_month, 0);
            typedArray.recycle();
        }
        Calendar.getInstance();

        adapter = new HeaderFooterAdapter<Long>(context, R.layout.item_date_calender, BindingIds.value, new ArrayList<>()) {
            @Override
            protected void onBindItem(View view, Long timestamp) {
                // Parsed with Long.valueOf for every cell, so timeStamp must hold a number or this
                // throws.
                long nowStamp = Long.valueOf(timeStamp);

                // Blank cells (0) are reset to an unchecked, enabled, grey state.
                if(timestamp <= 0){
                    CheckBox blankBox = (CheckBox) view;
                    blankBox.setChecked(false);
                    blankBox.setEnabled(true);
                    blankBox.setTextColor(context.getResources().getColor(R.color.color_grey_999));
                    return;
                }
                CheckBox checkBox = (CheckBox) view;
                boolean dateIsMarked = markedDates != null && markedDates.contains(DateUtil.getDayOfMonth(timestamp));


                // Days that DateUtil reports as after today are disabled.
                checkBox.setEnabled(!DateUtil.isAfterToday(timestamp));

                // The reference day wins over marking: it is checked with white text, while other
                // days are unchecked and black if marked, grey if not.
                if(DateUtil.isSameDay(nowStamp, timestamp)){
                    checkBox.setChecked(true);
                    checkBox.setTextColor(context.getResources().getColor(R.color.white));
                }else{
                    checkBox.setChecked(false);
                    checkBox.setTextColor(context.getResources().getColor(dateIsMarked ? R.color.color_text_black : R.color.color_grey_999));
                }
            }
        };
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        // Blank cells are ignored, so the listener only gets real day timestamps.
        adapter.setItemClickListener((view, timestamp) -> {
            if(timestamp <= 0){
                return;
            }
            if(dateClickListener != null){
                dateClickListener.onDateClick(timestamp);
            }
        });
        int padding = (int) (getResources().getDimension(R.dimen.dimen_10dp));
        int verticalPadding = (int) getResources().getDimension(R.dimen.dimen_20dp);
        setPadding(padding, verticalPadding, padding, verticalPadding);
        populateDays();

    }

    public int getMonth() {
        return month;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getYear() {
        return year;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setMarkedDates(Set<Integer> markedDates){
        this.markedDates = markedDates;
        populateDays();
    }
    public void setMonth(int month) {
        // Only a changed month rebuilds the list; setMarkedDates and setTimeStamp always rebuild.
        if(this.month != month) {
            this.month = month;
            populateDays();
        }
    }

    public void setOnDateClickedListener(OnDateClickListener onDateClickedListener){
        this.dateClickListener = onDateClickedListener;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        populateDays();
    }

    public void setYear(int year) {
        if(this.year != year) {
            this.year = year;
            populateDays();
        }
    }

    public interface  OnDateClickListener{
        public void onDateClick(long timestamp);
    }
}
