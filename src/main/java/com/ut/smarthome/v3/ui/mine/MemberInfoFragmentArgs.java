/*
 * Holds the two navigation arguments for the member-info screen, a SmartHomeInfo and a
 * SmartHomeMember, read out of a Bundle. fromBundle is the only way to get an instance, since the
 * constructor is private. It fills the arguments map under the keys "smartHomeInfoArg" and
 * "smartHomeMemberArg". The typed getters, equals, hashCode and toString all read back through
 * that map.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

import java.io.Serializable;
import java.util.HashMap;

public class MemberInfoFragmentArgs {

    /**
     * Raw map keyed by argument name; fromBundle puts both keys every time, storing null for a key
     * the bundle lacks.
     */
    private final HashMap arguments = new HashMap();

    private MemberInfoFragmentArgs() {
    }

    @NonNull
    public
    static MemberInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MemberInfoFragmentArgs __result = new MemberInfoFragmentArgs();
        // Sets the class loader so the bundle can rebuild the app's own Parcelable or Serializable
        // classes when get is called.
        bundle.setClassLoader(MemberInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            SmartHomeInfo smartHomeInfoArg;
            // The type test is on the classes themselves, so it gives the same answer on every
            // call; when it fails the method throws instead of returning.
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
        } else {
            // An absent key and a key holding null both end up as a null value, so the getters
            // return null in either case.
            __result.arguments.put("smartHomeInfoArg", null);
        }
        if (bundle.containsKey("smartHomeMemberArg")) {
            SmartHomeMember smartHomeMemberArg;
            if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
                smartHomeMemberArg = (SmartHomeMember) bundle.get("smartHomeMemberArg");
            } else {
                throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("smartHomeMemberArg", smartHomeMemberArg);
        } else {
            __result.arguments.put("smartHomeMemberArg", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfo() {
        return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeMember getSmartHomeMember() {
        return (SmartHomeMember) arguments.get("smartHomeMemberArg");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MemberInfoFragmentArgs that = (MemberInfoFragmentArgs) object;
        // Because fromBundle always stores both keys, these key checks match for any two instances
        // and the result rests on the value comparisons.
        if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
            return false;
        }
        if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
            return false;
        }
        if (arguments.containsKey("smartHomeMemberArg") != that.arguments.containsKey("smartHomeMemberArg")) {
            return false;
        }
        if (getSmartHomeMember() != null ? !getSmartHomeMember().equals(that.getSmartHomeMember()) : that.getSmartHomeMember() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // With both values null the hash is 31 * (31 * 1 + 0) + 0 = 961.
        __result = 31 * __result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
        __result = 31 * __result + (getSmartHomeMember() != null ? getSmartHomeMember().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "MemberInfoFragmentArgs{"
                + "smartHomeInfoArg=" + getSmartHomeInfo()
                + ", smartHomeMemberArg=" + getSmartHomeMember()
                + "}";
    }
}
