/*
 * Rebuilds the single SmartHomeHost navigation argument from a Bundle and returns it through
 * getSmartHomeHost. The constructor is private, so fromBundle is the only factory. fromBundle
 * stores the value, or null when the key is absent, in the map that equals, hashCode and toString
 * read.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeHost;

import java.io.Serializable;
import java.util.HashMap;

public class ModifyHostPasswordFragmentArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private ModifyHostPasswordFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ModifyHostPasswordFragmentArgs fromBundle(Bundle bundle) {
        ModifyHostPasswordFragmentArgs __args = new ModifyHostPasswordFragmentArgs();
        // Lets the bundle find the app's SmartHomeHost class when it unmarshals the stored value.
        bundle.setClassLoader(ModifyHostPasswordFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeHostArg")) {
            // This is a check on the class, so its result never varies. If SmartHomeHost were
            // neither Parcelable nor Serializable, any bundle carrying the key would throw here.
            if (Parcelable.class.isAssignableFrom(SmartHomeHost.class) || Serializable.class.isAssignableFrom(SmartHomeHost.class)) {
                SmartHomeHost smartHomeHostArg = (SmartHomeHost) bundle.get("smartHomeHostArg");
                __args.arguments.put("smartHomeHostArg", smartHomeHostArg);
            } else {
                throw new UnsupportedOperationException(SmartHomeHost.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key is kept as a null entry, so getSmartHomeHost returns null instead of
            // failing.
            __args.arguments.put("smartHomeHostArg", null);
        }
        return __args;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeHost getSmartHomeHost() {
        return (SmartHomeHost) arguments.get("smartHomeHostArg");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ModifyHostPasswordFragmentArgs that = (ModifyHostPasswordFragmentArgs) object;
        // Always equal for instances from fromBundle, which stores the key on both branches. The
        // null-safe value check below decides.
        if (arguments.containsKey("smartHomeHostArg") != that.arguments.containsKey("smartHomeHostArg")) {
            return false;
        }
        if (getSmartHomeHost() != null ? !getSmartHomeHost().equals(that.getSmartHomeHost()) : that.getSmartHomeHost() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null host hashes to 31 * 1 + 0 = 31.
        result = 31 * result + (getSmartHomeHost() != null ? getSmartHomeHost().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ModifyHostPasswordFragmentArgs{" +
            "smartHomeHostArg=" + getSmartHomeHost() +
        "}";
    }
}
