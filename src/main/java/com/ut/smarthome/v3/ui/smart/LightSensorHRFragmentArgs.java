/*
 * Reads the required long DeviceID argument for the light-sensor HR screen from a navigation
 * Bundle and exposes it with value equality.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import java.util.HashMap;

public class LightSensorHRFragmentArgs {
  private final HashMap arguments = new HashMap();

  private LightSensorHRFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static LightSensorHRFragmentArgs fromBundle(Bundle bundle) {
    LightSensorHRFragmentArgs __result = new LightSensorHRFragmentArgs();
    // Sets the class loader before reading so that any parcelable values in the bundle can be
    // resolved.
    bundle.setClassLoader(LightSensorHRFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("DeviceID")) {
      long DeviceID;
      DeviceID = bundle.getLong("DeviceID");
      __result.arguments.put("DeviceID", DeviceID);
    } else {
      // A bundle without DeviceID is rejected because the argument has no default value.
      throw new IllegalArgumentException("Required argument \"DeviceID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getDeviceID() {
    // Unboxes the stored Long. fromBundle is the only factory and either stores the key or throws,
    // so the key is always present.
    return (long) arguments.get("DeviceID");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LightSensorHRFragmentArgs that = (LightSensorHRFragmentArgs) object;
    if (arguments.containsKey("DeviceID") != that.arguments.containsKey("DeviceID")) {
      return false;
    }
    if (getDeviceID() != that.getDeviceID()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode does.
    result = 31 * result + (int) (getDeviceID() ^ (getDeviceID() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "LightSensorHRFragmentArgs{"
        + "DeviceID=" + getDeviceID()
        + "}";
  }
}
