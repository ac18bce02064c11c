/*
 * Builds two navigation actions, each a NavDirections value that pairs a fixed action id with a
 * Bundle of arguments. The static factories return empty actions.
 * AuthorAssignForThirdPartDeviceAction is then filled through its chained setters. Navigation
 * reads the action through getActionId and getArguments. getArguments writes every key it knows
 * into the bundle, as null when never set, so the receiving side always finds the key. Equality
 * and hashing cover the action id as well as the argument values.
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

public class RoomAssignFragmentDirections {
    /**
     * Returns a new action with no arguments set; each call gives a separate instance.
     */
    public static AuthorAssignForThirdPartDeviceAction authorAssignForThirdPartDeviceAction() {
        return new AuthorAssignForThirdPartDeviceAction();
    }

    public static InfraredControllerAddedAction infraredControllerAddedAction() {
        return new InfraredControllerAddedAction();
    }

    public static class AuthorAssignForThirdPartDeviceAction implements NavDirections {
        /**
         * Holds only keys that a setter has stored, so a key set to null is distinct from one
         * never set.
         */
        private final HashMap arguments = new HashMap();

        private AuthorAssignForThirdPartDeviceAction() {
        }

        @SuppressWarnings("unchecked")
        public AuthorAssignForThirdPartDeviceAction setSmartHomeInfo(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @SuppressWarnings("unchecked")
        public AuthorAssignForThirdPartDeviceAction setDevice(Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_roomAssignFragment_to_authorAssignForThirdPartDeviceFragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A fresh bundle on every call, so setting arguments afterwards does not change
            // bundles already returned.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // Null takes the Parcelable branch even if the class is only Serializable, because
                // casting null succeeds and putParcelable accepts it. A non-null value picks its
                // branch by the declared class.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset argument is still written, as a null entry, so the bundle always
                // contains both keys.
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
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
                __outBundle.putSerializable("deviceArg", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfo() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @SuppressWarnings("unchecked")
        public Device getDevice() {
            return (Device) arguments.get("deviceArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AuthorAssignForThirdPartDeviceAction that = (AuthorAssignForThirdPartDeviceAction) object;
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
                return false;
            }
            // Example: one action given setDevice(null) and one never given a device both return
            // null from getDevice. This containsKey check still makes them unequal.
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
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
            result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            // Example: with both arguments unset the hash is 31 * (31 * 31) + id, which is 29791
            // plus the action id. Unlike equals, an argument set to null and one left unset hash
            // the same.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRoomAssignFragmentToAuthorAssignForThirdPartDeviceFragment(actionId=" + getActionId() + "){" +
                "smartHomeInfoArg=" + getSmartHomeInfo() +
                ", deviceArg=" + getDevice() +
            "}";
        }
    }

    /**
     * Neither this class nor its enclosing class stores into this map. So getArguments writes null
     * for both keys, and both getters return null.
     */
    public static class InfraredControllerAddedAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private InfraredControllerAddedAction() {
        }

        @Override
        public int getActionId() {
            return R.id.action_roomAssignFragment_to_infraredControllerAddedFragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Uses the keys deviced and smarthomeInfo, which differ from the keys the other action
            // writes.
            if (arguments.containsKey("deviced")) {
                Device deviced = (Device) arguments.get("deviced");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviced == null) {
                    __outBundle.putParcelable("deviced", (Parcelable) Parcelable.class.cast(deviced));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __outBundle.putSerializable("deviced", (Serializable) Serializable.class.cast(deviced));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("deviced", null);
            }
            if (arguments.containsKey("smarthomeInfo")) {
                SmartHomeInfo smarthomeInfo = (SmartHomeInfo) arguments.get("smarthomeInfo");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smarthomeInfo == null) {
                    __outBundle.putParcelable("smarthomeInfo", (Parcelable) Parcelable.class.cast(smarthomeInfo));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smarthomeInfo", (Serializable) Serializable.class.cast(smarthomeInfo));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smarthomeInfo", null);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public Device getDevice() {
            return (Device) arguments.get("deviced");
        }

        @SuppressWarnings("unchecked")
        public SmartHomeInfo getSmartHomeInfo() {
            return (SmartHomeInfo) arguments.get("smarthomeInfo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InfraredControllerAddedAction that = (InfraredControllerAddedAction) object;
            if (arguments.containsKey("deviced") != that.arguments.containsKey("deviced")) {
                return false;
            }
            if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
                return false;
            }
            if (arguments.containsKey("smarthomeInfo") != that.arguments.containsKey("smarthomeInfo")) {
                return false;
            }
            if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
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
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
            // The fold order is Device, then SmartHomeInfo, then the action id, the same order in
            // which equals checks them.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRoomAssignFragmentToInfraredControllerAddedFragment(actionId=" + getActionId() + "){" +
                "deviced=" + getDevice() +
                ", smarthomeInfo=" + getSmartHomeInfo() +
            "}";
        }
    }
}
