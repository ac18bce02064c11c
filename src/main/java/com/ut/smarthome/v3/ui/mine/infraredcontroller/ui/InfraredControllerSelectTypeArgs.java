/*
 * Reads the three arguments of the type-selection screen from a Bundle: the device, the
 * isForUtRemote flag and a SmartHomeInfo. fromBundle always stores all three keys, filling absent
 * ones with null or false, so the getters always find an entry. equals and hashCode compare the
 * three values.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerSelectTypeArgs {
  private final HashMap arguments = new HashMap();

  private InfraredControllerSelectTypeArgs() {
  }

  /**
   * Sets the class loader before reading so that the Parcelable or Serializable values in the
   * bundle can be resolved.
   */
  @SuppressWarnings("unchecked")
  public static InfraredControllerSelectTypeArgs fromBundle(Bundle bundle) {
    InfraredControllerSelectTypeArgs __result = new InfraredControllerSelectTypeArgs();
    bundle.setClassLoader(InfraredControllerSelectTypeArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      // Device must be Parcelable or Serializable, or the read throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        Device device = (Device) bundle.get("device");
        __result.arguments.put("device", device);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("device", null);
    }
    // A missing flag defaults to false, so the cast in isForUtRemote always has a Boolean to
    // unbox.
    if (bundle.containsKey("isForUtRemote")) {
      boolean isForUtRemote = bundle.getBoolean("isForUtRemote");
      __result.arguments.put("isForUtRemote", isForUtRemote);
    } else {
      __result.arguments.put("isForUtRemote", false);
    }
    // Same rule as for the device: SmartHomeInfo must be Parcelable or Serializable, and a missing
    // key gives null.
    if (bundle.containsKey("smarthomeInfo")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smarthomeInfo = (SmartHomeInfo) bundle.get("smarthomeInfo");
        __result.arguments.put("smarthomeInfo", smarthomeInfo);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("smarthomeInfo", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Device getDevice() {
    return (Device) arguments.get("device");
  }

  @SuppressWarnings("unchecked")
  public boolean isForUtRemote() {
    return (boolean) arguments.get("isForUtRemote");
  }

  @SuppressWarnings("unchecked")
  public SmartHomeInfo getSmarthomeInfo() {
    return (SmartHomeInfo) arguments.get("smarthomeInfo");
  }

  /**
   * Equal when each key is present on both sides and each value matches: objects by equals, with
   * null equal to null, and the flag by value.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InfraredControllerSelectTypeArgs that = (InfraredControllerSelectTypeArgs) object;
    if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
      return false;
    }
    if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
      return false;
    }
    if (arguments.containsKey("isForUtRemote") != that.arguments.containsKey("isForUtRemote")) {
      return false;
    }
    if (isForUtRemote() != that.isForUtRemote()) {
      return false;
    }
    if (arguments.containsKey("smarthomeInfo") != that.arguments.containsKey("smarthomeInfo")) {
      return false;
    }
    if (getSmarthomeInfo() != null ? !getSmarthomeInfo().equals(that.getSmarthomeInfo()) : that.getSmarthomeInfo() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the three values in order with 31. With every value null or false the result is
   * ((1*31)*31)*31 = 29791.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (isForUtRemote() ? 1 : 0);
    result = 31 * result + (getSmarthomeInfo() != null ? getSmarthomeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InfraredControllerSelectTypeArgs{"
        + "device=" + getDevice()
        + ", isForUtRemote=" + isForUtRemote()
        + ", smarthomeInfo=" + getSmarthomeInfo()
        + "}";
  }
}
