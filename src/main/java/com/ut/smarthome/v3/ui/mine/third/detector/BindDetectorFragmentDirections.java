/*
 * Builds the navigation action from the bind screen to network configuration.
 * actionToNetworkConfig returns an empty action, and the caller fills in home info and device
 * through chained setters. The navigation library then reads getActionId to pick the move and
 * getArguments for the Bundle it hands over. A key is present only after its setter ran, so
 * getArguments and equals both have to handle absent keys. A third flag key is written into the
 * Bundle as well.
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

public class BindDetectorFragmentDirections {
  @SuppressWarnings("unchecked")
  public static ActionBindDetectorFragmentToNetworkConfigDetectorFragment actionToNetworkConfig(
      ) {
    // Each call returns a fresh action with no keys, so values from one navigation never carry
    // into the next.
    return new ActionBindDetectorFragmentToNetworkConfigDetectorFragment();
  }

  public static class ActionBindDetectorFragmentToNetworkConfigDetectorFragment implements NavDirections {
    /**
     * Holds only the keys whose setters were called; setter order does not matter.
     */
    private final HashMap arguments = new HashMap();

    private ActionBindDetectorFragmentToNetworkConfigDetectorFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionBindDetectorFragmentToNetworkConfigDetectorFragment setDevice(Device deviceArg) {
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionBindDetectorFragmentToNetworkConfigDetectorFragment setSmartHomeInfo(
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
        // A null value takes the Parcelable branch whatever the type, since putParcelable accepts
        // null and the receiver reads it back as null either way.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          // The class cast lets null through. A non-null value only reaches this line when the
          // type is Parcelable, so the cast cannot fail.
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset key is still written as null, so the receiving Args finds it with containsKey
        // and stores null.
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
      if (arguments.containsKey("onlySetNetworkArg")) {
        boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
        __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
      } else {
        // This is the branch every instance takes, so the receiver's isOnlySetNetwork reads false
        // for this action and the success path goes on to room assignment.
        __result.putBoolean("onlySetNetworkArg", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_bindDetectorFragment_to_networkConfigDetectorFragment;
    }

    @SuppressWarnings("unchecked")
    public Device getDevice() {
      return (Device) arguments.get("deviceArg");
    }

    @SuppressWarnings("unchecked")
    public boolean isOnlySetNetwork() {
      // A missing entry reads as false, the same default that getArguments writes. No setter
      // here puts one.
      return Boolean.TRUE.equals(arguments.get("onlySetNetworkArg"));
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
      ActionBindDetectorFragmentToNetworkConfigDetectorFragment that = (ActionBindDetectorFragmentToNetworkConfigDetectorFragment) object;
      // An action given setDevice(null) and one never given setDevice are unequal here, because
      // key presence is compared before the values.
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
      // The id is a constant of this class, so it cannot differ once the class check above has
      // passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An absent key and a null value hash the same, so two actions that equals tells apart can
      // share a hash code, which hashCode rules allow.
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      // isOnlySetNetwork is false for every instance built here, so this term always adds 0.
      result = 31 * result + (isOnlySetNetwork() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBindDetectorFragmentToNetworkConfigDetectorFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + ", onlySetNetworkArg=" + isOnlySetNetwork()
          + "}";
    }
  }
}
