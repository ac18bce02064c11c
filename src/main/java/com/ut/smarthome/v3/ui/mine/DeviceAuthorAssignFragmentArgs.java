/*
 * Turns the argument Bundle of the device-author-assign screen into a read-only holder with five
 * values: a SmartHomeInfo, an array of selected ids, a member id, a SmartHomeMember and an
 * add-member flag. fromBundle is the only factory. It sets the class loader, then reads each key
 * in turn and stores a default of null, 0L or false when a key is absent. Because every key is
 * always stored, the presence checks in equals always agree for two instances built this way, and
 * the primitive getters never unbox a null.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class DeviceAuthorAssignFragmentArgs {
    /**
     * After fromBundle returns, the map holds all five keys, some mapped to null.
     */
    private final HashMap arguments = new HashMap();

    private DeviceAuthorAssignFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DeviceAuthorAssignFragmentArgs fromBundle(Bundle bundle) {
        DeviceAuthorAssignFragmentArgs __result = new DeviceAuthorAssignFragmentArgs();
        // The class loader is set before any get so the bundle can rebuild the app's own
        // Parcelable or Serializable classes; a null bundle throws here.
        bundle.setClassLoader(DeviceAuthorAssignFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            SmartHomeInfo smartHomeInfoArg;
            // The class check decides only whether reading is allowed; the value itself comes from
            // the untyped get, and a value of another type makes the cast throw
            // ClassCastException.
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
        } else {
            // An absent home info is stored as null instead of left out, which keeps the map's key
            // set fixed.
            __result.arguments.put("smartHomeInfoArg", null);
        }
        if (bundle.containsKey("selectIdsArg")) {
            // Reads the ids as a long array; a key holding something else yields null from
            // getLongArray instead of throwing.
            long[] selectIdsArg = bundle.getLongArray("selectIdsArg");
            __result.arguments.put("selectIdsArg", selectIdsArg);
        } else {
            __result.arguments.put("selectIdsArg", null);
        }
        if (bundle.containsKey("memberId")) {
            long memberId = bundle.getLong("memberId");
            __result.arguments.put("memberId", memberId);
        } else {
            // An absent member id falls back to 0L, the same as an explicit 0.
            __result.arguments.put("memberId", 0L);
        }
        if (bundle.containsKey("member")) {
            SmartHomeMember member;
            if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
                member = (SmartHomeMember) bundle.get("member");
            } else {
                throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("member", member);
        } else {
            __result.arguments.put("member", null);
        }
        if (bundle.containsKey("addMemberArg")) {
            boolean addMemberArg = bundle.getBoolean("addMemberArg");
            __result.arguments.put("addMemberArg", addMemberArg);
        } else {
            // An absent flag defaults to false, so getAddMemberArg is false both when unset and
            // when sent as false.
            __result.arguments.put("addMemberArg", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddMemberArg() {
        // Safe to unbox because fromBundle always stores a Boolean under this key.
        return (boolean) arguments.get("addMemberArg");
    }

    @SuppressWarnings("unchecked")
    public SmartHomeMember getMember() {
        return (SmartHomeMember) arguments.get("member");
    }

    @SuppressWarnings("unchecked")
    public long getMemberId() {
        // Always backed by a stored Long, 0 when the bundle had no "memberId".
        return (long) arguments.get("memberId");
    }

    @SuppressWarnings("unchecked")
    public long[] getSelectIdsArg() {
        // Returns null when the bundle had no "selectIdsArg" or held null there.
        return (long[]) arguments.get("selectIdsArg");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DeviceAuthorAssignFragmentArgs that = (DeviceAuthorAssignFragmentArgs) object;
        // Each field is checked for presence, then value, in the same order as fromBundle reads
        // them.
        if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
            return false;
        }
        if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
            return false;
        }
        if (arguments.containsKey("selectIdsArg") != that.arguments.containsKey("selectIdsArg")) {
            return false;
        }
        if (getSelectIdsArg() != null ? !getSelectIdsArg().equals(that.getSelectIdsArg()) : that.getSelectIdsArg() != null) {
            return false;
        }
        if (arguments.containsKey("memberId") != that.arguments.containsKey("memberId")) {
            return false;
        }
        if (getMemberId() != that.getMemberId()) {
            return false;
        }
        if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
            return false;
        }
        if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
            return false;
        }
        if (arguments.containsKey("addMemberArg") != that.arguments.containsKey("addMemberArg")) {
            return false;
        }
        if (getAddMemberArg() != that.getAddMemberArg()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfoArg() {
        return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
        // Arrays.hashCode returns 0 for a null array and otherwise hashes by element, so a missing
        // id list contributes 0.
        result = 31 * result + Arrays.hashCode(getSelectIdsArg());
        result = 31 * result + (int) (getMemberId() ^ (getMemberId() >>> 32));
        result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
        // The flag adds 1 for true and 0 for false; with every value at its default the result is
        // 31^5 = 28629151.
        result = 31 * result + (getAddMemberArg() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceAuthorAssignFragmentArgs{"
                + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                + ", selectIdsArg=" + getSelectIdsArg()
                + ", memberId=" + getMemberId()
                + ", member=" + getMember()
                + ", addMemberArg=" + getAddMemberArg()
                + "}";
    }
}
