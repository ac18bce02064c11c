/*
 * Builds the navigation action from the manual scene setting screen to the add-device screen. A
 * caller gets an action from toAddDeviceFragment, chains setHostId and setLinkageType on it, and
 * passes it to a NavController. The controller reads getActionId and getArguments.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class ManualSceneSettingFragmentDirections {
  public static ActionToAddDeviceFragment toAddDeviceFragment() {
    return new ActionToAddDeviceFragment();
  }

  public static class ActionToAddDeviceFragment implements NavDirections {
    /**
     * Holds only the values a caller explicitly set. Defaults are filled in when the Bundle is
     * built, not stored here.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAddDeviceFragment() {
    }

    /**
     * Returns this so the setters can be chained on one expression.
     */
    public ActionToAddDeviceFragment setHostId(long hostId) {
      this.arguments.put("hostId", hostId);
      return this;
    }

    public ActionToAddDeviceFragment setLinkageType(int linkageType) {
      this.arguments.put("linkageType", linkageType);
      return this;
    }

    /**
     * Writes all three keys into every Bundle. Each unset key falls back to a default: hostId -1,
     * linkageType -1, isCondition false. The destination therefore never sees a missing key.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("hostId")) {
        long hostId = (long) arguments.get("hostId");
        __result.putLong("hostId", hostId);
      } else {
        __result.putLong("hostId", -1L);
      }
      if (arguments.containsKey("linkageType")) {
        int linkageType = (int) arguments.get("linkageType");
        __result.putInt("linkageType", linkageType);
      } else {
        __result.putInt("linkageType", -1);
      }
      if (arguments.containsKey("isCondition")) {
        boolean isCondition = (boolean) arguments.get("isCondition");
        __result.putBoolean("isCondition", isCondition);
      } else {
        __result.putBoolean("isCondition", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_manualSceneSettingFragment_to_AddDeviceFragment;
    }

    @SuppressWarnings("unchecked")
    public long getHostId() {
      return (long) arguments.get("hostId");
    }

    @SuppressWarnings("unchecked")
    public boolean isCondition() {
      Object isCondition = arguments.get("isCondition");
      // Returns false when no value is stored, matching the default that getArguments writes.
      return isCondition != null && (boolean) isCondition;
    }

    @SuppressWarnings("unchecked")
    public int getLinkageType() {
      return (int) arguments.get("linkageType");
    }

    /**
     * Two actions are equal only if they have the same keys set and the same values, compared key
     * by key, plus the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddDeviceFragment that = (ActionToAddDeviceFragment) object;
      if (arguments.containsKey("hostId") != that.arguments.containsKey("hostId")) {
        return false;
      }
      if (getHostId() != that.getHostId()) {
        return false;
      }
      if (arguments.containsKey("linkageType") != that.arguments.containsKey("linkageType")) {
        return false;
      }
      if (getLinkageType() != that.getLinkageType()) {
        return false;
      }
      if (arguments.containsKey("isCondition") != that.arguments.containsKey("isCondition")) {
        return false;
      }
      if (isCondition() != that.isCondition()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the folded 64-bit hostId, linkageType, isCondition as 1 or 0, and the action id.
      // Each step multiplies the running result by 31 before adding.
      int result = 1;
      result = 31 * result + (int)(getHostId() ^ (getHostId() >>> 32));
      result = 31 * result + getLinkageType();
      result = 31 * result + (isCondition() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionManualSceneSettingFragmentToAddDeviceFragment(actionId=" + getActionId() + "){"
          + "hostId=" + getHostId()
          + ", linkageType=" + getLinkageType()
          + ", isCondition=" + isCondition()
          + "}";
    }
  }
}
