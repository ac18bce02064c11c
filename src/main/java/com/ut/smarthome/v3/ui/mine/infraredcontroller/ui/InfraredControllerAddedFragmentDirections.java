/*
 * Builds the navigation actions that leave the added-controller screen. One carries no arguments
 * and leads to the custom key list. The other leads to the normal detail screen and carries an
 * optional Device under the key "device". Callers obtain the detail action from
 * actionToNormalDetail, optionally chain setDevice, and pass it to a NavController, which reads
 * getActionId and getArguments.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerAddedFragmentDirections {
    public static NavDirections actionToAddCustomerKeyList() {
        return new ActionOnlyNavDirections(R.id.action_infraredControllerAddedFragment_to_infraredControllerAddCustomerKeyListFragment);
    }

    /**
     * Returns a fresh action with no device set. Even then, getArguments still writes a null
     * "device" entry.
     */
    public static ActionToNormalDetailFragment actionToNormalDetail() {
        return new ActionToNormalDetailFragment();
    }

    public static class ActionToNormalDetailFragment implements NavDirections {
        /**
         * Contains the "device" key only after setDevice has been called.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddedFragment_to_infraredControllerNormalDetailFragment;
        }

        private ActionToNormalDetailFragment() {
            this.arguments = new HashMap();
        }

        /**
         * Returns this so the call can be chained after actionToNormalDetail(). Passing null
         * stores an explicit null under the key.
         */
        public ActionToNormalDetailFragment setDevice(Device device) {
            this.arguments.put("device", device);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("device")) {
                Device device = (Device) this.arguments.get("device");
                // A null device always takes this branch, whatever Device implements, because
                // casting null succeeds for any type.
                if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
                    bundle.putParcelable("device", (Parcelable) Parcelable.class.cast(device));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    bundle.putSerializable("device", (Serializable) Serializable.class.cast(device));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Without a setDevice call the bundle still gets a "device" key holding null, so
                // the receiving screen always finds the key present.
                bundle.putSerializable("device", null);
            }
            return bundle;
        }

        public Device getDevice() {
            return (Device) this.arguments.get("device");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && ActionToNormalDetailFragment.class == obj.getClass()) {
                ActionToNormalDetailFragment actionToNormalDetailFragment = (ActionToNormalDetailFragment) obj;
                // An action given setDevice(null) is not equal to one never given a device,
                // because only the former has the key in its map.
                if (this.arguments.containsKey("device") != actionToNormalDetailFragment.arguments.containsKey("device")) {
                    return false;
                }
                if (getDevice() != null) {
                    if (!getDevice().equals(actionToNormalDetailFragment.getDevice())) {
                        return false;
                    }
                } else if (actionToNormalDetailFragment.getDevice() != null) {
                    return false;
                }
                if (getActionId() != actionToNormalDetailFragment.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: a null device gives (0 + 31) * 31 + actionId, that is 961 plus the action
            // id. Whether the key is present does not affect the hash.
            return (((getDevice() != null ? getDevice().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddedFragmentToInfraredControllerNormalDetailFragment(actionId=" + getActionId() + "){device=" + getDevice() + "}";
        }
    }
}
