/*
 * Rebuilds the assign-device-to-room screen's two arguments, a SmartHomeInfo and a Region, from
 * the Bundle delivered by navigation. fromBundle is the only way to obtain an instance. It always
 * stores both keys, null when the bundle lacks one, so the getters return null rather than
 * failing. equals and hashCode compare the two stored values.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class AssignDeviceToRoomFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AssignDeviceToRoomFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AssignDeviceToRoomFragmentArgs fromBundle(Bundle bundle) {
    // Fresh instance per call. Only fromBundle can create one, since the constructor is private.
    AssignDeviceToRoomFragmentArgs __result = new AssignDeviceToRoomFragmentArgs();
    // Points the bundle at this class's loader before any get, so app classes such as
    // SmartHomeInfo and Region can be unparceled. Without it, reading them can fail to resolve the
    // class.
    bundle.setClassLoader(AssignDeviceToRoomFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      // Checks that SmartHomeInfo implements Parcelable or Serializable, throwing only if it
      // implements neither. The check runs only when the key is present.
      if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && !Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
      __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
    } else {
      // A missing key is stored as null. Because fromBundle always puts both keys, the containsKey
      // checks in equals always agree, and equality rests on the values alone.
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("regionArg")) {
      if (!Parcelable.class.isAssignableFrom(Region.class) && !Serializable.class.isAssignableFrom(Region.class)) {
        throw new UnsupportedOperationException(Region.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast assumes the bundle holds a Region or null under regionArg. Any other type stored
      // under that key would make this cast throw.
      Region regionArg = (Region) bundle.get("regionArg");
      __result.arguments.put("regionArg", regionArg);
    } else {
      __result.arguments.put("regionArg", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Region getRegion() {
    return (Region) arguments.get("regionArg");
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
    AssignDeviceToRoomFragmentArgs that = (AssignDeviceToRoomFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Hash = 31 * (31 * 1 + smartHomeInfoHash) + regionHash, where a null value contributes 0.
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AssignDeviceToRoomFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", regionArg=" + getRegion()
        + "}";
  }
}
