/*
 * Builds the navigation action from the scene setting screen to the add-device screen. The static
 * factory returns an empty action, and optional chained setters record hostId and linkageType in a
 * map. The navigation library then reads getActionId and getArguments. getArguments always writes
 * all three keys, filling gaps with -1L, -1 and false. These are the same keys and defaults that
 * AddDeviceFragmentArgs.fromBundle reads, so a value left unset arrives as its default.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class AutoSceneSettingFragmentDirections {
  public static ActionAutoSceneSettingFragmentToAddDeviceFragment actionAutoSceneSettingFragmentToAddDeviceFragment(
      ) {
    // Nothing is set yet; callers chain setHostId and setLinkageType as needed, in any order.
    return new ActionAutoSceneSettingFragmentToAddDeviceFragment();
  }

  public static class ActionAutoSceneSettingFragmentToAddDeviceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAutoSceneSettingFragmentToAddDeviceFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionAutoSceneSettingFragmentToAddDeviceFragment setHostId(long hostId) {
      // Overwrites any earlier value and returns this for chaining, so setHostId(7).setHostId(9)
      // leaves 9.
      arguments.put("hostId", hostId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAutoSceneSettingFragmentToAddDeviceFragment setLinkageType(int linkageType) {
      arguments.put("linkageType", linkageType);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes to it don't touch this action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("hostId")) {
        long hostId = (long) arguments.get("hostId");
        __result.putLong("hostId", hostId);
      } else {
        // Unset keys are written with their defaults, so the bundle always has all three entries;
        // isCondition has no setter and so is always false here.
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
      // A generated resource id; equals and hashCode fold it in alongside the arguments.
      return R.id.action_autoSceneSettingFragment_to_AddDeviceFragment;
    }

    @SuppressWarnings("unchecked")
    public long getHostId() {
      // Like getLinkageType, this only works once setHostId has been called, since unboxing the
      // missing entry throws.
      return (long) arguments.get("hostId");
    }

    @SuppressWarnings("unchecked")
    public boolean isCondition() {
      // No setter puts isCondition in the map, so this falls back to false, the same default
      // that getArguments writes.
      Object isCondition = arguments.get("isCondition");
      return isCondition != null && (boolean) isCondition;
    }

    @SuppressWarnings("unchecked")
    public int getLinkageType() {
      // Like getHostId: it only works after setLinkageType has been called.
      return (int) arguments.get("linkageType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAutoSceneSettingFragmentToAddDeviceFragment that = (ActionAutoSceneSettingFragmentToAddDeviceFragment) object;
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
      int result = 1;
      // Folds the long id into 32 bits by xoring its halves, then mixes in each further field with
      // the multiply-by-31 step.
      result = 31 * result + (int)(getHostId() ^ (getHostId() >>> 32));
      result = 31 * result + getLinkageType();
      result = 31 * result + (isCondition() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAutoSceneSettingFragmentToAddDeviceFragment(actionId=" + getActionId() + "){"
          + "hostId=" + getHostId()
          + ", linkageType=" + getLinkageType()
          + ", isCondition=" + isCondition()
          + "}";
    }
  }
}
