/*
 * Returns DeviceStatusHelper's switch state id for the device as it is, without the -1 rule that
 * DeviceUtils applies.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.model.Device;

/**
 * The product dev id that holds a device's switch state, as DeviceStatusHelper derives it from
 * the category and type.
 */
public class SwitchStateIds {

    public static int getSwitchStateId(Device device) {
        return DeviceStatusHelper.getSwitchStateId(device);
    }
}
