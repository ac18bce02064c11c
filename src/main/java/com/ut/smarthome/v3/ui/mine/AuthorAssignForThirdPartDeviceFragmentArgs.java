/*
 * Wraps the arguments handed to the third-party device authorisation screen, held in a private map
 * keyed by the bundle keys. `fromBundle` is the only way to build an instance. It copies the home
 * info and device out of a `Bundle` and records a null for any key the bundle lacks. The typed
 * getters, `equals`, `hashCode` and `toString` then read only from that map.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorAssignForThirdPartDeviceFragmentArgs {

  private final HashMap arguments = new HashMap();

  private AuthorAssignForThirdPartDeviceFragmentArgs() {
    }

  /**
   * Calls `setClassLoader` on the bundle, so a null bundle throws `NullPointerException` before
   * any key is read. A value of the wrong type under a present key fails at the cast with
   * `ClassCastException`.
   */
  public static AuthorAssignForThirdPartDeviceFragmentArgs fromBundle(Bundle bundle) {
    AuthorAssignForThirdPartDeviceFragmentArgs __result = new AuthorAssignForThirdPartDeviceFragmentArgs();
    // Points the bundle at this class's loader before any `get`, so the app's model classes can be
    // rebuilt when the stored values are unparcelled.
    bundle.setClassLoader(AuthorAssignForThirdPartDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // The check runs on the model class, not on the stored value. If `SmartHomeInfo` implements
      // neither interface, a present key throws even when its value is null.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as null rather than left out, so every instance built here holds
      // both keys.
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("deviceArg")) {
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        Device deviceArg = (Device) bundle.get("deviceArg");
        __result.arguments.put("deviceArg", deviceArg);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("deviceArg", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Device getDevice() {
    return (Device) arguments.get("deviceArg");
  }

  @SuppressWarnings("unchecked")
  public SmartHomeInfo getSmartHomeInfo() {
    return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AuthorAssignForThirdPartDeviceFragmentArgs that = (AuthorAssignForThirdPartDeviceFragmentArgs) object;
    // Instances from `fromBundle` always agree here, because both keys are always present; in
    // practice the result rests on the value comparisons.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value's hash with multiplier 31, counting null as 0. With both values null the
    // result is 31*(31*1+0)+0 = 961.
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthorAssignForThirdPartDeviceFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + "}";
  }
}
