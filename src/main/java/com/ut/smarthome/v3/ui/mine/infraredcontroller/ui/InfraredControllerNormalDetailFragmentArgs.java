/*
 * Reads the optional "device" navigation argument out of a Bundle into a map, with value equality
 * over that one entry.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerNormalDetailFragmentArgs {
  private final HashMap arguments = new HashMap();

  private InfraredControllerNormalDetailFragmentArgs() {
  }

  /**
   * Sets the class loader first so the Device inside the bundle can be read. A missing key yields
   * a null device rather than an error, so callers of getDevice must handle null.
   */
  @SuppressWarnings("unchecked")
  public static InfraredControllerNormalDetailFragmentArgs fromBundle(Bundle bundle) {
    InfraredControllerNormalDetailFragmentArgs __result = new InfraredControllerNormalDetailFragmentArgs();
    bundle.setClassLoader(InfraredControllerNormalDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      // Device must be Parcelable or Serializable; otherwise the read fails with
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Device getDevice() {
    return (Device) arguments.get("device");
  }

  /**
   * Two instances are equal when both hold the key and the devices are equal by Device.equals, or
   * when both devices are null.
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
    InfraredControllerNormalDetailFragmentArgs that = (InfraredControllerNormalDetailFragmentArgs) object;
    if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
      return false;
    }
    if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
      return false;
    }
    return true;
  }

  /**
   * Starts from 1 and mixes in the device hash, so a null device gives 31*1 + 0 = 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InfraredControllerNormalDetailFragmentArgs{"
        + "device=" + getDevice()
        + "}";
  }
}
