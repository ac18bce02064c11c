/*
 * Extracts one SmartHomeInfo argument from a Bundle into a private map and returns it through
 * getSmartHomeInfo. Instances come only from fromBundle. Equality, hashing and the string form all
 * go through that getter, so two instances holding equal values are equal.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class PayFragmentArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private PayFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PayFragmentArgs fromBundle(Bundle bundle) {
        PayFragmentArgs __args = new PayFragmentArgs();
        // Needed so the bundle can load SmartHomeInfo when reading it back as a Parcelable or
        // Serializable.
        bundle.setClassLoader(PayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
                __args.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key is stored as null rather than skipped, so the map always holds the
            // key.
            __args.arguments.put("smartHomeInfoArg", null);
        }
        return __args;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
        return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PayFragmentArgs that = (PayFragmentArgs) object;
        // Cannot differ for instances from fromBundle. The real comparison is the null-safe equals
        // in the next check.
        if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
            return false;
        }
        if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no SmartHomeInfo the result is 31. Otherwise it is 31 plus the info's own hash,
        // with int overflow wrapping.
        result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PayFragmentArgs{" +
            "smartHomeInfoArg=" + getSmartHomeInfo() +
        "}";
    }
}
