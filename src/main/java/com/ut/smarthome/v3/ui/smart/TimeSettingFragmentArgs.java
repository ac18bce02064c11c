/*
 * Reads the time-setting screen's isSelectPeriod flag from a navigation Bundle into a map,
 * defaulting to false when the key is missing. It exposes the flag with value-based equals,
 * hashCode and toString.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class TimeSettingFragmentArgs {
    private final HashMap arguments = new HashMap();

    private TimeSettingFragmentArgs() {
    }

    @NonNull
    public static TimeSettingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TimeSettingFragmentArgs __result = new TimeSettingFragmentArgs();
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(TimeSettingFragmentArgs.class.getClassLoader());
        // The key is stored on both branches, so the map always holds a boolean afterwards.
        if (bundle.containsKey("isSelectPeriod")) {
            boolean isSelectPeriod;
            isSelectPeriod = bundle.getBoolean("isSelectPeriod");
            __result.arguments.put("isSelectPeriod", isSelectPeriod);
        } else {
            __result.arguments.put("isSelectPeriod", false);
        }
        return __result;
    }

    public boolean isSelectPeriod() {
        // Because fromBundle always stores a value, this unboxing always has one to read.
        return (boolean) arguments.get("isSelectPeriod");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TimeSettingFragmentArgs that = (TimeSettingFragmentArgs) object;
        if (arguments.containsKey("isSelectPeriod") != that.arguments.containsKey("isSelectPeriod")) {
            return false;
        }
        if (isSelectPeriod() != that.isSelectPeriod()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (isSelectPeriod() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeSettingFragmentArgs{"
                + "isSelectPeriod=" + isSelectPeriod()
                + "}";
    }
}
