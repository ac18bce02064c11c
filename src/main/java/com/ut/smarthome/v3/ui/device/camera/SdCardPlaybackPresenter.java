/*
 * Lists one day of a camera's SD-card recordings and plays the one the user picks. The constructor
 * wires the list adapter and the day controls, and every change of day goes through showDay.
 * showDay sets the day field and calls loadRecords, which queries the device on an io thread and
 * refills the adapter. The adapter's items and selectedIndex together form the selection state,
 * read by getSelectedRecord, the start and duration getters and playNextRecord. The player manager
 * gets the record to play from the tap listener or playNextRecord.
 */
package com.ut.smarthome.v3.ui.device.camera;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.CalendarBinding;
import com.ut.smarthome.v3.binding.LayoutSdCardCalendarPickerBindingImpl;
import com.ut.smarthome.v3.binding.RecordFileItemBinding;
import com.ut.smarthome.v3.binding.IncludeCameraSdBindingBase;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.util.DateUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback of the camera's SD-card recordings of a day in the playback panel: the day is today
 * until another is picked (the previous and next day arrows, or a day of the month calendars that
 * a tap on the date opens, layout_sd_card_calendar_picker with a item_video_canlender row a
 * month); the record list comes from the device through the EZVIZ SDK, a tap or playNextRecord
 * selects a record and the player manager plays it.
 */
public class SdCardPlaybackPresenter {
    private final VideoPlayerManager playerManager;
    private final IncludeCameraSdBindingBase binding;
    private final DataBindingAdapter<EZDeviceRecordFile, RecordFileItemBinding> adapter;
    /**
     * -1 means nothing is selected; loadRecords sets it to 0 or -1 each time a list arrives or the
     * search fails.
     */
    private int selectedIndex = -1;
    private final FragmentActivity activity;
    /** Midnight of the day whose recordings are listed. */
    private long day = DateUtil.startOfDay(System.currentTimeMillis());
    /**
     * Replaced on every showCalendar call; the month rows' date listener dismisses whichever
     * dialog was shown last.
     */
    private Dialog calendarDialog;

