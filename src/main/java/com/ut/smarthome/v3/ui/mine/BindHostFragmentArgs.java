/*
 * Carries the home info argument for the host binding screen. It is read from a `Bundle` in
 * `fromBundle` into a private map, which the getter, `equals`, `hashCode` and `toString` all use.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class BindHostFragmentArgs {

  private final HashMap arguments = new HashMap();

  private BindHostFragmentArgs() {
    }

  /**
   * Creates the instance and sets the class loader before reading, so parcelled model classes
   * resolve. Throws if the bundle is null, or if a present key holds a value that is not a
   * `SmartHomeInfo`.
   */
  public static BindHostFragmentArgs fromBundle(Bundle bundle) {
    BindHostFragmentArgs __result = new BindHostFragmentArgs();
    bundle.setClassLoader(BindHostFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Storing null for an absent key keeps the map's key set the same for every instance from
      // this method.
      __result.arguments.put("smartHomeInfoArg", null);
    }
    return __result;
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
    BindHostFragmentArgs that = (BindHostFragmentArgs) object;
    // Key presence always matches for instances built by `fromBundle`; the equality result then
    // depends only on the stored value.
    if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
      return false;
    }
    if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no home info the result is 31, the same as for any instance whose value hashes
    // to 0.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BindHostFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + "}";
  }
}
