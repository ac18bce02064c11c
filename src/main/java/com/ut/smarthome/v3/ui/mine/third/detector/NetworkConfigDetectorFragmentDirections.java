/*
 * Builds the navigation action from network setup to room assignment. actionToRoomAssign returns
 * an empty action that the caller fills through chained setters for home info and device. The
 * navigation library reads getActionId for the move and getArguments for the Bundle it delivers.
 * Keys exist only once their setter has run, so getArguments writes null for any unset one, and
 * equals compares key presence before values.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigDetectorFragmentDirections {
  @SuppressWarnings("unchecked")
  public static ActionNetworkConfigDetectorFragmentToRoomAssignFragment actionToRoomAssign(
      ) {
    // A new action on each call, starting with no keys.
    return new ActionNetworkConfigDetectorFragmentToRoomAssignFragment();
  }

  public static class ActionNetworkConfigDetectorFragmentToRoomAssignFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNetworkConfigDetectorFragmentToRoomAssignFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNetworkConfigDetectorFragmentToRoomAssignFragment setDevice(Device deviceArg) {
      // Returns this for chaining. A later call overwrites the value, and null still counts as
      // set.
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNetworkConfigDetectorFragmentToRoomAssignFragment setSmartHomeInfo(
        SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // A null value goes through putParcelable whatever the type, since either put would store
        // a plain null for it.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Unset keys are written as null, so the Bundle always carries both keys.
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
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_networkConfigDetectorFragment_to_roomAssignFragment;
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
      ActionNetworkConfigDetectorFragmentToRoomAssignFragment that = (ActionNetworkConfigDetectorFragmentToRoomAssignFragment) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
        return false;
      }
      // An action with setDevice(null) and one with no setDevice call differ here, because
      // presence is compared before the values.
      if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
        return false;
      }
      if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
        return false;
      }
      // Constant per class, so it cannot differ once the class check has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      // The action id is mixed in last; with both objects null the result is 31 * 961 = 29791 plus
      // the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNetworkConfigDetectorFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + "}";
    }
  }
}
