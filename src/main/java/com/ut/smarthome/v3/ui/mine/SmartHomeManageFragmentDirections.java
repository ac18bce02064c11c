/*
 * Packages the navigation from the smart-home-manage screen to the smart-home-info screen as a
 * NavDirections value with one optional SmartHomeInfo argument. A caller takes an empty action
 * from the static factory, may chain setSmartHomeInfoArg, and passes it on. The navigation
 * controller then reads getActionId and the Bundle from getArguments. The private map is the only
 * state.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SmartHomeManageFragmentDirections {
    public static ActionSmartHomeManageFragmentToSmartHomeInfoFragment actionSmartHomeManageFragmentToSmartHomeInfoFragment(

    ) {
        // The new action has no argument set until setSmartHomeInfoArg is called.
        return new ActionSmartHomeManageFragmentToSmartHomeInfoFragment();
    }

    public static class ActionSmartHomeManageFragmentToSmartHomeInfoFragment implements NavDirections {
        /**
         * Contains "smartHomeInfoArg" only after the setter runs, even with a null value.
         */
        private final HashMap arguments = new HashMap();

        private ActionSmartHomeManageFragmentToSmartHomeInfoFragment(

        ) {
        }

        @SuppressWarnings("unchecked")
        public ActionSmartHomeManageFragmentToSmartHomeInfoFragment setSmartHomeInfoArg(
                SmartHomeInfo smartHomeInfoArg) {
            // Replaces any earlier value and returns this so calls can chain.
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The key is written on every path, so the receiving screen's argument reader always
            // finds it, with null when nothing was set.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // Null goes through putParcelable no matter which interface SmartHomeInfo
                // supports.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Reached only for a non-null value when SmartHomeInfo implements neither
                    // Parcelable nor Serializable.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfoArg() {
            // Returns null for both an unset argument and one set to null.
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public int getActionId() {
            return R.id.action_smartHomeManageFragment_to_smartHomeInfoFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSmartHomeManageFragmentToSmartHomeInfoFragment that = (ActionSmartHomeManageFragmentToSmartHomeInfoFragment) object;
            // An action set to null and one never set differ here even though their getters both
            // return null.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With no argument this yields 31, and the next step gives 961 + actionId.
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSmartHomeManageFragmentToSmartHomeInfoFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }
}
