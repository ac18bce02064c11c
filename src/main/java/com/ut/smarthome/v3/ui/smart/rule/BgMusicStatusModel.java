/*
 * Binds background-music statuses to observable fields, supplies their defaults and maps
 * audio-source codes to localized names. All six fields are flagged writable, but afterSubmit
 * removes the audio source and song selection after each submit. Only loop mode, mute, volume and
 * play state are left on the device.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BgMusicDevIds;

public class BgMusicStatusModel extends BaseStatusModel {

    public ObservableField<Integer> loopMode;
    public ObservableField<Integer> selectSong;
    public ObservableField<Integer> playState;
    public ObservableField<Integer> mute;
    public ObservableField<Integer> volumeLevel;
    public ObservableField<Integer> audioSource;

    public BgMusicStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        loopMode = new ObservableField<>();
        selectSong = new ObservableField<>();
        playState = new ObservableField<>();
        mute = new ObservableField<>();
        volumeLevel = new ObservableField<>();
        audioSource = new ObservableField<>();

        // Starts at 2, yet any synced status of 1 or more replaces it, while 0 keeps 2.
        bindWithMin(BgMusicDevIds.getAudSourceId(), audioSource,
                2, 1, 4);
        bind(BgMusicDevIds.getLoopModeId(), loopMode, 1, 4);
        // Starts at 1 but accepts a synced 0.
        bindWithMin(BgMusicDevIds.getSelectSongId(), selectSong,
                1, 0, 4);
        bind(BgMusicDevIds.getMuteId(), mute, 0, 4);
        bind(BgMusicDevIds.getVolumeLevelId(), volumeLevel, 0, 4);
        bind(BgMusicDevIds.getPlayStateId(), playState, 0, 4);
    }

    /**
     * Adds all six statuses with the same values the fields start with.
     */
    public static void addDefaultStatuses(Device device) {

        device.addProdDevStatus(BgMusicDevIds.getAudSourceId(), 2);
        device.addProdDevStatus(BgMusicDevIds.getLoopModeId(), 1);
        device.addProdDevStatus(BgMusicDevIds.getSelectSongId(), 1);
        device.addProdDevStatus(BgMusicDevIds.getMuteId(), 0);
        device.addProdDevStatus(BgMusicDevIds.getVolumeLevelId(), 0);
        device.addProdDevStatus(BgMusicDevIds.getPlayStateId(), 0);
    }

    @Override
    void afterSubmit(Device device) {
        // Runs after the bound statuses are written and before pushToDevice.
        device.removeProductDev(BgMusicDevIds.getAudSourceId());
        device.removeProductDev(BgMusicDevIds.getSelectSongId());

    }

    /**
     * Returns the localized name for source code 1, 2 or 3, and null for any other code.
     */
    public static String getAudioSourceName(int status) {

        String name = null;
        switch (status) {
            case 1:
                name = SmartHomeApp.getInstance().getString(R.string.ble_audio_source);
                break;
            case 2:
                name = SmartHomeApp.getInstance().getString(R.string.local_audio_source);
                break;
            case 3:
                name = SmartHomeApp.getInstance().getString(R.string.external_audio_source);
                break;
        }
        return name;
    }
}
