/*
 * Reads the home info argument for the authority transfer screen out of a `Bundle` into a private
 * map. `fromBundle` is the only way to build an instance, and `getSmartHomeInfo` reads the value
 * back. Equality and hashing go by that one value.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorTransformFragmentArgs {

  private final HashMap arguments = new HashMap();

  private AuthorTransformFragmentArgs() {
    }

  /**
   * Sets the bundle's class loader first, so the stored model can be rebuilt with the app's
   * classes. A null bundle throws `NullPointerException`, and a non-`SmartHomeInfo` value under
   * the key throws `ClassCastException`.
   */
  public static AuthorTransformFragmentArgs fromBundle(Bundle bundle) {
    AuthorTransformFragmentArgs __result = new AuthorTransformFragmentArgs();
    bundle.setClassLoader(AuthorTransformFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key becomes an explicit null entry, so `getSmartHomeInfo` returns null and
      // `equals` still sees the key as present.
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
    AuthorTransformFragmentArgs that = (AuthorTransformFragmentArgs) object;
    // Because `fromBundle` always puts the key, two instances built by it never differ here, and
    // only the value check below decides.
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
    // A null value hashes to 0, giving 31*1+0 = 31.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthorTransformFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + "}";
  }
}
