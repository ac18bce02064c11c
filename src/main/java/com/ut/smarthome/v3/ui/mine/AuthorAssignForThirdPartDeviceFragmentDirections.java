/*
 * Describes the single outgoing navigation from the third-party device authorisation screen to the
 * infrared controller screen. The static factory returns an action object that implements
 * `NavDirections`. The navigation component reads the action id from it and the argument `Bundle`,
 * which is built from the action's private map under the keys "deviced" and "smarthomeInfo". Its
 * `equals` and `hashCode` cover both values and the action id, so two actions with the same target
 * and values compare equal.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorAssignForThirdPartDeviceFragmentDirections {

  /**
   * Takes no parameters and returns a fresh action whose map starts empty.
   */
  public static ActionToInfraredControllerAddedFragment actionToInfraredControllerAddedFragment(
      ) {
    return new ActionToInfraredControllerAddedFragment();
  }

  public static class ActionToInfraredControllerAddedFragment implements NavDirections {
    /**
     * Holds the argument values under the same keys that `getArguments` writes into the bundle, so
     * the getters and the bundle stay in step.
     */
    private final HashMap arguments = new HashMap();

    private ActionToInfraredControllerAddedFragment(
        ) {
    }

    /**
     * Builds a new `Bundle` on each call. For each key it chooses `putParcelable` when the model
     * class is `Parcelable` or the value is null, otherwise `putSerializable`. It throws only if
     * the class supports neither.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviced")) {
        Device device = (Device) arguments.get("deviced");
        // A null value goes through `putParcelable` whatever the class implements, because casting
        // null to `Parcelable` always succeeds.
        if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
          __result.putParcelable("deviced", Parcelable.class.cast(device));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("deviced", Serializable.class.cast(device));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A key missing from the map is still written to the bundle with a null value, so the
        // receiving side finds the key present.
        __result.putSerializable("deviced", null);
      }
      if (arguments.containsKey("smarthomeInfo")) {
        SmartHomeInfo smartHomeInfo = (SmartHomeInfo) arguments.get("smarthomeInfo");
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfo == null) {
          __result.putParcelable("smarthomeInfo", Parcelable.class.cast(smartHomeInfo));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smarthomeInfo", Serializable.class.cast(smartHomeInfo));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("smarthomeInfo", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this navigation action in the app's navigation graph. `equals`, `hashCode`
      // and `toString` all include it.
      return R.id.action_authorAssignForThirdPartDeviceFragment_to_infraredControllerAddedFragment;
    }

    @SuppressWarnings("unchecked")
    public Device getDevice() {
      return (Device) arguments.get("deviced");
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smarthomeInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToInfraredControllerAddedFragment that = (ActionToInfraredControllerAddedFragment) object;
      if (arguments.containsKey("deviced") != that.arguments.containsKey("deviced")) {
        return false;
      }
      if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
        return false;
      }
      if (arguments.containsKey("smarthomeInfo") != that.arguments.containsKey("smarthomeInfo")) {
        return false;
      }
      if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
        return false;
      }
      // Both actions are always of this class with the same fixed id, so this check passes once
      // the values match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      // With both values null the hash is 31*(31*(31*1+0)+0)+actionId = 29791 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAuthorAssignForThirdPartDeviceFragmentToInfraredControllerAddedFragment(actionId=" + getActionId() + "){"
          + "deviced=" + getDevice()
          + ", smarthomeInfo=" + getSmartHomeInfo()
          + "}";
    }
  }
}
