/*
 * Packages the navigation from the bind-locker screen to the room-assign screen as a NavDirections
 * value with two optional arguments, a SmartHomeInfo and a Device. A caller takes an empty action
 * from the static factory, chains setDeviceArg and setSmartHomeInfoArg in any order, and passes it
 * to navigation. getArguments turns the private map into a Bundle. equals, hashCode and toString
 * compare and describe the same two keys plus the action id.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class BindLockerFragmentDirections {
    public static ActionBindLockerFragmentToRoomAssignFragment actionBindLockerFragmentToRoomAssignFragment(

    ) {
        // The new action starts with neither argument set; both setters return the same instance
        // so calls can be chained.
        return new ActionBindLockerFragmentToRoomAssignFragment();
    }

    public static class ActionBindLockerFragmentToRoomAssignFragment implements NavDirections {
        /**
         * Keys are "smartHomeInfoArg" and "deviceArg"; an entry exists only once its setter has
         * run, even if the value passed was null.
         */
        private final HashMap arguments = new HashMap();

        private ActionBindLockerFragmentToRoomAssignFragment(

        ) {
        }

        @SuppressWarnings("unchecked")
        public ActionBindLockerFragmentToRoomAssignFragment setDeviceArg(
                Device deviceArg) {
            // Overwrites any earlier device; null is stored as a set-but-empty argument.
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionBindLockerFragmentToRoomAssignFragment setSmartHomeInfoArg(
                SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The home info is written first and the device second, but each key is written
            // independently, so their order does not change the resulting bundle.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // A null value goes through putParcelable whatever the class supports, so a null
                // never reaches the exception below.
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
            // Device goes through the same choice as SmartHomeInfo: Parcelable first, then
            // Serializable, otherwise an UnsupportedOperationException for a non-null value.
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __outBundle.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __outBundle.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset device still puts "deviceArg" with null, so the destination always sees
                // both keys.
                __outBundle.putSerializable("deviceArg", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public Device getDeviceArg() {
            // Null when the device was never set or was set to null; the two cases differ only in
            // equals.
            return (Device) arguments.get("deviceArg");
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public int getActionId() {
            return R.id.action_bindLockerFragment_to_roomAssignFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBindLockerFragmentToRoomAssignFragment that = (ActionBindLockerFragmentToRoomAssignFragment) object;
            // Presence is compared before value for each key, so setting an argument to null makes
            // the action unequal to one where it was never set.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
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
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            // Fields fold in with factor 31 in the order home info, device, action id; with both
            // unset the result is (31*31)*31 + actionId = 29791 + actionId.
            result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows null for unset arguments, the same text as for arguments set to null.
            return "ActionBindLockerFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + ", deviceArg=" + getDeviceArg()
                    + "}";
        }
    }
}
