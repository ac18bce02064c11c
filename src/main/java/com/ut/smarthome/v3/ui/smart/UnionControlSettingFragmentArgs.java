/*
 * Reads the union control settings screen's linkageId and linkageDescription from a navigation
 * Bundle into a map and compares instances by value. A missing linkageId becomes -1, and a missing
 * description becomes the literal text "null", which is distinct from an actual null value.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class UnionControlSettingFragmentArgs {
    private final HashMap arguments = new HashMap();

    private UnionControlSettingFragmentArgs() {
    }

    @NonNull
    public static UnionControlSettingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        UnionControlSettingFragmentArgs __result = new UnionControlSettingFragmentArgs();
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(UnionControlSettingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("linkageId")) {
            long linkageId;
            linkageId = bundle.getLong("linkageId");
            __result.arguments.put("linkageId", linkageId);
        } else {
            __result.arguments.put("linkageId", -1L);
        }
        // A key that is present with a null value stores null, so getLinkageDescription can return
        // either null or the text "null".
        if (bundle.containsKey("linkageDescription")) {
            String linkageDescription;
            linkageDescription = bundle.getString("linkageDescription");
            __result.arguments.put("linkageDescription", linkageDescription);
        } else {
            __result.arguments.put("linkageDescription", "null");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLinkageDescription() {
        return (String) arguments.get("linkageDescription");
    }

    public long getLinkageId() {
        // fromBundle always stores a long here, so this unboxing always has a value.
        return (long) arguments.get("linkageId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UnionControlSettingFragmentArgs that = (UnionControlSettingFragmentArgs) object;
        if (arguments.containsKey("linkageId") != that.arguments.containsKey("linkageId")) {
            return false;
        }
        if (getLinkageId() != that.getLinkageId()) {
            return false;
        }
        if (arguments.containsKey("linkageDescription") != that.arguments.containsKey("linkageDescription")) {
            return false;
        }
        // Null-safe comparison: two null descriptions count as equal.
        if (getLinkageDescription() != null ? !getLinkageDescription().equals(that.getLinkageDescription()) : that.getLinkageDescription() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The long is folded into an int the same way as in the directions classes; for example,
        // linkageId -1 contributes 0.
        result = 31 * result + (int) (getLinkageId() ^ (getLinkageId() >>> 32));
        result = 31 * result + (getLinkageDescription() != null ? getLinkageDescription().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UnionControlSettingFragmentArgs{"
                + "linkageId=" + getLinkageId()
                + ", linkageDescription=" + getLinkageDescription()
                + "}";
    }
}
