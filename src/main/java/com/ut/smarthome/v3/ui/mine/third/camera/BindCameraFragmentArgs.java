/*
 * Turns the bind screen's Bundle into typed values. fromBundle is the only way to build an
 * instance, because the constructor is private. It copies the home, the device and the camera QR
 * code into a private map under their bundle keys, and stores null for any key the bundle lacks.
 * The getters cast map entries back, and equals, hashCode and toString all work over the same
 * three values.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;

import java.io.Serializable;
import java.util.HashMap;

public class BindCameraFragmentArgs {
  /**
   * Untyped map from bundle key to value. After fromBundle each of the three keys is present,
   * though its value may be null.
   */
  private final HashMap arguments = new HashMap();

  private BindCameraFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BindCameraFragmentArgs fromBundle(Bundle bundle) {
    BindCameraFragmentArgs __result = new BindCameraFragmentArgs();
    // The class loader is set before any read so that Parcelable values of app classes can be
    // unmarshalled from the bundle.
    bundle.setClassLoader(BindCameraFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // Checks the declared class, not the value, so it throws UnsupportedOperationException only
      // if SmartHomeInfo is neither Parcelable nor Serializable. A stored null passes this check.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        // bundle.get returns whatever was stored under the key, null included. The cast throws
        // ClassCastException if a value of another type sits there.
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key becomes an explicit null entry, so containsKey is true for every instance
      // that fromBundle returns.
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
    if (bundle.containsKey("cameraQrCodeArg")) {
      if (Parcelable.class.isAssignableFrom(CameraQrCode.class) || Serializable.class.isAssignableFrom(CameraQrCode.class)) {
        CameraQrCode cameraQrCodeArg = (CameraQrCode) bundle.get("cameraQrCodeArg");
        __result.arguments.put("cameraQrCodeArg", cameraQrCodeArg);
      } else {
        throw new UnsupportedOperationException(CameraQrCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("cameraQrCodeArg", null);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","deprecation"})
  public com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode getCameraQrCode() {
    return (com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode) arguments.get("cameraQrCodeArg");
  }

  @SuppressWarnings({"unchecked","deprecation"})
  public Device getDevice() {
    return (Device) arguments.get("deviceArg");
  }

  @SuppressWarnings({"unchecked","deprecation"})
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
    BindCameraFragmentArgs that = (BindCameraFragmentArgs) object;
    // Key presence is compared before values, so a key mapped to null does not equal a missing
    // key. Instances from fromBundle hold all keys, so only the values can differ.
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
    if (arguments.containsKey("cameraQrCodeArg") != that.arguments.containsKey("cameraQrCodeArg")) {
      return false;
    }
    if (getCameraQrCode() != null ? !getCameraQrCode().equals(that.getCameraQrCode()) : that.getCameraQrCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hash with multiplier 31 over the three values in a fixed order, where null adds 0. For
    // example, all three null gives 1 → 31 → 961 → 29791.
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (getCameraQrCode() != null ? getCameraQrCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BindCameraFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + ", cameraQrCodeArg=" + getCameraQrCode()
        + "}";
  }
}
