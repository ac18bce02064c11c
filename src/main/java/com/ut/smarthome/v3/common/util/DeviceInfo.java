/*
 * Reads the phone's brand and model strings straight from android.os.Build.
 */
package com.ut.smarthome.v3.common.util;

import android.os.Build;

/**
 * The phone's maker and model.
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
