/*
 * Describes the navigation step from the infrared remote binding screen to the infrared network
 * configuration screen. builder() returns an empty action, setSmartHomeInfo records the home info
 * in a private map, and a NavController reads getActionId() and getArguments() to perform the
 * move. getArguments() writes three keys: home info, device and an onlySetNetwork flag. It
 * supplies null or false for any key the map lacks, and that is how the device and flag get
 * filled, since this action has a setter only for the home info.
 * NetworkConfigInfraredFragmentArgs.fromBundle reads the same three keys on the other side.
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

public class BindInfraredRemoteFragmentDirections {
  @NonNull
  public static ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment builder() {
    // Each call returns a fresh action, so settings never carry over between navigations.
    return new ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment();
  }

  public static class ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment implements NavDirections {
    /**
     * Holds only keys passed to a setter; with the single setter, "smartHomeInfoArg" is the only
     * key that can appear.
     */
    private final HashMap arguments = new HashMap();

    private ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment() {
    }

    @NonNull
    public ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment setSmartHomeInfo(
        @Nullable SmartHomeInfo smartHomeInfoArg) {
      // Overwrites any earlier value; null is accepted and still counts as set for equals.
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Parcelable is preferred, then Serializable, else UnsupportedOperationException; a null
      // value always takes the Parcelable branch.
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Absent home info is still written as a null entry so the key exists in the Bundle.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      // With no device setter, this branch finds no key and the else writes a null device.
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
      // The flag key is likewise never in the map here, so the Bundle gets false;
      // NetworkConfigInfraredFragment then moves on to room assignment after success instead of
      // popping back.
      if (arguments.containsKey("onlySetNetworkArg")) {
        boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
        __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
      } else {
        __result.putBoolean("onlySetNetworkArg", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id the NavController uses to find the destination.
      return R.id.action_bindInfraredRemoteFragment_to_networkConfigInfraredFragment;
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

    public boolean getOnlySetNetwork() {
      return (boolean) arguments.get("onlySetNetworkArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment that = (ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment) object;
      // Whether each key is present is compared before the values, so a key set to null differs
      // from one never set.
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
      if (getOnlySetNetwork() != that.getOnlySetNetwork()) {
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
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + (getOnlySetNetwork() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBindInfraredRemoteFragmentToNetworkConfigInfraredFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + ", onlySetNetworkArg=" + getOnlySetNetwork()
          + "}";
    }
  }
}
