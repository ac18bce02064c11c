/*
 * Describes the move from the infrared network configuration screen to room assignment, carrying
 * the home info and the device that was just added. NetworkConfigInfraredFragment takes one from
 * builder(), sets both values through the chained setters and passes it to the NavController. The
 * NavController uses getActionId() to pick the destination and getArguments() to build the Bundle.
 * equals and hashCode work on the same map plus the action id, so two actions with the same keys
 * and values compare equal.
 */
package com.ut.smarthome.v3.ui.mine.third.infrared;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigInfraredFragmentDirections {
  @NonNull
  public static ActionNetworkConfigInfraredFragmentToRoomAssignFragment builder() {
    // Returns a fresh, empty action on each call; unset arguments become null entries in the
    // Bundle.
    return new ActionNetworkConfigInfraredFragmentToRoomAssignFragment();
  }

  public static class ActionNetworkConfigInfraredFragmentToRoomAssignFragment implements NavDirections {
    /**
     * Only keys passed to a setter are present; equals treats a key set to null as different from
     * one never set.
     */
    private final HashMap arguments = new HashMap();

    private ActionNetworkConfigInfraredFragmentToRoomAssignFragment() {
    }

    @NonNull
    public ActionNetworkConfigInfraredFragmentToRoomAssignFragment setSmartHomeInfo(
        @Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @NonNull
    public ActionNetworkConfigInfraredFragmentToRoomAssignFragment setDevice(
        @Nullable Device deviceArg) {
      // Null is allowed, as when success came through operationSuccess and no device was stored;
      // the key is then present with a null value.
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so setter calls made in between are picked up by the
      // next call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // Parcelable is tried first and also catches null; a Serializable-only type goes through
        // putSerializable, and anything else throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset home info is still written, holding null.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("deviceArg")) {
        Device deviceArg = (Device) arguments.get("deviceArg");
        // The device follows the same three-way rule.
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
      // Resource id of this action in the navigation graph.
      return R.id.action_networkConfigInfraredFragment_to_roomAssignFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Device getDevice() {
      return (Device) arguments.get("deviceArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNetworkConfigInfraredFragmentToRoomAssignFragment that = (ActionNetworkConfigInfraredFragmentToRoomAssignFragment) object;
      // Whether each key is present is checked before the values are compared.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines home info, device and action id with a 31 multiplier; with both values null:
      // 31*1+0 = 31, 31*31+0 = 961, 31*961 = 29791, so the result is 29791 + actionId.
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first, then both values through their toString.
      return "ActionNetworkConfigInfraredFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + "}";
    }
  }
}
