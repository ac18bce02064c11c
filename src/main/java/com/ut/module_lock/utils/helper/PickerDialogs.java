/*
 * Builds dialogs for picking a date, a date-time, a time or a list item, each along the same path:
 * inflate a layout, set the title, prime the picker, wrap the view in a DialogPlus, wire confirm
 * and close, then show it. Confirm reads the picker at click time, passes the values to the
 * optional listener and dismisses; close only dismisses. Calendar months start at 0, so most
 * methods add 1 before handing a month to the picker. Titles compared against string resources
 * decide how far ahead the latest selectable date lies.
 */
package com.ut.module_lock.utils.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.ut.module_lock.R;
import com.ut.module_lock.base.customView.DatePicker;
import com.ut.module_lock.base.customView.DateTimePicker;
import com.ut.module_lock.base.customView.TimePicker;

import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

public class PickerDialogs {
    /**
     * Primes the date picker from defaultTime in the default time zone and, on confirm, reports
     * the year, the picker's real month and the day; no minimum or maximum date is set.
     */
    public static void showDatePicker(Context context, String title, long defaultTime, DatePicker.OnDatePickedListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_date, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        com.ut.module_lock.base.customView.DatePicker picker = view.findViewById(R.id.datePicker);
        //设置默认时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(defaultTime);
        int defaultYear = calendar.get(Calendar.YEAR);
        int defaultMonth = calendar.get(Calendar.MONTH);
        int defaultDay = calendar.get(Calendar.DATE);
        picker.setSelectedDate(defaultYear, defaultMonth, defaultDay);

        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        //设置默认时间
        picker.setSelectedDate(defaultYear, defaultMonth+1, defaultDay);
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        // The picker is read when confirm is tapped, so the listener gets whatever the user
        // scrolled to, not defaultTime.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDatePicked(picker.getSelectedYear(), picker.getRealMonth(), picker.getSelectedDay());
            }
            // dismiss() closes the dialog; it runs whether or not a listener is present.
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // show() shows the dialog.
        dialog.show();
    }
    /**
     * Unlike showDatePicker, the default date arrives as separate fields rather than a timestamp,
     * and the allowed range depends on the title.
     */
    public static void showDatePickerWithRange(Context context, String title, DatePicker.OnDatePickedListener listener,int defaultYear,int defaultMonth,int defaultDay) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_date, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);

        DatePicker picker = view.findViewById(R.id.datePicker);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int Month = calendar.get(Calendar.MONTH);
        int Day = calendar.get(Calendar.DATE);
        // The title picks the upper bound: the startDate string allows up to one year from today,
        // the endDate string up to sixty years, and any other title sets no maximum. Month + 1
        // shifts Calendar's 0-based month, so a Calendar month of 0 is passed as 1.
        if(context.getString(R.string.startDate).equals(title)) {
            picker.setMaxDate(year+1, Month+1, Day);
        } else if(context.getString(R.string.endDate).equals(title)){
            picker.setMaxDate(year+60, Month+1, Day);
        }
        //设置默认时间
        if(defaultYear > 0 && defaultMonth > 0 && defaultDay >0){
            picker.setSelectedDate(defaultYear, defaultMonth, defaultDay);
        }

        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDatePicked(picker.getSelectedYear(), picker.getRealMonth(), picker.getSelectedDay());
                }
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    public static void showDateTimePicker(Context context, String title, long defaultTime, DateTimePicker.OnDateTimePickedListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_datetime, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        DateTimePicker picker = view.findViewById(R.id.dateTimePicker);
        picker.setCyclic(false, false);
        // A positive defaultTime becomes both the earliest selectable moment and the initial
        // selection, so nothing before it can be picked. Zero or a negative value sets neither a
        // minimum nor a selection.
        if (defaultTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(defaultTime);
            int defaultYear = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so 1 is added before the value reaches the picker; the
            // same value feeds both calls below.
            int defaultMonth = calendar.get(Calendar.MONTH) + 1;
            int defaultDay = calendar.get(Calendar.DATE);
            int defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
            int defaultMinute = calendar.get(Calendar.MINUTE);

            picker.setMinDateTime(defaultYear, defaultMonth, defaultDay, defaultHour, defaultMinute);// 初始化日期时间
            picker.setSelectedDateTime(defaultYear, defaultMonth, defaultDay, defaultHour, defaultMinute);
        }

        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateTimePicked(picker.getSelectedYear(), picker.getRealMonth(), picker.getSelectedDay(), picker.getSelectedHour(), picker.getSelectedMinute());
            }
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Unlike showDateTimePicker, the earliest selectable moment is always now rather than the
     * default. The default fields go to the picker as given, with no shift and no check.
     */
    public static void showDateTimePickerWithDefault(Context context, String title, DateTimePicker.OnDateTimePickedListener listener, int defaultYear, int defaultMonth, int defaultDay, int defaultHour, int defaultMinute) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_datetime, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        DateTimePicker picker = view.findViewById(R.id.dateTimePicker);
        picker.setCyclic(false, false);
        //当前时间
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Kept 0-based here; setMaxDate below adds 1.
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);
        // Like setMaxDate below, the month here is passed with +1.
        picker.setMinDateTime(currentYear, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));// 初始化日期时间

        // The two validity-period titles cap the range at one year from today; every other title
        // allows sixty years.
        if(context.getString(R.string.validTime).equals(title) || context.getString(R.string.lock_key_vaild_time).equals(title)){
            picker.setMaxDate(currentYear+1, currentMonth+1, currentDay);
        }else {
            picker.setMaxDate(currentYear+60, currentMonth+1, currentDay);
        }
        picker.setSelectedDateTime(defaultYear, defaultMonth, defaultDay, defaultHour, defaultMinute);// 初始化日期时间
        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                // This listener receives getSelectedMonth, while the other date pickers here
                // report getRealMonth.
                listener.onDateTimePicked(picker.getSelectedYear(), picker.getSelectedMonth(), picker.getSelectedDay(), picker.getSelectedHour(), picker.getSelectedMinute());
            }
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Presets the hour and minute from defaultTime, or from the current time when defaultTime is
     * zero or negative, read in the default time zone.
     */
    public static void showTimePicker(Context context, String title, long defaultTime, TimePicker.OnTimePickedListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_time, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        TimePicker picker = view.findViewById(R.id.timePicker);

        Calendar calendar = Calendar.getInstance();
        if (defaultTime > 0) {
            calendar.setTimeInMillis(defaultTime);
        }
        picker.setSelectedTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)); //默认时间
        picker.setCyclic(false, false);
        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimePicked(picker.getSelectedHour(), picker.getSelectedMinute());
                }
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * No time is preset here. showAlwaysValid only adds the picker's always-valid option; confirm
     * still reports the selected hour and minute.
     */
    public static void showTimePickerWithOption(Context context, String title, TimePicker.OnTimePickedListener listener, boolean showAlwaysValid) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_time, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        TimePicker picker = view.findViewById(R.id.timePicker);
        picker.setCyclic(false, false);

        if(showAlwaysValid) {
            picker.showAlwaysValidOption();
        }

        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimePicked(picker.getSelectedHour(), picker.getSelectedMinute());
                }
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * On confirm the handler gets the string at the wheel's current position, and its Integer
     * result is ignored. defaultIndex goes to the wheel unchecked, and data must be the same list
     * the wheel shows, since that position indexes it.
     */
    public static void showListPicker(Context context, String title, List<String> data, int defaultIndex, Function<String, Integer> handler) {
        View view = View.inflate(context, R.layout.choose_times, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        WheelPicker picker = view.findViewById(R.id.wheel_picker);
        picker.setData(data);
        picker.setSelectedItemPosition(defaultIndex);

        View confirm = view.findViewById(R.id.confirm);
        View close = view.findViewById(R.id.close);

        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(context);
        dialogPlusBuilder.setContentHolder(new ViewHolder(view));
        DialogPlus dialog = dialogPlusBuilder.create();

        confirm.setOnClickListener(v -> {
            if (handler != null) {
                // Function.apply declares Exception, so a failing handler is only printed and the
                // dialog is still dismissed.
                try {
                    handler.apply(data.get(picker.getCurrentItemPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog.dismiss();
        });

        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }


}
