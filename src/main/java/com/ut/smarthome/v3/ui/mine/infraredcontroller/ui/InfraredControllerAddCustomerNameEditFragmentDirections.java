/*
 * Builds the action from the custom name edit screen to the custom key list edit screen, carrying
 * one int named entryType under the same key that the key list screen's own action uses. The
 * factory stores the int boxed in the action's map. getArguments writes it with putInt, and equals
 * and hashCode use the int and the action id.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class InfraredControllerAddCustomerNameEditFragmentDirections {
    public static ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment toInfraredControllerAddCustomerKeyListEditAction(int entryType) {
        return new ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment(entryType);
    }

    public static class ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment(int entryType) {
            // Always stored, so getEntryType's cast to int never unboxes a missing value.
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
            // The id is specific to the path from the name edit screen; it differs from the key
            // list screen's action even though both target the same destination with the same
            // argument.
            return R.id.action_infraredControllerAddCustomerNameEditFragment_to_infraredControllerAddCustomerKeyListEditFragment;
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
            ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment that = (ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment) object;
            if (arguments.containsKey("entryType") != that.arguments.containsKey("entryType")) {
                return false;
            }
            // Compared by value; two actions with the same entryType and action id are equal.
            if (getEntryType() != that.getEntryType()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For entryType 0 the result is 31 * 31 + actionId, that is 961 + actionId; for
            // entryType 1 it is 992 + actionId.
            result = 31 * result + getEntryType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment(actionId=" + getActionId() + "){"
                    + "entryType=" + getEntryType()
                    + "}";
        }
    }
}
