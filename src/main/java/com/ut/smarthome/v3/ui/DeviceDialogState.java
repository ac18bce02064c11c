/*
 * Holds a device and an observable online flag; only set calls on online notify bound views, while
 * reassigning device does not.
 */
package com.ut.smarthome.v3.ui;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;

/**
 * State of a device bottom sheet that its drag-down layout and title bar bind: the device and
 * whether it is online.
 */
public class DeviceDialogState {
    public Device device;
    public ObservableField<Boolean> online = new ObservableField<>();
}
