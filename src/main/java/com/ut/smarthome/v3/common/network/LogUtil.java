/*
 * Routes HTTP log lines either to JsonLog or to BaseLog, and defines the integer levels that
 * LogType limits callers to.
 */
package com.ut.smarthome.v3.common.network;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Log output of the HTTP layer: JSON bodies are pretty-printed through JsonLog, other lines go to
 * BaseLog at the given level (1 verbose, 3 info, 4 warn, 5 error, 6 wtf).
 */
public class LogUtil {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final int V = 1;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;
    public static final int A = 6;

    /**
     * With SOURCE retention the check exists only at compile time; at run time any int can reach
     * printLog.
     */
    @IntDef({V, I, W, E, A})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
    }

    public static void printLog(boolean isJson, @LogType int type, String tag, String msg) {
        if (isJson) {
            // The JSON branch does not pass type on, so the level chosen by the caller has no
            // effect on JSON output.
            JsonLog.printJson(tag, msg, "");
        } else {
            BaseLog.printDefault(type, tag, msg);
        }
    }
}
