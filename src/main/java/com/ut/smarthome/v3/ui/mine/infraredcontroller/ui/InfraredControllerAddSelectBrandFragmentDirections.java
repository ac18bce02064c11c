/*
 * Builds the action from the brand selection screen to the infrared debug screen, carrying a
 * non-null int array under "rids". BrandItemClickHandler creates it from the remote ids its view
 * model lookup returns and passes it to the NavController. getArguments writes the array with
 * putIntArray.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.Arrays;
import java.util.HashMap;

public class InfraredControllerAddSelectBrandFragmentDirections {
    public static ToInfraredControllerDebugFragmentAction toInfraredControllerDebugFragment(int[] rids) {
        return new ToInfraredControllerDebugFragmentAction(rids);
    }

    public static class ToInfraredControllerDebugFragmentAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToInfraredControllerDebugFragmentAction(int[] rids) {
            // Null is rejected, so callers must have an array before building the action;
            // BrandItemClickHandler reaches this only with a non-empty list.
            if (rids == null) {
                throw new IllegalArgumentException("Argument \"rids\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("rids", rids);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("rids")) {
                int[] rids = (int[]) arguments.get("rids");
                // Written with putIntArray, so the debug screen reads it back as an int array
                // under the same key.
                __outBundle.putIntArray("rids", rids);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerAddSelectBrand_to_infraredControllerDebugFragment;
        }

        public int[] getRids() {
            return (int[]) arguments.get("rids");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToInfraredControllerDebugFragmentAction that = (ToInfraredControllerDebugFragmentAction) object;
            if (arguments.containsKey("rids") != that.arguments.containsKey("rids")) {
                return false;
            }
            if (getRids() != null ? !getRids().equals(that.getRids()) : that.getRids() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Arrays.hashCode hashes the contents; for rids {5} it is 31 + 5 = 36, so the result
            // is 31 * (31 + 36) + actionId, that is 2077 + actionId.
            result = 31 * result + Arrays.hashCode(getRids());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerAddSelectBrandToInfraredControllerDebugFragment(actionId=" + getActionId() + "){"
                    + "rids=" + getRids()
                    + "}";
        }
    }
}
