/*
 * Builds the navigation requests that leave the add-member screen for two destinations: one
 * identified by R.id.action_addMemberFragment_to_deviceAuthorFragment and one by
 * R.id.action_addMemberFragment_to_scenesAuthorFragment. Each static factory returns an empty
 * request. Callers chain setters, which store values in a private map under the bundle key names.
 * The navigation component then reads getActionId and getArguments. getArguments turns the map
 * into a Bundle and fills every declared key, using null, 0L or false where nothing was set.
 * equals, hashCode and toString work from the same map and the action id.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class AddMemberFragmentDirections {
  /**
   * Returns a request with no arguments stored. Until a setter runs, getArguments writes only the
   * defaults.
   */
  public static ActionToDeviceAuthor actionToDeviceAuthor() {
    return new ActionToDeviceAuthor();
  }

  public static ActionToScenesAuthor actionToScenesAuthor() {
    return new ActionToScenesAuthor();
  }

  /**
   * Request for the device destination. getArguments writes five keys, but only smartHomeInfoArg
   * and selectIdsArg have setters.
   */
  public static class ActionToDeviceAuthor implements NavDirections {
    /**
     * Raw map from bundle key to value. A key present with a null value is distinct from an absent
     * key in equals, though getArguments writes null either way for object keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionToDeviceAuthor() {
    }

    /**
     * Stores the value even when it is null, which marks the key as present for equals.
     */
    public ActionToDeviceAuthor setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfo);
      return this;
    }

    public ActionToDeviceAuthor setSelectIds(long[] selectIds) {
      this.arguments.put("selectIdsArg", selectIds);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Fills a fresh Bundle on every call, so later setter calls are reflected the next time
      // navigation asks for arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // Parcelable is tested first, so a type implementing both interfaces is written as a
        // Parcelable. A null value also takes this branch, because casting null to Parcelable
        // always succeeds.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
        } else {
          // Reached only if SmartHomeInfo implements neither Parcelable nor Serializable. The
          // check runs at navigation time, not when the value is set.
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes the key with a null value, so the receiving side still finds smartHomeInfoArg in
        // the bundle.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("selectIdsArg")) {
        long[] selectIdsArg = (long[]) arguments.get("selectIdsArg");
        // The array reference is put as is. A null array stored through setSelectIds is written as
        // null.
        __result.putLongArray("selectIdsArg", selectIdsArg);
      } else {
        __result.putLongArray("selectIdsArg", null);
      }
      // No method of this class puts memberId, member or addMemberArg into the map. With the shown
      // code, these three blocks fall through to 0L, a null member and false.
      if (arguments.containsKey("memberId")) {
        // The value would be unboxed from a Long here.
        long memberId = (long) arguments.get("memberId");
        __result.putLong("memberId", memberId);
      } else {
        __result.putLong("memberId", 0L);
      }
      if (arguments.containsKey("member")) {
        SmartHomeMember member = (SmartHomeMember) arguments.get("member");
        // Same Parcelable-first order as smartHomeInfoArg, with null routed to putParcelable.
        if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || member == null) {
          __result.putParcelable("member", (Parcelable) Parcelable.class.cast(member));
        } else if (Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
          __result.putSerializable("member", (Serializable) Serializable.class.cast(member));
        } else {
          throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("member", null);
      }
      if (arguments.containsKey("addMemberArg")) {
        boolean addMemberArg = (boolean) arguments.get("addMemberArg");
        __result.putBoolean("addMemberArg", addMemberArg);
      } else {
        __result.putBoolean("addMemberArg", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id selects the navigation action, and with it the destination the arguments are
      // delivered to.
      return R.id.action_addMemberFragment_to_deviceAuthorFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public long[] getSelectIds() {
      return (long[]) arguments.get("selectIdsArg");
    }

    @SuppressWarnings("unchecked")
    public long getMemberId() {
      // Reads the map directly and unboxes it. The 0L default that getArguments applies is not
      // used here.
      return (long) arguments.get("memberId");
    }

    @SuppressWarnings("unchecked")
    public SmartHomeMember getMember() {
      return (SmartHomeMember) arguments.get("member");
    }

    @SuppressWarnings("unchecked")
    public boolean getAddMemberArg() {
      // Unboxes the stored Boolean straight from the map, without the false default getArguments
      // uses.
      return (boolean) arguments.get("addMemberArg");
    }

    /**
     * Equality requires each of the five keys to be present in both maps or absent in both, then
     * equal values, then the same action id. A request with smartHomeInfo set to null therefore
     * differs from one where it was never set.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToDeviceAuthor that = (ActionToDeviceAuthor) object;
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
      if (arguments.containsKey("memberId") != that.arguments.containsKey("memberId")) {
        return false;
      }
      // Primitive comparison after unboxing both stored values.
      if (getMemberId() != that.getMemberId()) {
        return false;
      }
      if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
        return false;
      }
      if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
        return false;
      }
      if (arguments.containsKey("addMemberArg") != that.arguments.containsKey("addMemberArg")) {
        return false;
      }
      if (getAddMemberArg() != that.getAddMemberArg()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each field in a fixed order: result = 31 * result + fieldHash, starting from 1.
      // Reordering the lines changes every hash value.
      int result = 1;
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getSelectIds());
      // Standard long hash, used only when the key is present. For memberId 5 it gives 5. For
      // 4294967297 (high word 1, low word 1) the xor clears the low word, and the int cast gives
      // 0.
      result = 31 * result + (arguments.containsKey("memberId") ? (int) (getMemberId() ^ (getMemberId() >>> 32)) : 0);
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      // Adds 1 only when addMemberArg is present and true. An absent key and a stored false both
      // add 0.
      result = 31 * result + (arguments.containsKey("addMemberArg") && getAddMemberArg() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the values in the same order as the bundle keys, prefixed with the action id.
      // selectIdsArg prints the array reference, not its elements.
      return "ActionAddMemberFragmentToDeviceAuthorFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", selectIdsArg=" + getSelectIds()
          + ", memberId=" + getMemberId()
          + ", member=" + getMember()
          + ", addMemberArg=" + getAddMemberArg()
          + "}";
    }
  }

  /**
   * Request for the scenes destination. It carries smartHomeInfoArg, selectIdsArg and member only,
   * with the same storage and bundle rules as ActionToDeviceAuthor.
   */
  public static class ActionToScenesAuthor implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToScenesAuthor() {
    }

    public ActionToScenesAuthor setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfo);
      return this;
    }

    public ActionToScenesAuthor setSelectIds(long[] selectIds) {
      this.arguments.put("selectIdsArg", selectIds);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Only smartHomeInfoArg and selectIdsArg have setters here, and the map is private. As a
      // result, the member block below always takes its else branch and writes null.
      Bundle __result = new Bundle();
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
        __result.putSerializable("smartHomeInfoArg", null);
      }
      if (arguments.containsKey("selectIdsArg")) {
        long[] selectIdsArg = (long[]) arguments.get("selectIdsArg");
        __result.putLongArray("selectIdsArg", selectIdsArg);
      } else {
        __result.putLongArray("selectIdsArg", null);
      }
      if (arguments.containsKey("member")) {
        SmartHomeMember member = (SmartHomeMember) arguments.get("member");
        // Kept in the same order as the other object keys: Parcelable first, then Serializable,
        // otherwise fail.
        if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || member == null) {
          __result.putParcelable("member", (Parcelable) Parcelable.class.cast(member));
        } else if (Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
          __result.putSerializable("member", (Serializable) Serializable.class.cast(member));
        } else {
          throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("member", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Same map layout as the device request, but this id sends navigation to the scenes
      // destination.
      return R.id.action_addMemberFragment_to_scenesAuthorFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public long[] getSelectIds() {
      return (long[]) arguments.get("selectIdsArg");
    }

    @SuppressWarnings("unchecked")
    public SmartHomeMember getMember() {
      return (SmartHomeMember) arguments.get("member");
    }

    /**
     * Compares key presence and values for the three keys, then the action id. The two request
     * classes never compare equal, because getClass must match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToScenesAuthor that = (ActionToScenesAuthor) object;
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same 31-multiplier fold over three fields plus the action id. Nothing is reserved for
      // memberId or addMemberArg, so the hashes are not comparable with the device request.
      int result = 1;
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getSelectIds());
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddMemberFragmentToScenesAuthorFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", selectIdsArg=" + getSelectIds()
          + ", member=" + getMember()
          + "}";
    }
  }
}
