/*
 * Reads the required int argument entryType from a navigation Bundle. fromBundle is the only
 * factory and throws when the key is absent. No null check is needed because getInt returns a
 * primitive. The value is boxed into the map and unboxed again by getEntryType.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class InfraredControllerAddCustomerKeyListEditFragmentArgs {
  private final HashMap arguments = new HashMap();

  private InfraredControllerAddCustomerKeyListEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InfraredControllerAddCustomerKeyListEditFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    InfraredControllerAddCustomerKeyListEditFragmentArgs __result = new InfraredControllerAddCustomerKeyListEditFragmentArgs();
    bundle.setClassLoader(InfraredControllerAddCustomerKeyListEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("entryType")) {
      int entryType;
      // Bundle.getInt returns 0 when the key maps to a value that is not an int, so a mistyped
      // argument reads as 0 instead of failing.
      entryType = bundle.getInt("entryType");
      __result.arguments.put("entryType", entryType);
    } else {
      throw new IllegalArgumentException("Required argument \"entryType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getEntryType() {
    // This unboxing cast relies on fromBundle always storing the key. A missing entry would make
    // it throw NullPointerException.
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
    InfraredControllerAddCustomerKeyListEditFragmentArgs that = (InfraredControllerAddCustomerKeyListEditFragmentArgs) object;
    if (arguments.containsKey("entryType") != that.arguments.containsKey("entryType")) {
      return false;
    }
    if (getEntryType() != that.getEntryType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: entryType 2 gives 31 * 1 + 2 = 33.
    result = 31 * result + getEntryType();
    return result;
  }

  @Override
  public String toString() {
    return "InfraredControllerAddCustomerKeyListEditFragmentArgs{"
        + "entryType=" + getEntryType()
        + "}";
  }
}
