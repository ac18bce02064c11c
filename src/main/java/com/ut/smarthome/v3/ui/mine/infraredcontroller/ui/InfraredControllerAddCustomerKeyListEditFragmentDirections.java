/*
 * Builds the navigation actions that leave the custom key list editing screen. There are four: one
 * to the key editor carrying a single CustomRemoteControlKey, one to the added screen, one to room
 * assignment, and one with no arguments to the second custom add screen. Each action class keeps
 * its arguments in a private map keyed by bundle key, and getArguments copies that map into a
 * Bundle. For each value it picks putParcelable or putSerializable by checking the argument's
 * class at run time. equals and hashCode use the argument values plus the action id, so two
 * actions with the same target and arguments compare equal.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerAddCustomerKeyListEditFragmentDirections {
    /**
     * The key is required; passing null throws from the action's constructor before any navigation
     * starts.
     */
    public static ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment toInfraredControllerAddCustomerkeyEditAction(CustomRemoteControlKey cusomerRemoteKey) {
        return new ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment(cusomerRemoteKey);
    }

    public static ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment toInfraredControllerAddedAction() {
        return new ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment();
    }

    public static ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment toInfraredControllerRoomAssignAction() {
        return new ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment();
    }

    /**
     * Uses a plain ActionOnlyNavDirections, so the target screen receives an empty argument bundle
     * from this action.
     */
    public static NavDirections toInfraredControllerAddCustomer2Action() {
        return new ActionOnlyNavDirections(R.id.action_infraredControllerAddCustomerKeyListEditFragment_to_infraredControllerAddCustomer2Fragment);
    }

    public static class ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment implements NavDirections {
        /**
         * Holds argument values under their bundle keys; a raw HashMap lets models, ints and
         * arrays share one map, and getters cast on the way out.
         */
        private final HashMap arguments = new HashMap();

        private ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment(CustomRemoteControlKey cusomerRemoteKey) {
            // Null is rejected here, so every instance holds a non-null value under
            // "cusomerRemoteKey" and getCusomerRemoteKey never returns null for this action.
            if (cusomerRemoteKey == null) {
                throw new IllegalArgumentException("Argument \"cusomerRemoteKey\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cusomerRemoteKey", cusomerRemoteKey);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("cusomerRemoteKey")) {
                CustomRemoteControlKey cusomerRemoteKey = (CustomRemoteControlKey) arguments.get("cusomerRemoteKey");
                // The class checks run on every call, so a model class that implements neither
                // Parcelable nor Serializable only fails when the bundle is built, not when the
                // action is created.
                if (Parcelable.class.isAssignableFrom(CustomRemoteControlKey.class) || cusomerRemoteKey == null) {
                    __outBundle.putParcelable("cusomerRemoteKey", Parcelable.class.cast(cusomerRemoteKey));
                } else if (Serializable.class.isAssignableFrom(CustomRemoteControlKey.class)) {
                    __outBundle.putSerializable("cusomerRemoteKey", Serializable.class.cast(cusomerRemoteKey));
                } else {
                    // Thrown from getArguments, which runs when the bundle is built for
                    // navigation.
                    throw new UnsupportedOperationException(CustomRemoteControlKey.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddCustomerKeyListEditFragment_to_infraredControllerAddCustomerkeyEditFragment;
        }

        public CustomRemoteControlKey getCusomerRemoteKey() {
            return (CustomRemoteControlKey) arguments.get("cusomerRemoteKey");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment that = (ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment) object;
            // Key presence is compared before the value, so an action holding the key with a null
            // value differs from one that lacks the key.
            if (arguments.containsKey("cusomerRemoteKey") != that.arguments.containsKey("cusomerRemoteKey")) {
                return false;
            }
            // Values are compared with the model's own equals, and two nulls count as equal.
            if (getCusomerRemoteKey() != null ? !getCusomerRemoteKey().equals(that.getCusomerRemoteKey()) : that.getCusomerRemoteKey() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes the argument's hash with the action id using the multiplier 31; starting from
            // 1, the result is 31 * (31 + keyHash) + actionId.
            result = 31 * result + (getCusomerRemoteKey() != null ? getCusomerRemoteKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddCustomerkeyEditFragment(actionId=" + getActionId() + "){"
                    + "cusomerRemoteKey=" + getCusomerRemoteKey()
                    + "}";
        }
    }

    /**
     * Carries optional Device and SmartHomeInfo values under the keys "deviced" and
     * "smarthomeInfo". The constructor takes nothing and the class offers only getters, so both
     * getters return null and getArguments writes both keys with null values.
     */
    public static class ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment() {
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("deviced")) {
                Device deviced = (Device) arguments.get("deviced");
                // A null value also takes the putParcelable branch, because
                // Parcelable.class.cast(null) returns null whatever the model class implements.
                if (Parcelable.class.isAssignableFrom(Device.class) || deviced == null) {
                    __outBundle.putParcelable("deviced", Parcelable.class.cast(deviced));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __outBundle.putSerializable("deviced", Serializable.class.cast(deviced));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An absent argument is still written, as a null entry, so the bundle always
                // contains the key.
                __outBundle.putSerializable("deviced", null);
            }
            if (arguments.containsKey("smarthomeInfo")) {
                SmartHomeInfo smarthomeInfo = (SmartHomeInfo) arguments.get("smarthomeInfo");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smarthomeInfo == null) {
                    __outBundle.putParcelable("smarthomeInfo", Parcelable.class.cast(smarthomeInfo));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smarthomeInfo", Serializable.class.cast(smarthomeInfo));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smarthomeInfo", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddCustomerKeyListEditFragment_to_infraredControllerAddedFragment;
        }

        /**
         * The getter name differs from the bundle key "deviced"; equals, hashCode and toString all
         * go through this getter.
         */
        public Device getDevice() {
            return (Device) arguments.get("deviced");
        }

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
            ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment that = (ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment) object;
            // Each argument is checked for presence and then value in turn; any mismatch ends the
            // comparison early.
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
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With both arguments null the result is 31 * (31 * 31 + 0) + actionId, that is 29791
            // + actionId.
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddCustomerKeyListEditFragmentToInfraredControllerAddedFragment(actionId=" + getActionId() + "){"
                    + "deviced=" + getDevice()
                    + ", smarthomeInfo=" + getSmartHomeInfo()
                    + "}";
        }
    }

    /**
     * Carries optional SmartHomeInfo and Device values under "smartHomeInfoArg" and "deviceArg".
     * Callers add them through the chained setters after toInfraredControllerRoomAssignAction. An
     * unset argument reaches the bundle as a null entry.
     */
    public static class ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment() {
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // A key stored with a null value through a setter takes the putParcelable branch and
            // ends up as a null entry, the same as a key that was never set.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __outBundle.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __outBundle.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __outBundle.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __outBundle.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("deviceArg", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddCustomerKeyListEditFragment_to_roomAssignFragment;
        }

        public SmartHomeInfo getSmartHomeInfo() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        public Device getDevice() {
            return (Device) arguments.get("deviceArg");
        }

        /**
         * Returns this so calls chain, as in
         * toInfraredControllerRoomAssignAction().setSmartHomeInfo(info).setDevice(device). Calling
         * it again replaces the earlier value, and null is accepted.
         */
        public ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfo);
            return this;
        }

        public ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment setDevice(Device device) {
            this.arguments.put("deviceArg", device);
            return this;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment that = (ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment) object;
            // A key set explicitly to null still counts as present, so it does not equal an action
            // whose key was never set, even though both getters return null.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
            // With only a device set, the result is 31 * (31 * 31 + deviceHash) + actionId, that
            // is 29791 + 31 * deviceHash + actionId.
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddCustomerKeyListEditFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfo()
                    + ", deviceArg=" + getDevice()
                    + "}";
        }
    }
}
