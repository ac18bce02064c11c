/*
 * Reads three navigation arguments, a host id, a linkage type and a condition flag, from a Bundle
 * into a private map and exposes them as typed values. fromBundle is the only way to build an
 * instance, and it stores every key, using -1L, -1 or false when the bundle lacks one. Because of
 * that, the getters never unbox a missing entry. equals, hashCode and toString all work through
 * those getters, so two instances compare by value.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import java.util.HashMap;

public class AddDeviceFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AddDeviceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AddDeviceFragmentArgs fromBundle(Bundle bundle) {
    AddDeviceFragmentArgs __result = new AddDeviceFragmentArgs();
    // Sets the loader the bundle uses when it unparcels its contents, before any key is read; a
    // null bundle throws here.
    bundle.setClassLoader(AddDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("hostId")) {
      long hostId;
      hostId = bundle.getLong("hostId");
      __result.arguments.put("hostId", hostId);
    } else {
      __result.arguments.put("hostId", -1L);
    }
    if (bundle.containsKey("linkageType")) {
      int linkageType;
      linkageType = bundle.getInt("linkageType");
      __result.arguments.put("linkageType", linkageType);
    } else {
      __result.arguments.put("linkageType", -1);
    }
    if (bundle.containsKey("isCondition")) {
      boolean isCondition;
      isCondition = bundle.getBoolean("isCondition");
      __result.arguments.put("isCondition", isCondition);
    } else {
      __result.arguments.put("isCondition", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getHostId() {
    return (long) arguments.get("hostId");
  }

  @SuppressWarnings("unchecked")
  public boolean isCondition() {
    return (boolean) arguments.get("isCondition");
  }

  @SuppressWarnings("unchecked")
  public int getLinkageType() {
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
    AddDeviceFragmentArgs that = (AddDeviceFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by xoring its halves. With every default (hostId -1L,
    // linkageType -1, isCondition false), the -1L folds to 0 and the result runs 31, then 31*31-1
    // = 960, then 31*960 = 29760.
    result = 31 * result + (int)(getHostId() ^ (getHostId() >>> 32));
    result = 31 * result + getLinkageType();
    result = 31 * result + (isCondition() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddDeviceFragmentArgs{"
        + "hostId=" + getHostId()
        + ", linkageType=" + getLinkageType()
        + ", isCondition=" + isCondition()
        + "}";
  }
}
