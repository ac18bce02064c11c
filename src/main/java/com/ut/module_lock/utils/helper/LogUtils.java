/*
 * Sets up the orhanobut Logger once, when the class loads, with two adapters: a logcat adapter
 * tagged CLOCKLOCK that shows five stack frames from offset seven without thread info, and a disk
 * adapter. The two logging methods forward to the Logger in com.ut.unilink.util, not to the one
 * configured here, and only while logEnabled is true.
 */
package com.ut.module_lock.utils.helper;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;

public class LogUtils {

    /**
     * Public and mutable. Setting it false stops logMessage and logTagged, but it cannot undo the
     * adapters the static block already added when the class loaded.
     */
    public static boolean logEnabled = true;

    static {
        if (logEnabled) {
            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.methodCount(5);
            builder.methodOffset(7);
            builder.tag("CLOCKLOCK");
            PrettyFormatStrategy logConfig = builder.build();
            Logger.addLogAdapter(new AndroidLogAdapter(logConfig));
            Logger.addLogAdapter(new DiskLogAdapter());
        }
    }

    public static void logMessage(String msg) {
        if (logEnabled) {
            com.ut.unilink.util.Logger.log(msg);
        }
    }

    public static void logTagged(String tag, String msg) {
        if (logEnabled) {
            com.ut.unilink.util.Logger.logTag(tag, msg);
        }
    }
}
