/*
 * Answers control and switch questions for a device by asking DeviceStatusHelper and, for the
 * switch, by searching the device's submitted product devs.
 */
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
        // A null device is never controllable, and the check runs before the helper is called.
        return device != null && DeviceStatusHelper.isDeviceOn(device);
    }

    /**
     * The switch a status model has to turn on (BaseStatusModel.pushToDevice): the device's switch
     * id while its submitted statuses leave the switch unset, -1 once they hold it (a light or an
     * air conditioner whose model binds its switch was switched on or off as the person chose).
     */
    public static int getSwitchStateId(Device device) {
        int switchId = DeviceStatusHelper.getSwitchStateId(device);
        // A null product dev list counts as no submitted statuses, so the switch id is returned.
        // Example: switch id 1 with devs 2 and 1 gives -1; devs with id 2 only gives 1.
        if (device.getProductDevList() != null) {
            for (com.ut.smarthome.v3.base.model.ProductDev dev : device.getProductDevList()) {
                if (dev.getProductDevId() == switchId) {
                    return -1;
                }
            }
        }
        return switchId;
    }
}
