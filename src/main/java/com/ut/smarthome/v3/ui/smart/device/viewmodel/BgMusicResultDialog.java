/*
 * Extends ResultDialog directly rather than a fragment base. createModel points volume, loop mode
 * and audio source at the model's own fields and copies play state and mute into booleans. A
 * callback keeps the source name in step with the source. The toggle methods write the model
 * themselves, while the cycle methods rely on the aliases.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.MusicPlayerBinding;
import com.ut.smarthome.v3.ui.smart.rule.BgMusicStatusModel;

/**
 * Scene result sheet for background music: play state (1 playing, 2 stopped), loop mode (level),
 * mute, volume (progress) and audio source (mode; its name is timerText), as the music control
 * screen sets them.
 */
public class BgMusicResultDialog extends ResultDialog<BgMusicStatusModel> {
    public ObservableField<Integer> progress;
    public ObservableField<Integer> level;
    public ObservableField<Integer> mode;
    public ObservableField<String> timerText = new ObservableField<>();
    public ObservableField<Boolean> playing = new ObservableField<>();
    public ObservableField<Boolean> muted = new ObservableField<>();
    private BgMusicStatusModel music;

    public BgMusicResultDialog(Device device) {
        super(device);
    }

    @Override
    protected BgMusicStatusModel createModel(Device device) {
        music = new BgMusicStatusModel(device);
        progress = music.volumeLevel;
        level = music.loopMode;
        mode = music.audioSource;
        // Copied once. After this, only togglePlaying and toggleMuted write play state and mute,
        // and a change to the model's fields elsewhere does not reach these booleans.
        playing.set(music.playState.get() == 1);
        muted.set(music.mute.get() == 1);
        // Set by hand because the callback below is added after mode already holds its value.
        timerText.set(BgMusicStatusModel.getAudioSourceName(mode.get()));
        mode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                timerText.set(BgMusicStatusModel.getAudioSourceName(mode.get()));
            }
        });
        return music;
    }

    /**
     * Next audio source: 1 Bluetooth, 2 local, 3 external, then 1 again.
     */
    public void cycleAudioSource() {
        // Example: 3 or any higher value goes to 1, 2 goes to 3, and 0 goes to 1.
        mode.set(mode.get() >= 3 ? 1 : mode.get() + 1);
    }

    /**
     * Next loop mode: 1, 2, 3, then 4 for device types 80 and 81, then 1 again.
     */
    public void cycleLevel() {
        int val = level.get();
        // The default of 1 covers 4, any unknown value, and 3 on device types other than 80 and
        // 81. Example: on type 81, 3 becomes 4, then 4 becomes 1.
        int newVal = 1;
        if (val == 1) {
            newVal = 2;
        } else if (val == 2) {
            newVal = 3;
        } else if (val == 3 && (device.getDeviceType() == 81 || device.getDeviceType() == 80)) {
            newVal = 4;
        }
        level.set(newVal);
    }

    public void togglePlaying() {
        // The flag flips first, so the model gets the new state: 1 when now playing, 2 when now
        // stopped.
        playing.set(!playing.get());
        music.playState.set(playing.get() ? 1 : 2);
    }

    public void toggleMuted() {
        muted.set(!muted.get());
        // Written as 1 when muted and 0 otherwise.
        music.mute.set(muted.get() ? 1 : 0);
    }

    /**
     * The binding reads the fields when it next runs, after createModel has set them.
     */
    @Override
    protected void onContentAttached(View itemView) {
        MusicPlayerBinding binding = DataBindingUtil.bind(itemView);
        binding.setViewModel(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_bgmusic_result;
    }
}
