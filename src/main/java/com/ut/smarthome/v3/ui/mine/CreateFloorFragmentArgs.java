/*
 * Reads the argument Bundle of the create-floor screen into a read-only holder with one long,
 * orgIdArg. fromBundle is the only way to get an instance, and it always stores the key, with 0
 * when the bundle lacks it.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import java.util.HashMap;

public class CreateFloorFragmentArgs {
    private final HashMap arguments = new HashMap();

    private CreateFloorFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CreateFloorFragmentArgs fromBundle(Bundle bundle) {
        CreateFloorFragmentArgs __result = new CreateFloorFragmentArgs();
        // The bundle must not be null, or this call throws NullPointerException before any key is
        // read.
        bundle.setClassLoader(CreateFloorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("orgIdArg")) {
            long orgIdArg = bundle.getLong("orgIdArg");
            __result.arguments.put("orgIdArg", orgIdArg);
        } else {
            // A missing key becomes 0L, so getOrgIdArg never unboxes a null.
            __result.arguments.put("orgIdArg", 0L);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getOrgIdArg() {
        // Unboxes the stored Long; 0 means the key was absent or the sender passed 0, and the two
        // cases cannot be told apart.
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
        CreateFloorFragmentArgs that = (CreateFloorFragmentArgs) object;
        if (arguments.containsKey("orgIdArg") != that.arguments.containsKey("orgIdArg")) {
            return false;
        }
        if (getOrgIdArg() != that.getOrgIdArg()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the long into an int by XOR of its two halves; for 4294967296 (1L<<32) the halves
        // give 1 ^ 0, so the result is 31 + 1 = 32.
        result = 31 * result + (int) (getOrgIdArg() ^ (getOrgIdArg() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CreateFloorFragmentArgs{"
                + "orgIdArg=" + getOrgIdArg()
                + "}";
    }
}
