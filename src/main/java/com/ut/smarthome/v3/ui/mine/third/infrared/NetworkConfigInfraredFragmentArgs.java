/*
 * Reads the network configuration screen's arguments out of a Bundle into a typed holder.
 * fromBundle is the only way to get an instance. It copies the home info, device and
 * onlySetNetwork flag into a private map, filling in null or false for keys the Bundle lacks, and
 * the getters read that map back. Because all three keys are always put, the getters never meet a
 * missing entry, and equals and hashCode compare just the three values.
 */
package com.ut.smarthome.v3.ui.mine.third.infrared;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigInfraredFragmentArgs {
  private final HashMap arguments = new HashMap();

  private NetworkConfigInfraredFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NetworkConfigInfraredFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NetworkConfigInfraredFragmentArgs __result = new NetworkConfigInfraredFragmentArgs();
    // Sets the class loader so the Bundle can rebuild this app's model classes when it unparcels
    // them.
    bundle.setClassLoader(NetworkConfigInfraredFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      SmartHomeInfo smartHomeInfoArg;
      // The type check only decides whether reading is allowed; the value is fetched untyped with
      // get and then cast, so a value of another type under this key throws ClassCastException.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The value can be null when the key is present with a null entry, as the directions classes
      // write for unset arguments.
      __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
    } else {
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("deviceArg")) {
      Device deviceArg;
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        deviceArg = (Device) bundle.get("deviceArg");
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("deviceArg", deviceArg);
    } else {
      __result.arguments.put("deviceArg", null);
    }
    if (bundle.containsKey("onlySetNetworkArg")) {
      boolean onlySetNetworkArg;
      onlySetNetworkArg = bundle.getBoolean("onlySetNetworkArg");
      __result.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
    } else {
      // An absent flag means the full add flow, not network-only.
      __result.arguments.put("onlySetNetworkArg", false);
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  public boolean getOnlySetNetwork() {
    // Unboxing never meets null here, because fromBundle always stores a Boolean for this key.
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
    NetworkConfigInfraredFragmentArgs that = (NetworkConfigInfraredFragmentArgs) object;
    // Every instance holds all three keys, so these presence checks pass for any two instances
    // from fromBundle and only the values decide.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based fold of the three values, with nulls as 0 and the flag as 1 or 0; equal instances
    // give equal hashes.
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (getOnlySetNetwork() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NetworkConfigInfraredFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + ", onlySetNetworkArg=" + getOnlySetNetwork()
        + "}";
  }
}
