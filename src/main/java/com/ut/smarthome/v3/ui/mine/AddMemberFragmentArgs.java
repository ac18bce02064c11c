/*
 * Rebuilds two navigation arguments, a SmartHomeInfo and a member account string, from a Bundle
 * and returns them through typed getters. The constructor is private, so fromBundle is the only
 * way to get an instance. fromBundle fills the private map that the getters, equals, hashCode and
 * toString all read. A key missing from the bundle becomes a null entry, so every instance holds
 * both keys.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class AddMemberFragmentArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private AddMemberFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AddMemberFragmentArgs fromBundle(Bundle bundle) {
        AddMemberFragmentArgs __args = new AddMemberFragmentArgs();
        // Set before any value is read so the bundle can rebuild the app's own SmartHomeInfo class
        // when it was stored as a Parcelable or Serializable.
        bundle.setClassLoader(AddMemberFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smartHomeInfoArg")) {
            // The check is on the declared class, not on the value, so it gives the same answer on
            // every call. If the type were neither kind, a bundle that carries the key would throw
            // here instead of being read.
            if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
                __args.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            } else {
                throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key and a key stored with a null value both end up as a null entry, so
            // callers cannot tell them apart.
            __args.arguments.put("smartHomeInfoArg", null);
        }
        if (bundle.containsKey("memberAccountArg")) {
            String memberAccountArg = bundle.getString("memberAccountArg");
            __args.arguments.put("memberAccountArg", memberAccountArg);
        } else {
            __args.arguments.put("memberAccountArg", null);
        }
        return __args;
    }

    @SuppressWarnings("unchecked")
    public String getMemberAccount() {
        return (String) arguments.get("memberAccountArg");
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
        AddMemberFragmentArgs that = (AddMemberFragmentArgs) object;
        // fromBundle puts both keys on every path, so these containsKey checks always agree
        // between two instances. Equality therefore rests on the two values, compared null-safely.
        if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
            return false;
        }
        if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
            return false;
        }
        if (arguments.containsKey("memberAccountArg") != that.arguments.containsKey("memberAccountArg")) {
            return false;
        }
        if (getMemberAccount() != null ? !getMemberAccount().equals(that.getMemberAccount()) : that.getMemberAccount() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The fields are folded in the order SmartHomeInfo, then account. With both values null
        // the hash is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
        result = 31 * result + (getMemberAccount() != null ? getMemberAccount().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddMemberFragmentArgs{" +
            "smartHomeInfoArg=" + getSmartHomeInfo() +
            ", memberAccountArg=" + getMemberAccount() +
        "}";
    }
}
