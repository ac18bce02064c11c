/*
 * Builds the single action from the custom key list screen to its edit screen, carrying one int
 * named entryType. The action's map stores the int boxed, and getArguments unboxes it into the
 * bundle with putInt. equals and hashCode use that int and the action id.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class InfraredControllerAddCustomerKeyListFragmentDirections {
    public static ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment toInfraredControllerAddCustomerKeyListEditAction(int entryType) {
        return new ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment(entryType);
    }

    public static class ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment(int entryType) {
            // The int is autoboxed when stored. The constructor always stores it, so the
            // containsKey check in getArguments always passes and the unboxing cast in
            // getEntryType never meets a missing value.
            this.arguments.put("entryType", entryType);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("entryType")) {
                int entryType = (int) arguments.get("entryType");
                __outBundle.putInt("entryType", entryType);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddCustomerKeyListFragment_to_infraredControllerAddCustomerKeyListEditFragment;
        }

        public int getEntryType() {
            return (int) arguments.get("entryType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment that = (ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment) object;
            // Presence is compared first, as in the object-carrying actions; both instances here
            // always hold the key.
            if (arguments.containsKey("entryType") != that.arguments.containsKey("entryType")) {
                return false;
            }
            // Ints compare by value with !=, so no null handling is needed.
            if (getEntryType() != that.getEntryType()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The int is its own hash; for entryType 2 the result is 31 * (31 + 2) + actionId,
            // that is 1023 + actionId.
            result = 31 * result + getEntryType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddCustomerKeyListFragmentToInfraredControllerAddCustomerKeyListEditFragment(actionId=" + getActionId() + "){"
                    + "entryType=" + getEntryType()
                    + "}";
        }
    }
}
