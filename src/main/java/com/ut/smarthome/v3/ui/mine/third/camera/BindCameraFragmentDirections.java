/*
 * Builds the navigation action from the bind screen to the network configuration screen. The
 * static factory returns an empty action and callers fill it through setters. The navigation
 * library then reads getActionId and getArguments to perform the move. Values stay in a map until
 * getArguments copies them into a new Bundle, using the keys that
 * NetworkConfigCameraFragmentArgs.fromBundle reads and writing a default for any key that was
 * never set.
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

public class BindCameraFragmentDirections {

  /**
   * Each call returns a new action with no arguments, so nothing carries over from earlier
   * navigations.
   */
  public static ActionBindCameraFragmentToNetworkConfigCameraFragment actionBindCameraFragmentToNetworkConfigCameraFragment(
      ) {
    return new ActionBindCameraFragmentToNetworkConfigCameraFragment();
  }

  public static class ActionBindCameraFragmentToNetworkConfigCameraFragment implements NavDirections {
    /**
     * Holds only the keys whose setter was called. getArguments uses key presence to choose
     * between the stored value and a default.
     */
    private final HashMap arguments = new HashMap();

    private ActionBindCameraFragmentToNetworkConfigCameraFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionBindCameraFragmentToNetworkConfigCameraFragment setSmartHomeInfo(
        SmartHomeInfo smartHomeInfo) {
      // A null argument is still stored as an entry. getArguments then writes it with
      // putParcelable as a null value.
      this.arguments.put("smartHomeInfoArg", smartHomeInfo);
      // Returns the same action so that setters can be chained. BindCameraFragment calls them one
      // by one, and the result is the same.
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionBindCameraFragmentToNetworkConfigCameraFragment setDevice(
        Device device) {
      this.arguments.put("deviceArg", device);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionBindCameraFragmentToNetworkConfigCameraFragment setCameraQrCode(
        CameraQrCode cameraQrCode) {
      this.arguments.put("cameraQrCodeArg", cameraQrCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setting a value later does not change a bundle
      // that was already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // A null value always takes the Parcelable branch, since putParcelable accepts null. A
        // non-null value is written as Parcelable if the class implements it, otherwise as
        // Serializable; if the class is neither, the call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset object argument is written as a null entry, so the key is present in the
        // returned bundle and fromBundle on the receiving side stores null for it.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("deviceArg")) {
        Device deviceArg = (Device) arguments.get("deviceArg");
        if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
          __result.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("deviceArg", null);
      }
      // This class has no setter for onlySetNetworkArg, so the key never enters the map through
      // this action. The bundle therefore gets false on this branch.
      if (arguments.containsKey("onlySetNetworkArg")) {
        boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
        __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
      } else {
        __result.putBoolean("onlySetNetworkArg", false);
      }
      if (arguments.containsKey("cameraQrCodeArg")) {
        CameraQrCode cameraQrCodeArg = (CameraQrCode) arguments.get("cameraQrCodeArg");
        if (Parcelable.class.isAssignableFrom(CameraQrCode.class) || cameraQrCodeArg == null) {
          __result.putParcelable("cameraQrCodeArg", (Parcelable) Parcelable.class.cast(cameraQrCodeArg));
        } else if (Serializable.class.isAssignableFrom(CameraQrCode.class)) {
          __result.putSerializable("cameraQrCodeArg", (Serializable) Serializable.class.cast(cameraQrCodeArg));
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
      // Id of the action in the navigation graph. The nav controller resolves the destination from
      // it, and equals and hashCode both include it.
      return R.id.action_bindCameraFragment_to_networkConfigCameraFragment;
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
      ActionBindCameraFragmentToNetworkConfigCameraFragment that = (ActionBindCameraFragmentToNetworkConfigCameraFragment) object;
      // Uses the same check as the args classes for each of the four keys: first key presence,
      // then value equality. Only after that are the action ids compared.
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
      if (isOnlySetNetwork() != that.isOnlySetNetwork()) {
        return false;
      }
      if (arguments.containsKey("cameraQrCodeArg") != that.arguments.containsKey("cameraQrCodeArg")) {
        return false;
      }
      if (getCameraQrCode() != null ? !getCameraQrCode().equals(that.getCameraQrCode()) : that.getCameraQrCode() != null) {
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
      // Hash with multiplier 31 over home, device, flag (1 for true, 0 for false) and QR code,
      // followed by the action id, so two actions with equal values but different ids usually hash
      // differently.
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + (isOnlySetNetwork() ? 1 : 0);
      result = 31 * result + (getCameraQrCode() != null ? getCameraQrCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and then each argument under its bundle key.
      return "ActionBindCameraFragmentToNetworkConfigCameraFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + ", onlySetNetworkArg=" + isOnlySetNetwork()
          + ", cameraQrCodeArg=" + getCameraQrCode()
          + "}";
    }
  }
}
