/*
 * Builds the navigation action that goes from the second add-customer screen to the third,
 * carrying one required string, customerKeyId. Its constructor is private, so actionToAddCustomer3
 * is the only way to create it. The constructor rejects null, so the argument map always holds the
 * key. NavController reads the action through getActionId and getArguments, and the key name
 * matches the one InfraredControllerAddCustomer3FragmentArgs.fromBundle requires.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class AddCustomer2FragmentDirections {
  @NonNull
  public static ActionAddCustomer2ToAddCustomer3 actionToAddCustomer3(
      @NonNull String customerKeyId) {
    return new ActionAddCustomer2ToAddCustomer3(customerKeyId);
  }

  @SuppressLint("RestrictedApi")
  public static class ActionAddCustomer2ToAddCustomer3 implements NavDirections {
    /**
     * Keyed by argument name. getArguments and equals both use containsKey on this map to tell a
     * set argument from an absent one.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddCustomer2ToAddCustomer3(@NonNull String customerKeyId) {
      // @NonNull is not enforced at run time, so a null from a Java caller is rejected here
      // instead of failing later when the destination reads the bundle.
      if (customerKeyId == null) {
        throw new IllegalArgumentException("Argument \"customerKeyId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("customerKeyId", customerKeyId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true after construction. The check means only keys actually present in the map are
      // copied into the Bundle.
      if (this.arguments.containsKey("customerKeyId")) {
        String customerKeyId = (String) this.arguments.get("customerKeyId");
        __outBundle.putString("customerKeyId", customerKeyId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCustomerKeyId() {
      return (String) this.arguments.get("customerKeyId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddCustomer2ToAddCustomer3 that = (ActionAddCustomer2ToAddCustomer3) object;
      // Compares key presence first, then the value with null-safe equals, then the action id, so
      // two actions are equal only if all three agree.
      if (arguments.containsKey("customerKeyId") != that.arguments.containsKey("customerKeyId")) {
        return false;
      }
      if (getCustomerKeyId() != null ? !getCustomerKeyId().equals(that.getCustomerKeyId()) : that.getCustomerKeyId() != null) {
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
      // Uses the same fields as equals, so equal actions hash equally. Example: the key "a" (hash
      // 97) gives 31 + 97 = 128, then 128 * 31 + actionId.
      result = 31 * result + (getCustomerKeyId() != null ? getCustomerKeyId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInfraredControllerAddCustomer2FragmentToInfraredControllerAddCustomer3Fragment(actionId=" + getActionId() + "){"
          + "customerKeyId=" + getCustomerKeyId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_infraredControllerAddCustomer2Fragment_to_infraredControllerAddCustomer3Fragment;
    }
  }
}
