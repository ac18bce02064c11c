/*
 * Builds the option set for a remote-controlled device. It holds a single power entry whose only
 * value is 1, tied to a status id chosen by device type.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.LinkedHashMap;

public class RemoteCtrlDevIds {

    public static LinkedHashMap<String, KeyValue> getOptions(Device device) {

        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();

        LinkedHashMap<String, Integer> keyValues = new LinkedHashMap<>();
        keyValues.put(getAppContext().getResources().getString(R.string.power), 1);
        options.put(getAppContext().getResources().getString(R.string.power), new KeyValue(
                getPowerSourceId(device),
        keyValues));
        return options;

    }

    private static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Type 70001 uses id 2, types 83 and 85 use 1, and every other type falls back to 0.
     */
    public static int getPowerSourceId(Device device) {
        if (device.getDeviceType() == 70001) {
            return 2;
        }
        if (device.getDeviceType() == 83
                || device.getDeviceType() == 85) {
            return 1;
        }
        return 0;
    }
}
