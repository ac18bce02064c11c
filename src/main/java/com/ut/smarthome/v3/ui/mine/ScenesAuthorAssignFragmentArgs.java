/*
 * Holds three arguments for the scene authorisation screen: the home info, an array of selected
 * ids and a member. `fromBundle` reads each one from a `Bundle` into a private map, storing null
 * for any key that is absent. Typed getters read the map back. `equals`, `hashCode` and `toString`
 * walk the three values in the order home info, ids, member.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ScenesAuthorAssignFragmentArgs {

  private final HashMap arguments = new HashMap();

  private ScenesAuthorAssignFragmentArgs() {
    }

  /**
   * The class loader is set once, before the three reads, because both the home info and the
   * member are app model classes that may need unparcelling. The model values pass through the
   * class-level `Parcelable`/`Serializable` check, but the id array needs none, because `Bundle`
   * stores `long[]` natively.
   */
  public static ScenesAuthorAssignFragmentArgs fromBundle(Bundle bundle) {
    ScenesAuthorAssignFragmentArgs __result = new ScenesAuthorAssignFragmentArgs();
    bundle.setClassLoader(ScenesAuthorAssignFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smartHomeInfoArg")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) bundle.get("smartHomeInfoArg");
        __result.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      } else {
        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("smartHomeInfoArg", null);
    }
    if (bundle.containsKey("selectIdsArg")) {
      // `getLongArray` returns null when the key maps to a value that is not a `long[]`, so a
      // wrongly typed value here becomes null instead of throwing.
      long[] selectIdsArg = bundle.getLongArray("selectIdsArg");
      __result.arguments.put("selectIdsArg", selectIdsArg);
    } else {
      // Stored as null so the key is present in every instance, as for the other two arguments.
      __result.arguments.put("selectIdsArg", null);
    }
    if (bundle.containsKey("member")) {
      if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
        SmartHomeMember member = (SmartHomeMember) bundle.get("member");
        __result.arguments.put("member", member);
      } else {
        throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("member", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SmartHomeMember getMember() {
    return (SmartHomeMember) arguments.get("member");
  }

  @SuppressWarnings("unchecked")
  public long[] getSelectIds() {
    // Returns the array object held in the map itself, so changes to its elements are seen by
    // later calls and by `hashCode`.
    return (long[]) arguments.get("selectIdsArg");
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
    ScenesAuthorAssignFragmentArgs that = (ScenesAuthorAssignFragmentArgs) object;
    if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
      return false;
    }
    if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
      return false;
    }
    if (arguments.containsKey("selectIdsArg") != that.arguments.containsKey("selectIdsArg")) {
      return false;
    }
    if (getSelectIds() != null ? !getSelectIds().equals(that.getSelectIds()) : that.getSelectIds() != null) {
      return false;
    }
    if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
      return false;
    }
    if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
    // `Arrays.hashCode` hashes the array's contents and returns 0 for null, so no null guard is
    // needed here, unlike for the two model values.
    result = 31 * result + java.util.Arrays.hashCode(getSelectIds());
    result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScenesAuthorAssignFragmentArgs{"
        + "smartHomeInfoArg=" + getSmartHomeInfo()
        + ", selectIdsArg=" + getSelectIds()
        + ", member=" + getMember()
        + "}";
  }
}
