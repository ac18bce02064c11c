/*
 * Holds the single host id argument read from a Bundle, with -1L when the bundle has no such key,
 * and compares, hashes and prints instances by that value.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import java.util.HashMap;

public class AddTriggerDeviceFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AddTriggerDeviceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AddTriggerDeviceFragmentArgs fromBundle(Bundle bundle) {
    AddTriggerDeviceFragmentArgs __result = new AddTriggerDeviceFragmentArgs();
    bundle.setClassLoader(AddTriggerDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("hostId")) {
      long hostId;
      hostId = bundle.getLong("hostId");
      __result.arguments.put("hostId", hostId);
    } else {
      // fromBundle is the only way to build an instance and always puts this key, so getHostId can
      // unbox without a null check.
      __result.arguments.put("hostId", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getHostId() {
    return (long) arguments.get("hostId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddTriggerDeviceFragmentArgs that = (AddTriggerDeviceFragmentArgs) object;
    if (arguments.containsKey("hostId") != that.arguments.containsKey("hostId")) {
      return false;
    }
    if (getHostId() != that.getHostId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A default -1L folds to 0 here, since its high and low halves are both all ones, so the hash
    // is 31.
    result = 31 * result + (int)(getHostId() ^ (getHostId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "AddTriggerDeviceFragmentArgs{"
        + "hostId=" + getHostId()
        + "}";
  }
}
