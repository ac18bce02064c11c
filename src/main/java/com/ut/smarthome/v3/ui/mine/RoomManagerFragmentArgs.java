/*
 * Turns a navigation Bundle into a typed holder for one SmartHomeInfo argument. fromBundle, the
 * only factory, sets the bundle's class loader and checks that SmartHomeInfo can be carried in a
 * bundle. It then stores the value, or null. getSmartHomeInfo reads the value back, and equals,
 * hashCode and toString are built on that getter.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class RoomManagerFragmentArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private RoomManagerFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RoomManagerFragmentArgs fromBundle(Bundle bundle) {
        RoomManagerFragmentArgs __args = new RoomManagerFragmentArgs();
        // Must come before bundle.get, the call that reads the stored SmartHomeInfo back out of
        // the bundle.
        bundle.setClassLoader(RoomManagerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                // The cast throws ClassCastException if something other than a SmartHomeInfo was
                // stored under this key.
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
                __args.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key becomes a null entry, so getSmartHomeInfo returns null rather than
            // failing.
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
        RoomManagerFragmentArgs that = (RoomManagerFragmentArgs) object;
        // Never differs between two instances from fromBundle, since both branches above store the
        // key.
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
        // A null info hashes to 31. Otherwise the result is 31 plus the info's own hash, with int
        // overflow wrapping.
        result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RoomManagerFragmentArgs{" +
            "smartHomeInfoArg=" + getSmartHomeInfo() +
        "}";
    }
}
