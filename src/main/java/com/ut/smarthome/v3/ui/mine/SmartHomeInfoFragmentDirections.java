/*
 * Packages the two navigation actions that start from the smart-home-info screen, one to room
 * management and one to author transform. Each action class carries the same single optional
 * SmartHomeInfo argument and differs only in its action id. A caller picks a factory, may chain
 * setSmartHomeInfoArg, and gives the action to navigation, which reads getActionId and
 * getArguments. Each instance keeps its own map, so setting the argument on one action leaves
 * others unchanged.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SmartHomeInfoFragmentDirections {
    public static ActionSmartHomeInfoFragmentToRoomManagerFragment actionSmartHomeInfoFragmentToRoomManagerFragment(

    ) {
        // Returns a new action with the argument unset; each call gives a separate map.
        return new ActionSmartHomeInfoFragmentToRoomManagerFragment();
    }

    public static ActionSmartHomeInfoFragmentToAuthorTransformFragment actionSmartHomeInfoFragmentToAuthorTransformFragment(

    ) {
        // Same as the room-manager factory except for the action id the result reports.
        return new ActionSmartHomeInfoFragmentToAuthorTransformFragment();
    }

    public static class ActionSmartHomeInfoFragmentToRoomManagerFragment implements NavDirections {
        /**
         * Holds "smartHomeInfoArg" only after the setter has run, even when it was given null.
         */
        private final HashMap arguments = new HashMap();

        private ActionSmartHomeInfoFragmentToRoomManagerFragment(

        ) {
        }

        @SuppressWarnings("unchecked")
        public ActionSmartHomeInfoFragmentToRoomManagerFragment setSmartHomeInfoArg(
                SmartHomeInfo smartHomeInfoArg) {
            // Replaces any earlier value and returns this for chaining.
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The bundle always gets the key; an unset argument is written as a null Serializable.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // A null value goes through putParcelable, so the exception branch is reached only
                // for a non-null value of a class with neither interface.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfoArg() {
            // Null when the argument was never set or was set to null.
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public int getActionId() {
            return R.id.action_smartHomeInfoFragment_to_roomManagerFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSmartHomeInfoFragmentToRoomManagerFragment that = (ActionSmartHomeInfoFragmentToRoomManagerFragment) object;
            // Presence is compared first, so a null-set action is not equal to an unset one
            // although both getters return null.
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
            // With no argument, 31*1+0 = 31, then 961 + actionId; the action id alone separates
            // this hash from the author-transform action's.
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The class name and action id lead, so the two action kinds read apart in logs.
            return "ActionSmartHomeInfoFragmentToRoomManagerFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }

    public static class ActionSmartHomeInfoFragmentToAuthorTransformFragment implements NavDirections {
        /**
         * Kept apart from the room-manager map; both classes use the same key name.
         */
        private final HashMap arguments = new HashMap();

        private ActionSmartHomeInfoFragmentToAuthorTransformFragment(

        ) {
        }

        @SuppressWarnings("unchecked")
        public ActionSmartHomeInfoFragmentToAuthorTransformFragment setSmartHomeInfoArg(
                SmartHomeInfo smartHomeInfoArg) {
            // Overwrites any earlier value; null still marks the argument as set.
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Same bundle rules as the room-manager action: Parcelable first, then Serializable,
            // and a null placeholder when unset.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Thrown only when the value is non-null and SmartHomeInfo implements neither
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
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public int getActionId() {
            // This id is the only thing getArguments-equal actions of the two classes do not
            // share, and the class check in equals also keeps them apart.
            return R.id.action_smartHomeInfoFragment_to_authorTransformFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSmartHomeInfoFragmentToAuthorTransformFragment that = (ActionSmartHomeInfoFragmentToAuthorTransformFragment) object;
            // Presence must match before values are compared, so an unset argument and one set to
            // null make the actions unequal.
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
            // Same formula as the room-manager action; with no argument the result is 961 +
            // actionId.
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSmartHomeInfoFragmentToAuthorTransformFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }
}
