/*
 * Reads the home info argument for the search-and-bind host screen from a `Bundle` into a private
 * map. The static `fromBundle` builds the instance, `getSmartHomeInfo` returns the value, and the
 * value-based `equals`/`hashCode` pair treats two instances with equal home info as equal.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SearchAndBindHostFragmentArgs {

  private final HashMap arguments = new HashMap();

  private SearchAndBindHostFragmentArgs() {
    }

  /**
   * Must receive a non-null bundle. The class loader is set before `get`, so the value is rebuilt
   * with the app's classes, and a non-`SmartHomeInfo` value fails at the cast.
   */
  public static SearchAndBindHostFragmentArgs fromBundle(Bundle bundle) {
    SearchAndBindHostFragmentArgs __result = new SearchAndBindHostFragmentArgs();
    bundle.setClassLoader(SearchAndBindHostFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The key is stored with null when the bundle lacks it, so the getter returns null instead
      // of the map having no entry.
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
    SearchAndBindHostFragmentArgs that = (SearchAndBindHostFragmentArgs) object;
    // Always equal for instances from `fromBundle`, since that method puts the key in both
    // branches.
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
    // A single value folded once: null gives 31, otherwise 31 plus the value's hash.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchAndBindHostFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + "}";
  }
}
