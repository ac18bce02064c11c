/*
 * Identifies the vendor ROM by reading system properties through the getprop command and caches
 * the result, so only the first isRom call pays for the shell runs. Properties are probed in a
 * fixed order, and the first non-empty one names the ROM. Flyme is recognised from Build.DISPLAY,
 * and any other device falls back to its upper-cased manufacturer. The is* shortcuts all go
 * through isRom, and isRestrictedRom combines some of them with a root check and the SDK level.
 */
package com.ut.module_lock.utils.helper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 判断是否是MIUI的工具类
 */
public class RomUtils {
    /**
     * Null until the first isRom call; after that every call compares against this cached name
     * without running getprop again.
     */
    private static String romName = null;
    /**
     * Holds the value of the property that matched, Build.DISPLAY for Flyme, or "unknown" when the
     * manufacturer was used.
     */
    private static String propValue;

    /**
     * 是否是给定的rom的值
     */
    public static boolean isRom(String name) {
        if (romName != null) {
            return romName.equals(name);
        }
        // Each assignment stores the probed value before the emptiness test, so propValue ends up
        // holding the first non-empty one. Order matters: a device reporting both the MIUI and the
        // EMUI property is named MIUI.
        if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else if (!TextUtils.isEmpty(propValue = getSystemProperty("ro.build.version.oneplus"))) {
            romName = "ONEPLUS";
        } else {
            propValue = android.os.Build.DISPLAY;
            if (propValue.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                propValue = "unknown";
                // Any other device is named by its upper-cased manufacturer, which isRom can match
                // like any other name.
                romName = android.os.Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(name);
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Returns the first output line, which is null when getprop prints nothing. A null
            // from the catch means the command could not be run or read.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isRestrictedRom() {
        // True when any of the checks holds; the SDK test alone covers every device above Android
        // 9 (API 28), whatever its vendor.
        return RootChecker.check() || isOppo() || isOnePlus() || isVivo() || isMiui() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public static boolean isFlyme() {
        return isRom("FLYME");
    }

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isOnePlus() {
        return isRom("ONEPLUS");
    }

    public static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isVivo() {
        return isRom("VIVO");
    }
}
