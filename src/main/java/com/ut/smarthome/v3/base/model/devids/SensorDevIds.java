/*
 * Status ids and display text for sensors: a trigger flag at status 0, an arming switch whose id
 * depends on device type, two comparison codes, and an arming options map. getTriggerDesc combines
 * the trigger and arming statuses into one localized label. It has special cases for a light
 * sensor, whose reading is shown as a number, and for one type shown blank.
 */
package com.ut.smarthome.v3.base.model.devids;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.LinkedHashMap;

public class SensorDevIds {
    public static final int triggerId = 0;
    public static final int armingId = 1;

    public static int getMoreOrEqualCmp() {
        return 3;
    }

    public static int getLessOrEqualCmp() {
        return 4;
    }

    /**
     * Type 64 reads its arming switch from status 2; every other type reads it from 1, which
     * matches armingId.
     */
    public static int getSwitchId(Device device) {
        if (device.getDeviceType() == 64)
            return 2;
        return 1;
    }

    /**
     * Type 64 and the default branch share the same arming logic and differ only in the switch id
     * used. Unarmed gives the not-arming label, armed and triggered gives the exception label, and
     * armed alone gives the arming label. Type 32519 always yields an empty string.
     */
    public static String getTriggerDesc(Device mDevice) {
        boolean trigger = mDevice.getProductDevStatus(SensorDevIds.triggerId) == 1;
        if (mDevice.getDeviceType() == 64) {
            boolean arming = mDevice.getProductDevStatus(SensorDevIds.getSwitchId(mDevice)) == 1;
            if (arming) {
                return trigger ? getString(R.string.findexception) :
                        getString(R.string.string_arming);
            } else {
                return getString(R.string.string_not_arming);
            }
        } else if (mDevice.getDeviceType() == 32519) {
            return "";
        } else if (SensorDevIds.isLightSensor(mDevice)) {
            // For the light sensor, type 23, the trigger slot holds the reading. The mixed ternary
            // boxes to Object, so 120 becomes "120", while -1 or lower becomes an empty string.
            int lightVlue = mDevice.getProductDevStatus(SensorDevIds.triggerId);
            return String.valueOf(lightVlue > -1 ? lightVlue : "");

        } else {
            boolean arming = mDevice.getProductDevStatus(SensorDevIds.getSwitchId(mDevice)) == 1;
            if (arming) {
                return trigger ? getString(R.string.findexception) :
                        getString(R.string.string_arming);
            } else {
                return getString(R.string.string_not_arming);
            }
        }
    }

    private static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    public static boolean isLightSensor(Device mDevice) {
        return mDevice.getDeviceType() == 23;
    }

    /**
     * Armed, with value 1, is inserted before unarmed, with value 0, which fixes their order in
     * any list built from this map.
     */
    public static LinkedHashMap<String, Integer> getArmingStatues() {
        LinkedHashMap<String, Integer> options = new LinkedHashMap<>();
        options.put(getString(R.string.string_arming), 1);
        options.put(getString(R.string.string_not_arming), 0);
        return options;
    }
}
