/*
 * Packages the navigation from the bind-host screen to the search-and-bind-host screen as a
 * NavDirections value, with one optional SmartHomeInfo argument. A caller gets an empty action
 * from the static factory, may chain setSmartHomeInfoArg, and hands the result to the navigation
 * controller. The controller reads getActionId and getArguments. The private map is the only
 * state, and it is filled only through the setter.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class BindHostFragmentDirections {
    public static ActionBindHostFragmentToSearchAndBindHostFragment actionBindHostFragmentToSearchAndBindHostFragment(

    ) {
        // Each call returns a new action whose map is empty, so the argument stays unset until
        // setSmartHomeInfoArg is called.
        return new ActionBindHostFragmentToSearchAndBindHostFragment();
    }

    public static class ActionBindHostFragmentToSearchAndBindHostFragment implements NavDirections {
        /**
         * Holds an entry only for arguments that were set; a missing key and a key mapped to null
         * are treated differently by getArguments and equals.
         */
        private final HashMap arguments = new HashMap();

        private ActionBindHostFragmentToSearchAndBindHostFragment(

        ) {
        }

        @SuppressWarnings("unchecked")
        public ActionBindHostFragmentToSearchAndBindHostFragment setSmartHomeInfoArg(
                SmartHomeInfo smartHomeInfoArg) {
            // A later call replaces the earlier value; passing null still records the key, so the
            // argument then counts as set.
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The bundle gets the "smartHomeInfoArg" key on every path, so the destination always
            // finds the key, with null when nothing was set.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // The class checks give the same answer on every call; a null value always goes
                // through putParcelable, because a null needs no Parcelable or Serializable
                // support.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Reached only when SmartHomeInfo implements neither interface and the value
                    // is non-null, so bundle building fails rather than dropping the argument.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfoArg() {
            // Returns null both when the setter was never called and when it was called with null.
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public int getActionId() {
            return R.id.action_bindHostFragment_to_searchAndBindHostFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBindHostFragmentToSearchAndBindHostFragment that = (ActionBindHostFragmentToSearchAndBindHostFragment) object;
            // An action whose setter was called with null and one never set both return null from
            // the getter, yet this check makes them unequal.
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
            // With no argument the hash is 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBindHostFragmentToSearchAndBindHostFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }
}
