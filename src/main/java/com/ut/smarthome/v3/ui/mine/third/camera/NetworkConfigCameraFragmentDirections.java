/*
 * Builds the navigation request from the camera network setup screen to room assignment, carrying
 * an optional home and device. A caller takes a fresh action from the static factory, chains the
 * setters, and passes it to the navigation framework. The framework reads the destination from
 * getActionId and the Bundle from getArguments. Values stay in a per-instance map, and each
 * getArguments call copies them into a new Bundle, so setters called later still change the next
 * Bundle.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigCameraFragmentDirections {
  public static ActionNetworkConfigCameraToRoomAssign actionToRoomAssignFragment() {
    return new ActionNetworkConfigCameraToRoomAssign();
  }

  public static class ActionNetworkConfigCameraToRoomAssign implements NavDirections {
    /**
     * Holds only what a setter stored. A key present with a null value counts as set, and equals
     * tells that apart from a key never set.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so every instance comes from actionToRoomAssignFragment and starts with an empty
     * map.
     */
    private ActionNetworkConfigCameraToRoomAssign() {
    }

    /**
     * Returns this so calls chain. A second call replaces the earlier value, and null is stored as
     * a real entry.
     */
    public ActionNetworkConfigCameraToRoomAssign setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    public ActionNetworkConfigCameraToRoomAssign setDeviceArg(Device deviceArg) {
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // The test is on the declared class, not the value, so every call takes the same branch. A
        // null value also goes here, because casting null succeeds and null is stored under the
        // key.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
        } else {
          // Reached only for a non-null value whose class is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset argument still gets its key, holding null, so the receiving screen always finds
        // both keys.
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
      return R.id.action_networkConfigCameraFragment_to_roomAssignFragment;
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
      ActionNetworkConfigCameraToRoomAssign that = (ActionNetworkConfigCameraToRoomAssign) object;
      // An unset key and a key set to null both read back as null, so presence is compared first
      // to keep them unequal.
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
      // With both arguments null this gives 31*(31*1+0)+0 = 961, and the next line adds 31*961 =
      // 29791 to the action id. Presence is not hashed; equal objects still hash alike because
      // they hold equal values.
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkConfigCameraFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", deviceArg=" + getDeviceArg()
          + "}";
    }
  }
}
