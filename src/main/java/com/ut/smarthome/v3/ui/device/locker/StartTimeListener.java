/*
 * Converts the picked date and minute to epoch milliseconds and stores it in QuizKeyFragment's
 * startTime field and in its binding.
 */
package com.ut.smarthome.v3.ui.device.locker;

import com.ut.module_lock.base.customView.DateTimePicker;

import java.util.Calendar;

/**
 * Takes the picked start of a temporary key's validity (the picker reports the real month, 1-12)
 * into the key form.
 */
class StartTimeListener implements DateTimePicker.OnDateTimePickedListener {
    private final QuizKeyFragment fragment;

    StartTimeListener(QuizKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimePicked(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // A picked month of 1 becomes 0, January, because Calendar months are zero-based. The
        // zeroed seconds and milliseconds keep the start on a whole minute.
        calendar.set(year, month - 1, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        fragment.startTime = calendar.getTimeInMillis();
        fragment.binding.setStartTime(fragment.startTime);
    }
}
