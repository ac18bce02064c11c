/*
 * Reads the third add-customer screen's single required argument, customerKeyId, out of a
 * navigation Bundle. The constructor is private, so fromBundle is the only factory. It throws
 * IllegalArgumentException when the key is missing or holds null, so every instance it returns has
 * a non-null customerKeyId that equals, hashCode and toString all derive from.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class InfraredControllerAddCustomer3FragmentArgs {
  private final HashMap arguments = new HashMap();

  private InfraredControllerAddCustomer3FragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InfraredControllerAddCustomer3FragmentArgs fromBundle(@NonNull Bundle bundle) {
    InfraredControllerAddCustomer3FragmentArgs __result = new InfraredControllerAddCustomer3FragmentArgs();
    // Set before any read so the Bundle unparcels its contents with the app's class loader.
    bundle.setClassLoader(InfraredControllerAddCustomer3FragmentArgs.class.getClassLoader());
    if (bundle.containsKey("customerKeyId")) {
      String customerKeyId;
      customerKeyId = bundle.getString("customerKeyId");
      // A key that is present but holds null counts as an error, separate from the missing-key
      // error below.
      if (customerKeyId == null) {
        throw new IllegalArgumentException("Argument \"customerKeyId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("customerKeyId", customerKeyId);
    } else {
      // There is no default value, so an absent key fails here instead of letting getCustomerKeyId
      // later return null.
      throw new IllegalArgumentException("Required argument \"customerKeyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCustomerKeyId() {
    return (String) arguments.get("customerKeyId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InfraredControllerAddCustomer3FragmentArgs that = (InfraredControllerAddCustomer3FragmentArgs) object;
    if (arguments.containsKey("customerKeyId") != that.arguments.containsKey("customerKeyId")) {
      return false;
    }
    if (getCustomerKeyId() != null ? !getCustomerKeyId().equals(that.getCustomerKeyId()) : that.getCustomerKeyId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: customerKeyId "a" (hash 97) gives 31 * 1 + 97 = 128.
    result = 31 * result + (getCustomerKeyId() != null ? getCustomerKeyId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InfraredControllerAddCustomer3FragmentArgs{"
        + "customerKeyId=" + getCustomerKeyId()
        + "}";
  }
}
