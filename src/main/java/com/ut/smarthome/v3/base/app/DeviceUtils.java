package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Device state questions asked by bindings and status models, answered by DeviceStatusHelper.
 */
public class DeviceUtils {

    /**
     * A device's settings can be changed only while it is on.
     */
    public static boolean canControl(Device device) {
        return device != null && DeviceStatusHelper.isDeviceOn(device);
    }

    public static int getSwitchStateId(Device device) {
        return DeviceStatusHelper.getSwitchStateId(device);
    }
}
