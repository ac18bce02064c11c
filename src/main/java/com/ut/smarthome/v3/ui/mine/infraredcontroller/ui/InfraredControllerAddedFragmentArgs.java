/*
 * Reads the navigation arguments of the added-controller screen out of a Bundle into an internal
 * map and exposes them through typed getters. Instances come only from fromBundle, since the
 * constructor is private. After fromBundle, both keys are always in the map, holding null when the
 * bundle lacked them. As a result, equals and hashCode effectively compare only the stored values.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerAddedFragmentArgs {
    /**
     * Keys are "deviced" and "smarthomeInfo". The device key must match, spelling included, the
     * key the sender writes into the bundle.
     */
    private final HashMap arguments = new HashMap();

    private InfraredControllerAddedFragmentArgs() {
    }

    public static InfraredControllerAddedFragmentArgs fromBundle(Bundle bundle) {
        InfraredControllerAddedFragmentArgs infraredControllerAddedFragmentArgs = new InfraredControllerAddedFragmentArgs();
        // Setting the class loader before any read lets the bundle unmarshal the app's own model
        // classes.
        bundle.setClassLoader(InfraredControllerAddedFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviced")) {
            // The check runs on the Device class, not on the stored value. It throws only if
            // Device implements neither Parcelable nor Serializable, whatever the bundle holds.
            if (!Parcelable.class.isAssignableFrom(Device.class) && !Serializable.class.isAssignableFrom(Device.class)) {
                throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A value of another type stored under this key would throw ClassCastException at this
            // cast.
            Device device = (Device) bundle.get("deviced");
            infraredControllerAddedFragmentArgs.arguments.put("deviced", device);
        } else {
            // A missing key stores an explicit null, so callers cannot tell an absent device from
            // a null one.
            infraredControllerAddedFragmentArgs.arguments.put("deviced", null);
        }
        if (bundle.containsKey("smarthomeInfo")) {
            if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && !Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SmartHomeInfo smartHomeInfo = (SmartHomeInfo) bundle.get("smarthomeInfo");
            infraredControllerAddedFragmentArgs.arguments.put("smarthomeInfo", smartHomeInfo);
        } else {
            infraredControllerAddedFragmentArgs.arguments.put("smarthomeInfo", null);
        }
        return infraredControllerAddedFragmentArgs;
    }

    public Device getDevice() {
        return (Device) this.arguments.get("deviced");
    }

    public SmartHomeInfo getSmarthomeInfo() {
        return (SmartHomeInfo) this.arguments.get("smarthomeInfo");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && InfraredControllerAddedFragmentArgs.class == obj.getClass()) {
            InfraredControllerAddedFragmentArgs infraredControllerAddedFragmentArgs = (InfraredControllerAddedFragmentArgs) obj;
            // For instances built by fromBundle both maps always hold both keys, so this check
            // passes and the value comparison below decides.
            if (this.arguments.containsKey("deviced") != infraredControllerAddedFragmentArgs.arguments.containsKey("deviced")) {
                return false;
            }
            // Null-safe comparison: two null devices count as equal, while one null and one
            // non-null do not.
            if (getDevice() != null) {
                if (!getDevice().equals(infraredControllerAddedFragmentArgs.getDevice())) {
                    return false;
                }
            } else if (infraredControllerAddedFragmentArgs.getDevice() != null) {
                return false;
            }
            if (this.arguments.containsKey("smarthomeInfo") != infraredControllerAddedFragmentArgs.arguments.containsKey("smarthomeInfo")) {
                return false;
            }
            if (getSmarthomeInfo() != null) {
                if (!getSmarthomeInfo().equals(infraredControllerAddedFragmentArgs.getSmarthomeInfo())) {
                    return false;
                }
            } else if (infraredControllerAddedFragmentArgs.getSmarthomeInfo() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int deviceHash;
        int infoHash;
        if (getDevice() != null) {
            deviceHash = getDevice().hashCode();
        } else {
            deviceHash = 0;
        }
        // Example: device hash 5 and info hash 7 give (5 + 31) * 31 + 7 = 1123. Two null values
        // give 961.
        int result = (deviceHash + 31) * 31;
        if (getSmarthomeInfo() != null) {
            infoHash = getSmarthomeInfo().hashCode();
        } else {
            infoHash = 0;
        }
        return result + infoHash;
    }

    @Override
    public String toString() {
        return "InfraredControllerAddedFragmentArgs{deviced=" + getDevice() + ", smarthomeInfo=" + getSmarthomeInfo() + "}";
    }
}
