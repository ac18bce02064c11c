/*
 * Passes the on/off question straight to DeviceStatusHelper, adding no null check of its own.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Whether a device is on, by the rules of DeviceStatusHelper.
 */
public class DeviceStateUtil {

    public static boolean isOn(Device device) {
        return DeviceStatusHelper.isDeviceOn(device);
    }
}
