/*
 * Reads the argument Bundle of the unit-info screen into a read-only holder with one long,
 * orgIdArg. fromBundle is the only way to build it, and it always stores the key, with 0 when the
 * bundle lacks it.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import java.util.HashMap;

public class UnitInfoFragmentArgs {
    private final HashMap arguments = new HashMap();

    private UnitInfoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static UnitInfoFragmentArgs fromBundle(Bundle bundle) {
        UnitInfoFragmentArgs __result = new UnitInfoFragmentArgs();
        // A null bundle throws NullPointerException here, before any key is read.
        bundle.setClassLoader(UnitInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("orgIdArg")) {
            long orgIdArg = bundle.getLong("orgIdArg");
            __result.arguments.put("orgIdArg", orgIdArg);
        } else {
            // A missing key becomes 0L, so the getter's unboxing never meets a null.
            __result.arguments.put("orgIdArg", 0L);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getOrgIdArg() {
        // Returns 0 both when the key was absent and when 0 was sent.
        return (long) arguments.get("orgIdArg");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UnitInfoFragmentArgs that = (UnitInfoFragmentArgs) object;
        if (arguments.containsKey("orgIdArg") != that.arguments.containsKey("orgIdArg")) {
            return false;
        }
        // Compares the primitive values directly; the presence check above always passes for
        // instances from fromBundle.
        if (getOrgIdArg() != that.getOrgIdArg()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The long is folded by XOR of its high and low halves; for orgIdArg 7 the high half is 0,
        // giving 31 + 7 = 38.
        result = 31 * result + (int) (getOrgIdArg() ^ (getOrgIdArg() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "UnitInfoFragmentArgs{"
                + "orgIdArg=" + getOrgIdArg()
                + "}";
    }
}
