/*
 * Holds the observable values a camera player screen binds to: which buttons show, whether
 * recording, talking, playback, loading and full-screen modes are active, plus progress, video
 * level and the definition label. The constructor gives every field a starting value except
 * videoLevel, which stays null. getInstance keeps one shared instance and replaces it with a fresh
 * default state whenever a different device is requested, so state survives only while the same
 * device is being viewed.
 */
package com.ut.smarthome.v3.ui.device.camera;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

public class PlayerUiState {
    public Device device;
    public ObservableField<Boolean> showTitle;
    public ObservableField<Boolean> showTimeline;
    public ObservableField<Boolean> isRecording;
    public ObservableField<Boolean> isTalking;
    public ObservableField<Boolean> isPlaybackMode;
    public ObservableField<Boolean> isCapturing;
    public ObservableField<Boolean> isPtzShown;
    public ObservableField<Boolean> isLoading;
    public ObservableField<Integer> progress;
    public ObservableField<Integer> videoLevel;
    public ObservableField<Boolean> isMuted;
    public ObservableField<String> definitionText;
    public ObservableField<Boolean> isSoundOn;
    public ObservableField<Boolean> isFullScreen;
    public ObservableField<Boolean> isPtzVisible;

    //按钮是否显示
    public ObservableField<Boolean> showDefinition;
    public ObservableField<Boolean> showSnapshot;
    public ObservableField<Boolean> showRecord;
    public ObservableField<Boolean> showTalk;
    public ObservableField<Boolean> showPtz;
    public ObservableField<Boolean> showFullScreen;
    /**
     * The shared state returned by getInstance; it is replaced as a whole, not reset field by
     * field.
     */
    private static PlayerUiState instance;
    public ObservableField<Boolean> isOptionVisible;
    /** A local recording of the live view is running. */
    public ObservableField<Boolean> isLocalRecording;
    /** The stream did not start within the load timeout. */
    public ObservableField<Boolean> isLoadTimeout;


    public PlayerUiState(Device device) {
        showTitle = new ObservableField<>();
        showTimeline = new ObservableField<>();
        isRecording = new ObservableField<>();
        isTalking = new ObservableField<>();
        isPlaybackMode = new ObservableField<>();
        isCapturing = new ObservableField<>();
        isPtzShown = new ObservableField<>();
        isLoading = new ObservableField<>();
        progress = new ObservableField<>();
        videoLevel = new ObservableField<>();
        isMuted = new ObservableField<>();
        definitionText = new ObservableField<>();
        isSoundOn = new ObservableField<>();
        isFullScreen = new ObservableField<>();
        isPtzVisible = new ObservableField<>();
        isOptionVisible = new ObservableField<>();
        // Both start false through the constructor argument rather than a later set call.
        isLocalRecording = new ObservableField<>(false);
        isLoadTimeout = new ObservableField<>(false);

        // All six control buttons start visible.
        showFullScreen = new ObservableField<>(true);
        showPtz = new ObservableField<>(true);
        showTalk = new ObservableField<>(true);
        showRecord = new ObservableField<>(true);
        showSnapshot = new ObservableField<>(true);
        showDefinition = new ObservableField<>(true);
        // The definition label starts at the standard-definition string from app resources, so
        // BaseApplication must supply a context before the first instance is built.
        definitionText.set(BaseApplication.getAppContext().getString(R.string.standard_definition));
        isOptionVisible.set(false);


        showTitle.set(true);
        showTimeline.set(true);
        isRecording.set(false);
        isTalking.set(false);
        isPlaybackMode.set(false);
        isCapturing.set(false);
        isLoading.set(false);
        // Progress starts at 0, and the loading, recording, talking, sound, full-screen and PTZ
        // flags all start false.
        progress.set(0);
        isMuted.set(false);
        isSoundOn.set(false);
        isFullScreen.set(false);
        isPtzVisible.set(false);
        isPtzShown.set(false);

        this.device = device;
    }

    public static PlayerUiState getInstance(Device device) {
        // The argument must not be null. On the first call, or for a device not equal to the
        // cached one, a new default state is built and the old one is discarded.
        if (instance == null || !device.equals(instance.device)) {
            instance = new PlayerUiState(device);
        }
        return instance;
    }
}
