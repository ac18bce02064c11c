/*
 * Reads the key edit screen's argument back out of a Bundle. fromBundle requires a non-null
 * CustomRemoteControlKey under "cusomerRemoteKey", the same key the list edit screen's action
 * writes. It throws IllegalArgumentException when the key is missing or null, and
 * UnsupportedOperationException when the model class implements neither Parcelable nor
 * Serializable.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerAddCustomerkeyEditFragmentArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from fromBundle, which always stores the key before
     * returning.
     */
    private InfraredControllerAddCustomerkeyEditFragmentArgs() {
    }

    public static InfraredControllerAddCustomerkeyEditFragmentArgs fromBundle(Bundle bundle) {
        InfraredControllerAddCustomerkeyEditFragmentArgs __result = new InfraredControllerAddCustomerkeyEditFragmentArgs();
        // Sets the class loader before any value is read, so the Bundle can rebuild the app's own
        // model class when it unparcels.
        bundle.setClassLoader(InfraredControllerAddCustomerkeyEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cusomerRemoteKey")) {
            if (Parcelable.class.isAssignableFrom(CustomRemoteControlKey.class) || Serializable.class.isAssignableFrom(CustomRemoteControlKey.class)) {
                // bundle.get returns the value in whichever form it was stored, so this one cast
                // serves both the putParcelable and the putSerializable paths.
                CustomRemoteControlKey cusomerRemoteKey = (CustomRemoteControlKey) bundle.get("cusomerRemoteKey");
                if (cusomerRemoteKey == null) {
                    throw new IllegalArgumentException("Argument \"cusomerRemoteKey\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("cusomerRemoteKey", cusomerRemoteKey);
            } else {
                throw new UnsupportedOperationException(CustomRemoteControlKey.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // There is no default, so opening the screen without this argument fails at once here
            // rather than later on a null key.
            throw new IllegalArgumentException("Required argument \"cusomerRemoteKey\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public CustomRemoteControlKey getCusomerRemoteKey() {
        return (CustomRemoteControlKey) arguments.get("cusomerRemoteKey");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InfraredControllerAddCustomerkeyEditFragmentArgs that = (InfraredControllerAddCustomerkeyEditFragmentArgs) object;
        if (arguments.containsKey("cusomerRemoteKey") != that.arguments.containsKey("cusomerRemoteKey")) {
            return false;
        }
        if (getCusomerRemoteKey() != null ? !getCusomerRemoteKey().equals(that.getCusomerRemoteKey()) : that.getCusomerRemoteKey() != null) {
            return false;
        }
        // There is no action id here, so equality rests on the argument alone.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same field as equals, so equal instances hash alike; a null key would give 31,
        // though fromBundle never stores one.
        result = 31 * result + (getCusomerRemoteKey() != null ? getCusomerRemoteKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InfraredControllerAddCustomerkeyEditFragmentArgs{"
                + "cusomerRemoteKey=" + getCusomerRemoteKey()
                + "}";
    }
}
