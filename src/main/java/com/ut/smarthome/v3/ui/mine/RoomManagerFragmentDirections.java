/*
 * Builds the navigation request from the room manager screen to the assign-device-to-room screen.
 * toAssignDeviceToRoom returns an empty request. setSmartHomeInfo and setRegion fill a private
 * map. getArguments converts that map into a Bundle with the keys smartHomeInfoArg and regionArg,
 * which AssignDeviceToRoomFragmentArgs.fromBundle reads back. Keys never set are still written as
 * null, so the receiver sees both keys. equals and hashCode work from the map and the action id.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class RoomManagerFragmentDirections {
  /**
   * Each call returns a new, empty request, so values set on one request never leak into the next
   * navigation.
   */
  public static ActionToAssignDeviceToRoom toAssignDeviceToRoom() {
    return new ActionToAssignDeviceToRoom();
  }

  public static class ActionToAssignDeviceToRoom implements NavDirections {
    /**
     * Holds only the values passed to the setters. A key is present only after its setter has run,
     * even with a null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAssignDeviceToRoom() {
    }

    public ActionToAssignDeviceToRoom setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfo);
      return this;
    }

    /**
     * The key name regionArg must match what AssignDeviceToRoomFragmentArgs reads. Renaming it on
     * one side alone makes the receiver get null.
     */
    public ActionToAssignDeviceToRoom setRegion(Region region) {
      this.arguments.put("regionArg", region);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on each call from the current map contents.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // Parcelable is chosen ahead of Serializable. A null value also goes through
        // putParcelable, since casting null never fails.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("regionArg")) {
        Region regionArg = (Region) arguments.get("regionArg");
        if (Parcelable.class.isAssignableFrom(Region.class) || regionArg == null) {
          // Same branch order for Region. A Region implementing neither interface throws when
          // navigation calls getArguments.
          __result.putParcelable("regionArg", (Parcelable) Parcelable.class.cast(regionArg));
        } else if (Serializable.class.isAssignableFrom(Region.class)) {
          __result.putSerializable("regionArg", (Serializable) Serializable.class.cast(regionArg));
        } else {
          throw new UnsupportedOperationException(Region.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Absent region is written as a null entry, so fromBundle on the other side finds the key
        // and stores null.
        __result.putSerializable("regionArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id the navigation controller resolves to the destination.
      return R.id.action_roomManagerFragment_to_assignDeviceToRoomFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public Region getRegion() {
      return (Region) arguments.get("regionArg");
    }

    /**
     * Equal only if both requests have the same keys set, equal values (null matching null), and
     * the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAssignDeviceToRoom that = (ActionToAssignDeviceToRoom) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
        return false;
      }
      if (arguments.containsKey("regionArg") != that.arguments.containsKey("regionArg")) {
        return false;
      }
      if (getRegion() != null ? !getRegion().equals(that.getRegion()) : that.getRegion() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Order-dependent fold with multiplier 31. Unset and null values each contribute 0, so these
      // two cases hash alike even though equals tells them apart.
      int result = 1;
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRoomManagerFragmentToAssignDeviceToRoomFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", regionArg=" + getRegion()
          + "}";
    }
  }
}