    public SdCardPlaybackPresenter(FragmentActivity activity, VideoPlayerManager playerManager, IncludeCameraSdBindingBase binding) {
        this.activity = activity;
        this.playerManager = playerManager;
        this.binding = binding;
        // 80: data binding variable id of the record row
        adapter = new DataBindingAdapter<>(activity, R.layout.item_sd_video, 80);
        // selectedIndex must be set first, because getSelectedRecord reads it to choose the record
        // handed to the player.
        adapter.setSelectionListener((item, position, previous) -> {
            selectedIndex = position;
            playerManager.startPlayback(getSelectedRecord());
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // The arrows step one day from the listed day; showDay drops a step past today, so the
        // next arrow does nothing while today is listed.
        binding.imageOne.setOnClickListener(v -> showDay(dayAfter(day, -1)));
        binding.imageRight.setOnClickListener(v -> showDay(dayAfter(day, 1)));
        binding.nameText.setOnClickListener(v -> showCalendar());
    }

    /**
     * Calendar arithmetic rolls over months and years, so the last day of January plus 1 gives the
     * first of February at the same clock time; loadRecords subtracts 1 ms from the next day to
     * get a day's last millisecond.
     */
    private static long dayAfter(long timestamp, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** Lists the recordings of that day; days after today have none to list. */
    private void showDay(long timestamp) {
        if (DateUtil.isAfterToday(timestamp)) {
            return;
        }
        // Normalised to midnight, so the range in loadRecords starts at the day's start whatever
        // time of day the caller passed.
        day = DateUtil.startOfDay(timestamp);
        loadRecords();
    }

    /** The months of the past year, this month last, with the day listed checked; a day picked is listed. */
    private void showCalendar() {
        LayoutSdCardCalendarPickerBindingImpl picker = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_sd_card_calendar_picker, null, false);
        // 91: data binding variable id of the month row's timestamp
        DataBindingAdapter<Long, CalendarBinding> months = new DataBindingAdapter<>(activity, R.layout.item_video_canlender, 91);
        months.setBindListener((month, position) -> {
            month.calendarView.setTimeStamp(String.valueOf(day));
            // The dialog closes before showDay runs, even when the picked date is after today and
            // showDay ignores it.
            month.calendarView.setOnDateClickedListener(timestamp -> {
                calendarDialog.dismiss();
                showDay(timestamp);
            });
        });
        // Twelve first-of-month timestamps: this month and the eleven before it. Inserting at
        // index 0 puts the oldest first, so in March the list runs from April of the previous year
        // to March.
        List<Long> firstDays = new ArrayList<>();
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(DateUtil.startOfDay(System.currentTimeMillis()));
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            firstDays.add(0, month.getTimeInMillis());
            month.add(Calendar.MONTH, -1);
        }
        months.setItems(firstDays);
        picker.itemList.setLayoutManager(new LinearLayoutManager(activity));
        picker.itemList.setAdapter(months);
        picker.itemList.scrollToPosition(firstDays.size() - 1);
        calendarDialog = new Dialog(activity);
        calendarDialog.setContentView(picker.getRoot());
        picker.avatarIcon.setOnClickListener(v -> calendarDialog.dismiss());
        calendarDialog.show();
    }

    public void setPlaybackState(PlayerUiState playbackState) {
        binding.setViewModel(playbackState);
    }

    /**
     * The day's recordings, from midnight to the end of the day (to now today); the first one is
     * selected.
     */
    public void loadRecords() {
        // start is the listed day's midnight. end keeps the current time when the day is today,
        // and otherwise becomes one millisecond before the next midnight.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(day);
        Calendar end = Calendar.getInstance();
        if (!DateUtil.isToday(day)) {
            end.setTimeInMillis(dayAfter(day, 1) - 1);
        }
        binding.nameText.setText(DateUtil.formatIsoDate(day));
        Observable.fromCallable(() -> EZOpenSDK.getInstance().searchRecordFileFromDevice(
                        playerManager.getDeviceSerialValue(), playerManager.getChannelId(), start, end))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    adapter.setItems(records);
                    // Only the index moves to the first record; playback is not started here.
                    selectedIndex = records.isEmpty() ? -1 : 0;
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the list is emptied, so no record of an earlier day stays
                    // selectable.
                    adapter.setItems(new ArrayList<>());
                    selectedIndex = -1;
                });
    }

    /**
     * Null while no record is loaded.
     */
    public EZDeviceRecordFile getSelectedRecord() {
        List<EZDeviceRecordFile> records = adapter.getItems();
        if (records == null || selectedIndex < 0 || selectedIndex >= records.size()) {
            return null;
        }
        return records.get(selectedIndex);
    }

    /**
     * Start of the selected record in epoch milliseconds, 0 without one.
     */
    public long getSelectedStartTime() {
        EZDeviceRecordFile record = getSelectedRecord();
        return record == null ? 0 : record.getStartTime().getTimeInMillis();
    }

    /**
     * Length of the selected record in milliseconds, 0 without one.
     */
    public long getPlaybackDuration() {
        EZDeviceRecordFile record = getSelectedRecord();
        // Stop minus start of the same record; a record from 10:00:00 to 10:05:00 gives 300000.
        return record == null ? 0 : record.getStopTime().getTimeInMillis() - record.getStartTime().getTimeInMillis();
    }

    /**
     * After the last record nothing more plays.
     */
    public void playNextRecord() {
        List<EZDeviceRecordFile> records = adapter.getItems();
        // From -1 the next record is the first one. With three records and index 2, the test 3 < 3
        // fails and nothing plays.
        if (records != null && selectedIndex + 1 < records.size()) {
            selectedIndex++;
            playerManager.startPlayback(getSelectedRecord());
        }
    }
}
