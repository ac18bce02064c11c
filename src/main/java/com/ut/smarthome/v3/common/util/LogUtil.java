/*
 * Forwards messages to android.util.Log at debug, info or error level; the several names at one
 * level behave identically.
 */
package com.ut.smarthome.v3.common.util;

import android.util.Log;

/**
 * The app's log calls: every line goes to android.util.Log under the tag "SmartHome" unless a tag
 * is given; the *Format methods use String.format.
 */
public class LogUtil {
    private static final String TAG = "SmartHome";

    public static void logEmpty(String msg) {
        // String.valueOf turns a null message into "null", so Log never gets null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logFormat(String format, Object... args) {
        // Formatting uses the default locale; a format that does not match its arguments throws
        // IllegalFormatException.
        Log.d(TAG, String.format(format, args));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorFormat(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
