/*
 * Builds the two navigation requests that leave the QR code scanning screen. One goes to camera
 * binding with a home, a device and a scanned code; the other goes to room assignment with a home
 * and a device. Each static factory returns a fresh, empty action. Callers chain setters and pass
 * it to the navigation framework, which takes the destination from getActionId and the Bundle from
 * getArguments. Each action keeps values in its own map and rebuilds the Bundle on every
 * getArguments call, writing a key for every argument, null when unset.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;

import java.io.Serializable;
import java.util.HashMap;

public class ScanQrCodeCameraFragmentDirections {
  public static ActionScanQrCodeCameraToBindCamera actionToBindCameraFragment() {
    return new ActionScanQrCodeCameraToBindCamera();
  }

  public static ActionScanQrCodeToRoomAssign actionToRoomAssignFragment() {
    return new ActionScanQrCodeToRoomAssign();
  }

  public static class ActionScanQrCodeCameraToBindCamera implements NavDirections {
    /**
     * Holds only the arguments a setter has stored. A key mapped to null counts as set, while a
     * missing key means never set, and equals keeps the two apart.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToBindCameraFragment.
     */
    private ActionScanQrCodeCameraToBindCamera() {
    }

    public ActionScanQrCodeCameraToBindCamera setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    public ActionScanQrCodeCameraToBindCamera setDeviceArg(Device deviceArg) {
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    /**
     * Returns this for chaining. Calling again replaces the earlier code, and null is kept as a
     * set entry.
     */
    public ActionScanQrCodeCameraToBindCamera setCameraQrCodeArg(CameraQrCode cameraQrCodeArg) {
      this.arguments.put("cameraQrCodeArg", cameraQrCodeArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to it by the caller never reach the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // The class test uses the declared type, so the branch is fixed for every call. A null
        // value also lands here because casting null succeeds, leaving the key mapped to null.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
        } else {
          // Thrown only for a non-null value of a class that is neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Unset arguments still get their key with a null value, so the destination always finds
        // all three keys.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("deviceArg")) {
        Device deviceArg = (Device) arguments.get("deviceArg");
        if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
          __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("deviceArg", null);
      }
      if (arguments.containsKey("cameraQrCodeArg")) {
        CameraQrCode cameraQrCodeArg = (CameraQrCode) arguments.get("cameraQrCodeArg");
        // Same choice as for the home: a Parcelable class or a null value is written as
        // Parcelable, a Serializable one as Serializable, anything else throws.
        if (Parcelable.class.isAssignableFrom(CameraQrCode.class) || cameraQrCodeArg == null) {
          __result.putParcelable("cameraQrCodeArg", Parcelable.class.cast(cameraQrCodeArg));
        } else if (Serializable.class.isAssignableFrom(CameraQrCode.class)) {
          __result.putSerializable("cameraQrCodeArg", Serializable.class.cast(cameraQrCodeArg));
        } else {
          throw new UnsupportedOperationException(CameraQrCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("cameraQrCodeArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_scanQrCodeCameraFragment_to_bindCameraFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public Device getDeviceArg() {
      return (Device) arguments.get("deviceArg");
    }

    @SuppressWarnings("unchecked")
    public CameraQrCode getCameraQrCodeArg() {
      // Returns null both when the code was never set and when it was set to null; only the map
      // keys tell these apart.
      return (CameraQrCode) arguments.get("cameraQrCodeArg");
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
      ActionScanQrCodeCameraToBindCamera that = (ActionScanQrCodeCameraToBindCamera) object;
      // Key presence is compared before the values because an unset argument and one set to null
      // both read back as null.
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
        return false;
      }
      if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
        return false;
      }
      if (arguments.containsKey("cameraQrCodeArg") != that.arguments.containsKey("cameraQrCodeArg")) {
        return false;
      }
      if (getCameraQrCodeArg() != null ? !getCameraQrCodeArg().equals(that.getCameraQrCodeArg()) : that.getCameraQrCodeArg() != null) {
        return false;
      }
      // Both classes here compare action ids too, though each class has a single fixed id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
      // With all three arguments null the running value goes 1, 31, 961, 29791, and the next line
      // gives 923521 plus the action id. Presence is not hashed, which still agrees with equals.
      result = 31 * result + (getCameraQrCodeArg() != null ? getCameraQrCodeArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanQrCodeCameraFragmentToBindCameraFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", deviceArg=" + getDeviceArg()
          + ", cameraQrCodeArg=" + getCameraQrCodeArg()
          + "}";
    }
  }

  /**
   * Carries only a home and a device to room assignment, with no scanned code. Its action id
   * differs from the bind camera action.
   */
  public static class ActionScanQrCodeToRoomAssign implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToRoomAssignFragment.
     */
    private ActionScanQrCodeToRoomAssign() {
    }

    public ActionScanQrCodeToRoomAssign setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    public ActionScanQrCodeToRoomAssign setDeviceArg(Device deviceArg) {
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // Chosen by the declared class, or by a null value, which casts without error and is
        // stored as null.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes the key even when unset, so the destination can always look up both keys.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("deviceArg")) {
        Device deviceArg = (Device) arguments.get("deviceArg");
        if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
          __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("deviceArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_scanQrCodeFragment_to_roomAssignFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public Device getDeviceArg() {
      return (Device) arguments.get("deviceArg");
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
      ActionScanQrCodeToRoomAssign that = (ActionScanQrCodeToRoomAssign) object;
      // Checked before the values so that an unset argument is not equal to one set to null.
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
        return false;
      }
      if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With both arguments null this reaches 961, and the next line gives 29791 plus the action
      // id.
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanQrCodeFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", deviceArg=" + getDeviceArg()
          + "}";
    }
  }
}
