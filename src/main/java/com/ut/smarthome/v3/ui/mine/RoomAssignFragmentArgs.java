/*
 * Recreates a SmartHomeInfo and a Device from a navigation Bundle and keeps them in a private map
 * behind two typed getters. fromBundle handles each key the same way: it checks once that the
 * declared class can travel in a bundle, then casts the stored value, or stores null when the key
 * is missing. equals compares both values null-safely. hashCode folds them in the order
 * SmartHomeInfo, then Device.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class RoomAssignFragmentArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private RoomAssignFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RoomAssignFragmentArgs fromBundle(Bundle bundle) {
        RoomAssignFragmentArgs __args = new RoomAssignFragmentArgs();
        // Without the app's class loader the bundle could fail to rebuild SmartHomeInfo or Device
        // when reading them back.
        bundle.setClassLoader(RoomAssignFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
                __args.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __args.arguments.put("smartHomeInfoArg", null);
        }
        // Handled independently of the first key, so either argument can be present without the
        // other.
        if (bundle.containsKey("deviceArg")) {
            if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
                Device deviceArg = (Device) bundle.get("deviceArg");
                __args.arguments.put("deviceArg", deviceArg);
            } else {
                // Throws even when the bundle holds a value, because the declared type, not the
                // value, decides.
                throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __args.arguments.put("deviceArg", null);
        }
        return __args;
    }

    @SuppressWarnings("unchecked")
    public Device getDevice() {
        return (Device) arguments.get("deviceArg");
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
        RoomAssignFragmentArgs that = (RoomAssignFragmentArgs) object;
        if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
            return false;
        }
        if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
            return false;
        }
        // Both sides always hold this key, since fromBundle puts it on either branch.
        if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
            return false;
        }
        if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
        // Example: with both values null the hash is 31 * 31 = 961. Field order counts, so
        // swapping these two lines changes the hash of any instance whose two values hash
        // differently.
        result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RoomAssignFragmentArgs{" +
            "smartHomeInfoArg=" + getSmartHomeInfo() +
            ", deviceArg=" + getDevice() +
        "}";
    }
}
