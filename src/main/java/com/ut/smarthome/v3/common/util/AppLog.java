/*
 * Writes errors under one fixed tag; String.valueOf turns a null message into the text "null".
 */
package com.ut.smarthome.v3.common.util;

import android.util.Log;

/**
 * Error log of the lock module's screens.
 */
public class AppLog {
    private static final String TAG = "SmartHome";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
