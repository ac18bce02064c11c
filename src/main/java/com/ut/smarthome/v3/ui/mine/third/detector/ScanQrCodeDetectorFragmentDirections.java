/*
 * Describes the navigation step from the QR scan screen to the detector binding screen as a
 * NavDirections object. A caller gets an instance from builder(), optionally fills in the home
 * info and device through chained setters, and hands it to a NavController, which reads
 * getActionId() and getArguments(). The values sit in a private map keyed by the argument names.
 * getArguments() copies them into a Bundle under the same keys, so the receiving screen must read
 * those exact keys. equals, hashCode and toString all read through the same map.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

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

public class ScanQrCodeDetectorFragmentDirections {
  @NonNull
  public static ActionScanQrCodeDetectorFragmentToBindDetectorFragment builder() {
    // Starts with an empty map; an argument left unset is still written to the Bundle as null by
    // getArguments().
    return new ActionScanQrCodeDetectorFragmentToBindDetectorFragment();
  }

  public static class ActionScanQrCodeDetectorFragmentToBindDetectorFragment implements NavDirections {
    /**
     * Keys are the Bundle keys "smartHomeInfoArg" and "deviceArg"; equals compares whether each
     * key is present, not just its value, so setting null differs from never setting.
     */
    private final HashMap arguments = new HashMap();

    private ActionScanQrCodeDetectorFragmentToBindDetectorFragment() {
    }

    @NonNull
    public ActionScanQrCodeDetectorFragmentToBindDetectorFragment setSmartHomeInfo(
        @Nullable SmartHomeInfo smartHomeInfoArg) {
      // Accepts null and returns this same instance, so calls can be chained before navigate.
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @NonNull
    public ActionScanQrCodeDetectorFragmentToBindDetectorFragment setDevice(@Nullable Device deviceArg) {
      this.arguments.put("deviceArg", deviceArg);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each argument is handled in turn: Parcelable types go in with putParcelable, other
      // Serializable types with putSerializable, and any other type throws
      // UnsupportedOperationException when navigation builds the Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // A null value takes the Parcelable branch whatever the type, so a null set through
        // setSmartHomeInfo is stored as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Unset arguments still get their key, holding null, so the receiver always finds both
        // keys in the Bundle.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("deviceArg")) {
        Device deviceArg = (Device) arguments.get("deviceArg");
        // Same rule as for the home info: null or Parcelable uses putParcelable, else
        // Serializable, else an exception.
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
      // Resource id of the navigation action; the NavController resolves the target screen from
      // it.
      return R.id.action_scanQrCodeDetectorFragment_to_bindDetectorFragment;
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
      ActionScanQrCodeDetectorFragmentToBindDetectorFragment that = (ActionScanQrCodeDetectorFragmentToBindDetectorFragment) object;
      // An argument set to null and one never set compare as different, though both give null from
      // the getter.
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
      // Folds home info, device and action id with a 31 multiplier, with nulls counting as 0; for
      // example, with both values null the result is 29791 + actionId, and instances that are
      // equal under equals get equal hashes.
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanQrCodeDetectorFragmentToBindDetectorFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", deviceArg=" + getDevice()
          + "}";
    }
  }
}
