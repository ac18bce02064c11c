package com.ut.smarthome.v3.ui.device.camera;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.RecordFileItemBinding;
import com.ut.smarthome.v3.binding.SceneSelectBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Playback of the camera's SD-card recordings of the current day in the playback panel: the
 * record list comes from the device through the EZVIZ SDK, a tap or playNextRecord selects a
 * record and the player manager plays it.
 */
public class SdCardPlaybackPresenter {
    private final VideoPlayerManager playerManager;
    private final SceneSelectBinding binding;
    private final DataBindingAdapter<EZDeviceRecordFile, RecordFileItemBinding> adapter;
    private int selectedIndex = -1;

    public SdCardPlaybackPresenter(FragmentActivity activity, VideoPlayerManager playerManager, SceneSelectBinding binding) {
        this.playerManager = playerManager;
        this.binding = binding;
        // 80: data binding variable id of the record row
        adapter = new DataBindingAdapter<>(activity, R.layout.item_sd_video, 80);
        adapter.setSelectionListener((item, position, previous) -> {
            selectedIndex = position;
            playerManager.startPlayback(getSelectedRecord());
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
    }

    public void setPlaybackState(PlayerUiState playbackState) {
        binding.setViewModel(playbackState);
    }

    /**
     * Today's recordings, from midnight to now; the first one is selected.
     */
    public void loadRecords() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance();
        Observable.fromCallable(() -> EZOpenSDK.getInstance().searchRecordFileFromDevice(
                        playerManager.getDeviceSerialValue(), playerManager.getChannelId(), start, end))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    adapter.setItems(records);
                    selectedIndex = records.isEmpty() ? -1 : 0;
                }, Throwable::printStackTrace);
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
        return record == null ? 0 : record.getStopTime().getTimeInMillis() - record.getStartTime().getTimeInMillis();
    }

    /**
     * After the last record nothing more plays.
     */
    public void playNextRecord() {
        List<EZDeviceRecordFile> records = adapter.getItems();
        if (records != null && selectedIndex + 1 < records.size()) {
            selectedIndex++;
            playerManager.startPlayback(getSelectedRecord());
        }
    }
}
