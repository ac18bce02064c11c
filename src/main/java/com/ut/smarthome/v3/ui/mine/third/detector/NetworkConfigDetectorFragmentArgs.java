/*
 * Reads home info, device and the only-set-network flag for the network setup screen out of a
 * navigation Bundle. It stores them in a map under fixed keys and offers typed getters and
 * value-based equality. fromBundle is the only way to build an instance, and it puts all three
 * keys every time: missing objects become null and a missing flag becomes false. Because of that,
 * isOnlySetNetwork can unbox without a null check, and the containsKey comparisons in equals
 * always agree.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class NetworkConfigDetectorFragmentArgs {
  private final HashMap arguments = new HashMap();

  private NetworkConfigDetectorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NetworkConfigDetectorFragmentArgs fromBundle(Bundle bundle) {
    NetworkConfigDetectorFragmentArgs __result = new NetworkConfigDetectorFragmentArgs();
    // A non-null bundle is required. Setting the class loader lets the app's own Parcelable or
    // Serializable types be rebuilt when read.
    bundle.setClassLoader(NetworkConfigDetectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // The test is on the declared class, so an unsupported type throws here even when the stored
      // value is null.
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("deviceArg")) {
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        Device deviceArg = (Device) bundle.get("deviceArg");
        __result.arguments.put("deviceArg", deviceArg);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("deviceArg", null);
    }
    if (bundle.containsKey("onlySetNetworkArg")) {
      // Read as a primitive, so a value of another type under this key comes back as false instead
      // of failing.
      boolean onlySetNetworkArg = bundle.getBoolean("onlySetNetworkArg");
      __result.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
    } else {
      // The false default keeps a non-null Boolean under the key, which the unboxing getter
      // depends on.
      __result.arguments.put("onlySetNetworkArg", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Device getDevice() {
    return (Device) arguments.get("deviceArg");
  }

  @SuppressWarnings("unchecked")
  public boolean isOnlySetNetwork() {
    // Unboxing cannot meet null here, since fromBundle always stores a Boolean under this key.
    return (boolean) arguments.get("onlySetNetworkArg");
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
    NetworkConfigDetectorFragmentArgs that = (NetworkConfigDetectorFragmentArgs) object;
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
    // Always true on both sides for instances from fromBundle; the deciding test is the flag
    // values below.
    if (arguments.containsKey("onlySetNetworkArg") != that.arguments.containsKey("onlySetNetworkArg")) {
      return false;
    }
    if (isOnlySetNetwork() != that.isOnlySetNetwork()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    // Example: with both objects null and the flag true, 31 * 961 + 1 = 29792; with the flag false
    // the result is 29791.
    result = 31 * result + (isOnlySetNetwork() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NetworkConfigDetectorFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", deviceArg=" + getDevice()
        + ", onlySetNetworkArg=" + isOnlySetNetwork()
        + "}";
  }
}
