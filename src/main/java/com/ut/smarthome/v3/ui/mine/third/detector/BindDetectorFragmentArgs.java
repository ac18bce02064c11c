/*
 * Reads the home info and device for the bind screen out of a navigation Bundle. It keeps them in
 * a map under fixed keys and offers typed getters and value-based equality. An instance can only
 * come from fromBundle, which puts both keys every time and uses null when the bundle lacks one.
 * So the getters never meet a missing key, and equality turns on the stored values alone.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class BindDetectorFragmentArgs {
  /**
   * Raw map keyed by the same strings the sending action writes, so each getter casts on the way
   * out.
   */
  private final HashMap arguments = new HashMap();

  private BindDetectorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BindDetectorFragmentArgs fromBundle(Bundle bundle) {
    BindDetectorFragmentArgs __result = new BindDetectorFragmentArgs();
    // A non-null bundle is required. The class loader is set so that app-defined Parcelable or
    // Serializable values can be rebuilt when read.
    bundle.setClassLoader(BindDetectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // The test is on the declared class, not the value, so the branch is fixed for a given
      // SmartHomeInfo type. A type that is neither kind throws here even when the stored value is
      // null.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is stored as an explicit null, so containsKey stays true for equals and
      // hashCode.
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
    BindDetectorFragmentArgs that = (BindDetectorFragmentArgs) object;
    // Both sides always hold the key when built by fromBundle, so in practice the outcome rests on
    // the value comparison that follows.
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
    int result = 1;
    // With both values null this gives 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BindDetectorFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + "}";
  }
}
