/*
 * Reads the "rids" int array out of a navigation argument bundle and holds it for the receiving
 * screen. fromBundle is the only way to build an instance, and it throws when the array is absent
 * or null, so getRids on a built instance returns a non-null array. equals, hashCode and toString
 * are all keyed on that single value.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;

public class InfraredControllerDebugFragmentArgs {

    private final HashMap values = new HashMap();

    private InfraredControllerDebugFragmentArgs() {
    }

    @NonNull
    public static InfraredControllerDebugFragmentArgs fromBundle(@NonNull Bundle bundle) {
        InfraredControllerDebugFragmentArgs __infraredControllerDebugFragmentArgs = new InfraredControllerDebugFragmentArgs();
        // Sets the class loader the bundle uses when unparceling its contents, so app classes
        // inside it can be resolved.
        bundle.setClassLoader(InfraredControllerDebugFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null both throw IllegalArgumentException; no default
        // is used.
        if (bundle.containsKey("rids")) {
            int[] rids;
            rids = bundle.getIntArray("rids");
            if (rids == null) {
                throw new IllegalArgumentException("Argument \"rids\" is marked as non-null but was passed a null value.");
            }
            __infraredControllerDebugFragmentArgs.values.put("rids", rids);
        } else {
            throw new IllegalArgumentException("Required argument \"rids\" is missing and does not have an android:defaultValue");
        }
        return __infraredControllerDebugFragmentArgs;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getRids() {
        // Returns the array object stored by fromBundle; no copy is made here.
        return (int[]) values.get("rids");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InfraredControllerDebugFragmentArgs that = (InfraredControllerDebugFragmentArgs) object;
        if (values.containsKey("rids") != that.values.containsKey("rids")) {
            return false;
        }
        if (getRids() != null ? !getRids().equals(that.getRids()) : that.getRids() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the array's contents with Arrays.hashCode, starting from 1 and scaling by 31.
        int result = 1;
        result = 31 * result + (java.util.Arrays.hashCode(getRids()));
        return result;
    }

    @Override
    public String toString() {
        return "InfraredControllerDebugFragmentArgs{"
                + "rids=" + getRids()
                + "}";
    }
}
