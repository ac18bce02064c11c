/*
 * Builds the navigation action from the light-sensor condition setting screen to the light-sensor
 * HR screen, carrying one long DeviceID argument. The action can only be created through
 * toLightSensorHRFragment. The navigation component takes the destination from getActionId and the
 * Bundle from getArguments, and the target screen reads that Bundle back under the same "DeviceID"
 * key through LightSensorHRFragmentArgs.fromBundle.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class LightSensorConditionDirections {
  public static ToLightSensorHRAction toLightSensorHRFragment(long DeviceID) {
    return new ToLightSensorHRAction(DeviceID);
  }

  public static class ToLightSensorHRAction implements NavDirections {
    /**
     * A raw map keyed by argument name; the constructor always stores DeviceID as a boxed Long.
     */
    private final HashMap arguments = new HashMap();

    private ToLightSensorHRAction(long DeviceID) {
      this.arguments.put("DeviceID", DeviceID);
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("DeviceID")) {
        long DeviceID = (long) arguments.get("DeviceID");
        __result.putLong("DeviceID", DeviceID);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_lightSensorConditionSettingFragment_to_lightSensorHRFragment;
    }

    @SuppressWarnings("unchecked")
    public long getDeviceID() {
      return (long) arguments.get("DeviceID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToLightSensorHRAction that = (ToLightSensorHRAction) object;
      if (arguments.containsKey("DeviceID") != that.arguments.containsKey("DeviceID")) {
        return false;
      }
      // Two actions are equal when they agree on whether DeviceID is present, on its value and on
      // the action id.
      if (getDeviceID() != that.getDeviceID()) {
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
      // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode does.
      result = 31 * result + (int) (getDeviceID() ^ (getDeviceID() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLightSensorConditionSettingFragmentToLightSensorHRFragment(actionId=" + getActionId() + "){"
          + "DeviceID=" + getDeviceID()
          + "}";
    }
  }
}
