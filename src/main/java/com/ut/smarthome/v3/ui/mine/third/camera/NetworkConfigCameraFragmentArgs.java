/*
 * Turns the network configuration screen's Bundle into typed values. fromBundle is the only way to
 * build an instance. It copies the home, the device, the onlySetNetwork flag and the camera QR
 * code into a private map under their bundle keys, storing null for a missing object and false for
 * a missing flag. The getters cast entries back, and equals, hashCode and toString cover all four
 * values.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigCameraFragmentArgs {
  private final HashMap arguments = new HashMap();

  private NetworkConfigCameraFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NetworkConfigCameraFragmentArgs fromBundle(Bundle bundle) {
    NetworkConfigCameraFragmentArgs __result = new NetworkConfigCameraFragmentArgs();
    // The class loader must be set before reading so that Parcelable app types can be rebuilt from
    // the bundle.
    bundle.setClassLoader(NetworkConfigCameraFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // Checks the declared type, not the stored value. It throws only when SmartHomeInfo is
      // neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("deviceArg")) {
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        // The cast throws ClassCastException if another type was stored under deviceArg, while
        // null passes through unchanged.
        Device deviceArg = (Device) bundle.get("deviceArg");
        __result.arguments.put("deviceArg", deviceArg);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("deviceArg", null);
    }
    if (bundle.containsKey("onlySetNetworkArg")) {
      // Bundle.getBoolean returns false when the key holds something other than a boolean, so this
      // read does not throw.
      boolean onlySetNetworkArg = bundle.getBoolean("onlySetNetworkArg");
      __result.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
    } else {
      // Storing false for a missing flag makes NetworkConfigCameraFragment take the path that
      // continues to room assignment.
      __result.arguments.put("onlySetNetworkArg", false);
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
  public boolean isOnlySetNetwork() {
    // Unboxing cannot meet null here, because fromBundle stores true or false under this key in
    // both branches.
    return (boolean) arguments.get("onlySetNetworkArg");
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
    NetworkConfigCameraFragmentArgs that = (NetworkConfigCameraFragmentArgs) object;
    // Key presence is compared before value for each argument. Instances from fromBundle hold all
    // four keys, so in practice only the values decide.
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
    if (arguments.containsKey("onlySetNetworkArg") != that.arguments.containsKey("onlySetNetworkArg")) {
      return false;
    }
    // The flag is compared as a primitive once both sides are known to hold it.
    if (isOnlySetNetwork() != that.isOnlySetNetwork()) {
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
    // Hash with multiplier 31 over home, device, flag and QR code. With everything null and the
    // flag false: 1 → 31 → 961 → 29791 → 923521. With the flag true, the third step gives 29792,
    // so the result is 923552.
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (isOnlySetNetwork() ? 1 : 0);
    result = 31 * result + (getCameraQrCode() != null ? getCameraQrCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument under its bundle key, including the flag's default value when none was
    // passed.
    return "NetworkConfigCameraFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + ", onlySetNetworkArg=" + isOnlySetNetwork()
        + ", cameraQrCodeArg=" + getCameraQrCode()
        + "}";
  }
}
