/*
 * Reads the one optional home argument that the QR code scanning screen receives from the Bundle
 * it was opened with. fromBundle is the only way to get an instance and copies the value into a
 * private map, which the getter, equals, hashCode and toString all read.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanQrCodeCameraFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ScanQrCodeCameraFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ScanQrCodeCameraFragmentArgs fromBundle(Bundle bundle) {
    ScanQrCodeCameraFragmentArgs __result = new ScanQrCodeCameraFragmentArgs();
    // Setting the class loader first lets the stored Parcelable or Serializable value be rebuilt
    // with this app's classes.
    bundle.setClassLoader(ScanQrCodeCameraFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // Checked against the declared class before reading, so a class of neither kind fails here
      // even when the stored value is null.
      if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && !Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
      __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
    } else {
      // With no key in the Bundle, null is still stored, so every instance has the key present and
      // the getter returns null.
      __result.arguments.put("smartHomeInfoArg", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SmartHomeInfo getSmartHomeInfoArg() {
    return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ScanQrCodeCameraFragmentArgs that = (ScanQrCodeCameraFragmentArgs) object;
    if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
      return false;
    }
    if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null argument gives 31*1+0 = 31.
    result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScanQrCodeCameraFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfoArg()
        + "}";
  }
}
