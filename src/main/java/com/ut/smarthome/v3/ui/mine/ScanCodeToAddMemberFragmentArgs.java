/*
 * Recovers the SmartHomeInfo argument from the Bundle handed to a screen. fromBundle builds the
 * only instance and always stores the smartHomeInfoArg key, null if the bundle lacks it.
 * getSmartHomeInfo then returns that value, and equals and hashCode compare it.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanCodeToAddMemberFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ScanCodeToAddMemberFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ScanCodeToAddMemberFragmentArgs fromBundle(Bundle bundle) {
    ScanCodeToAddMemberFragmentArgs __result = new ScanCodeToAddMemberFragmentArgs();
    // Sets this class's loader on the bundle before reading, so the app's SmartHomeInfo class can
    // be resolved when the Parcelable is unpacked.
    bundle.setClassLoader(ScanCodeToAddMemberFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // Fails only when SmartHomeInfo implements neither Parcelable nor Serializable, and only if
      // the key is present.
      if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && !Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
      __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
    } else {
      // A bundle without the key yields a stored null, so getSmartHomeInfo returns null instead of
      // failing.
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
    ScanCodeToAddMemberFragmentArgs that = (ScanCodeToAddMemberFragmentArgs) object;
    // fromBundle always stores the key, so this presence check always agrees between instances,
    // and equality rests on the SmartHomeInfo value alone.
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
    // Single-field hash: 31 * 1 + smartHomeInfoHash, giving 31 when the value is null.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScanCodeToAddMemberFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + "}";
  }
}
