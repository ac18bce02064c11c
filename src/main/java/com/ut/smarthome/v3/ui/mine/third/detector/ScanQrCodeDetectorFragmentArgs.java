/*
 * Reads the optional home info for the scan screen from a navigation Bundle into a one-key map. It
 * offers a typed getter and value-based equality. fromBundle is the only way to build an instance
 * and always stores the key, as null when the bundle lacks it. So equality and hash depend only on
 * the home info value.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanQrCodeDetectorFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ScanQrCodeDetectorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ScanQrCodeDetectorFragmentArgs fromBundle(Bundle bundle) {
    ScanQrCodeDetectorFragmentArgs __result = new ScanQrCodeDetectorFragmentArgs();
    // A non-null bundle is required. Setting the class loader lets the app's own type be rebuilt
    // when read.
    bundle.setClassLoader(ScanQrCodeDetectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // The test is on the declared class, so an unsupported type throws here even when the stored
      // value is null.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An explicit null keeps the key present, so the containsKey check in equals always agrees
      // for two instances.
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
    ScanQrCodeDetectorFragmentArgs that = (ScanQrCodeDetectorFragmentArgs) object;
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
    // A null home info hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScanQrCodeDetectorFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + "}";
  }
}
