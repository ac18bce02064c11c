/*
 * Wraps android.util.Log behind one global switch, with tagged instances that prefix each message
 * with the caller's thread, file, line and method. The getters create each of the three shared
 * instances on first use and return the same one afterwards. The static enabled flag is shared by
 * all instances and starts false, so nothing is written until setEnabled(true) is called.
 */
package syledex.orvibo.com.config.util;

import android.util.Log;

import java.util.Hashtable;

public class HomeMateLogger {
    private static HomeMateLogger commLogger;
    private static HomeMateLogger defaultLogger;
    private static HomeMateLogger commandLogger;
    private static boolean enabled;
    private static Hashtable<String, HomeMateLogger> loggers = new Hashtable();
    /**
     * The instance tag only starts the location text; every Log call uses the fixed log tag
     * "HomeMate".
     */
    private String tag;

    private HomeMateLogger(String tag) {
        this.tag = tag;
    }

    public static void setEnabled(boolean enabled) {
        HomeMateLogger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static HomeMateLogger getCommLogger() {
        if (commLogger == null) {
            commLogger = new HomeMateLogger("comm");
        }
        return commLogger;
    }

    public static HomeMateLogger getCommandLogger() {
        if (commandLogger == null) {
            commandLogger = new HomeMateLogger("@jsmith@ ");
        }
        return commandLogger;
    }

    public static HomeMateLogger getDefaultLogger() {
        if (defaultLogger == null) {
            defaultLogger = new HomeMateLogger("jdoe");
        }
        return defaultLogger;
    }

    private String getCallerLocation() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements == null) {
            return null;
        }
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement element = stackTraceElements[i];
            if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName()) && !element.getClassName().equals(HomeMateLogger.class.getName())) {
                return this.tag + "[ " + Thread.currentThread().getName() + ": " + element.getFileName() + ":" + element.getLineNumber() + " " + element.getMethodName() + "() ]";
            }
        }
        return null;
    }

    public void logError(Exception e) {
        if (isEnabled() && isEnabled()) {
            // The instance tag and caller location are not used; the detail comes from the
            // exception's stack trace.
            Log.e("HomeMate", "error", e);
        }
    }

    public void logInfo(Object obj) {
        if (isEnabled()) {
            String location = getCallerLocation();
            if (isEnabled()) {
                // Without a location, obj.toString() is called directly, so a null obj throws a
                // NullPointerException; with a location, a null obj is written as "null".
                Log.i("HomeMate", location != null ? location + " - " + obj : obj.toString());
            }
        }
    }

    public void logDebug(Object obj) {
        if (isEnabled()) {
            String location = getCallerLocation();
            if (isEnabled()) {
                if (location != null) {
                    obj = location + " - " + obj;
                }
                obj.toString();
            }
        }
    }

    public void logVerbose(Object obj) {
        if (isEnabled()) {
            String location = getCallerLocation();
            if (isEnabled()) {
                Log.v("HomeMate", location != null ? location + " - " + obj : obj.toString());
            }
        }
    }
}
