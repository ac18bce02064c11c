/*
 * Builds the navigation requests that open three screens from the member info screen. Each request
 * pairs a fixed action id with arguments packed into a Bundle. A caller gets an empty action from
 * a static factory, chains setters that store values in the action's own map, and hands the action
 * to a NavController, which calls getActionId and getArguments. getArguments writes every key the
 * target reads, filling absent ones with null, 0 or false, so a skipped setter reaches the target
 * as that default. equals and hashCode use the same getters plus key presence, so actions match
 * only when the id and the set of stored keys and values agree.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions leading away from the member info screen.
 */
public class MemberInfoFragmentDirections {
  @NonNull
  public static AuthorTransformAction authorTransformAction() {
    // Each call returns a fresh action with nothing stored; the constructors are private, so these
    // factories are the only way to get one.
    return new AuthorTransformAction();
  }

  @NonNull
  public static DeviceAuthorAssignAction deviceAuthorAssignAction() {
    return new DeviceAuthorAssignAction();
  }

  @NonNull
  public static ScenesAuthorAssignAction scenesAuthorAssignAction() {
    return new ScenesAuthorAssignAction();
  }

  /**
   * Action to the author transform screen, carrying one optional SmartHomeInfo.
   */
  public static class AuthorTransformAction implements NavDirections {
    /**
     * Raw map from argument name to value. Only the setters add entries, so a key is present
     * exactly when its setter was called, even with null; equals depends on that difference.
     */
    private final HashMap arguments = new HashMap();

    private AuthorTransformAction() {
    }

    /**
     * Returns this so calls can be chained before navigating; a second call replaces the stored
     * value under the same key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public AuthorTransformAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setting arguments afterwards does not alter a
      // Bundle already handed to the controller.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // The type test is on the declared class, so every non-null value takes the same branch.
        // Null is always sent through putParcelable, which stores null under the key. If
        // SmartHomeInfo were neither Parcelable nor Serializable, only a non-null value would
        // reach the throw.
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) smartHomeInfoArg);
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) smartHomeInfoArg);
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written even when unset, so the target screen always finds it and reads null.
        __result.putSerializable("smartHomeInfoArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id from the navigation graph; the controller resolves it from its current
      // destination to find the target screen.
      return R.id.action_memberInfoFragment_to_authorTransformFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
      // Returns null both when unset and when set to null; only the map's key set records which
      // case applies.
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
      AuthorTransformAction that = (AuthorTransformAction) object;
      // Presence is compared before value, so an action given setSmartHomeInfoArg(null) is not
      // equal to one that never had the setter called, although both getters return null.
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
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
      // Worked example: with no info set, result becomes 31 * 1 + 0 = 31, then 31 * 31 + id, that
      // is 961 plus the action id. An unset action and a set-to-null action hash alike, which is
      // allowed because they are unequal.
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id prints as a raw int, and each argument prints through its own toString.
      return "ActionMemberInfoFragmentToAuthorTransformFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + "}";
    }
  }

  /**
   * Action to the device author assignment screen. Besides its two settable arguments, its Bundle
   * always carries selectIdsArg, memberId and addMemberArg.
   */
  public static class DeviceAuthorAssignAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private DeviceAuthorAssignAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceAuthorAssignAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    /**
     * Stored under the key member, the same string getArguments writes into the Bundle, so the
     * target must read that key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceAuthorAssignAction setMember(@Nullable SmartHomeMember member) {
      this.arguments.put("member", member);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) smartHomeInfoArg);
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) smartHomeInfoArg);
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("smartHomeInfoArg", null);
      }
      // With the key absent, the else branch stores a null long array, so the target reads null.
      if (arguments.containsKey("selectIdsArg")) {
        long[] selectIdsArg = (long[]) arguments.get("selectIdsArg");
        __result.putLongArray("selectIdsArg", selectIdsArg);
      } else {
        __result.putLongArray("selectIdsArg", null);
      }
      if (arguments.containsKey("memberId")) {
        long memberId = (long) arguments.get("memberId");
        __result.putLong("memberId", memberId);
      } else {
        // memberId is stored as a primitive long with 0L as the default, so the target cannot tell
        // an absent value from a real 0.
        __result.putLong("memberId", 0L);
      }
      if (arguments.containsKey("member")) {
        SmartHomeMember member = (SmartHomeMember) arguments.get("member");
        // Same Parcelable-first rule as for the info argument, applied to SmartHomeMember; a null
        // member also goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || member == null) {
          __result.putParcelable("member", (Parcelable) member);
        } else if (Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
          __result.putSerializable("member", (Serializable) member);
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
        // With the key absent, the Bundle gets false.
        __result.putBoolean("addMemberArg", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id for this target; it must exist for the destination the controller is on when
      // navigate runs.
      return R.id.action_memberInfoFragment_to_deviceAuthorAssignFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public long[] getSelectIdsArg() {
      // Returns the stored array reference, not a copy, so later changes the caller makes to it
      // also show in later Bundles.
      return (long[]) arguments.get("selectIdsArg");
    }

    @SuppressWarnings("unchecked")
    public long getMemberId() {
      // No setter puts this key, so the map returns null and the default 0 is returned, as in
      // getArguments; toString, equals and hashCode call this.
      return arguments.get("memberId") != null ? (long) arguments.get("memberId") : 0L;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeMember getMember() {
      return (SmartHomeMember) arguments.get("member");
    }

    @SuppressWarnings("unchecked")
    public boolean getAddMemberArg() {
      // No setter puts this key, so the map returns null and the default false is returned, as in
      // getArguments; toString, equals and hashCode call this.
      return arguments.get("addMemberArg") != null ? (boolean) arguments.get("addMemberArg") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DeviceAuthorAssignAction that = (DeviceAuthorAssignAction) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("selectIdsArg") != that.arguments.containsKey("selectIdsArg")) {
        return false;
      }
      // Arrays use Object.equals here, so two selectIdsArg values match only when they are the
      // same array object.
      if (getSelectIdsArg() != null ? !getSelectIdsArg().equals(that.getSelectIdsArg()) : that.getSelectIdsArg() != null) {
        return false;
      }
      if (arguments.containsKey("memberId") != that.arguments.containsKey("memberId")) {
        return false;
      }
      // Both sides are read through getMemberId, which gives 0 for an absent key, so this compares
      // primitives with no null case.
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
      int result = 1;
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      // Arrays.hashCode returns 0 for a null array, so an unset selectIdsArg adds 0 before the
      // next multiply.
      result = 31 * result + java.util.Arrays.hashCode(getSelectIdsArg());
      // Folds the 64-bit memberId into 32 bits by XOR of its high and low halves. memberId 0 adds
      // 0, and 1L << 32 gives (2^32 ^ 1) cast to int, which is 1.
      result = 31 * result + (int) (getMemberId() ^ (getMemberId() >>> 32));
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      // The boolean contributes 1 for true and 0 for false.
      result = 31 * result + (getAddMemberArg() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // selectIdsArg prints as the array's type-and-identity string, not as its elements.
      return "ActionMemberInfoFragmentToDeviceAuthorAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", selectIdsArg=" + getSelectIdsArg()
          + ", memberId=" + getMemberId()
          + ", member=" + getMember()
          + ", addMemberArg=" + getAddMemberArg()
          + "}";
    }
  }

  /**
   * Action to the scenes author assignment screen. It has the same info and member handling as the
   * device action, without memberId or addMemberArg, so its Bundle always holds exactly three
   * keys.
   */
  public static class ScenesAuthorAssignAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ScenesAuthorAssignAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScenesAuthorAssignAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScenesAuthorAssignAction setMember(@Nullable SmartHomeMember member) {
      this.arguments.put("member", member);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
          __result.putParcelable("smartHomeInfoArg", (Parcelable) smartHomeInfoArg);
        } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
          __result.putSerializable("smartHomeInfoArg", (Serializable) smartHomeInfoArg);
        } else {
          throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("smartHomeInfoArg", null);
      }
      // With the key absent, the Bundle gets a null long array under selectIdsArg.
      if (arguments.containsKey("selectIdsArg")) {
        long[] selectIdsArg = (long[]) arguments.get("selectIdsArg");
        __result.putLongArray("selectIdsArg", selectIdsArg);
      } else {
        __result.putLongArray("selectIdsArg", null);
      }
      if (arguments.containsKey("member")) {
        SmartHomeMember member = (SmartHomeMember) arguments.get("member");
        if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || member == null) {
          __result.putParcelable("member", (Parcelable) member);
        } else if (Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
          __result.putSerializable("member", (Serializable) member);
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
      // The action id for this target; the Bundle keys above must match the argument names the
      // target reads.
      return R.id.action_memberInfoFragment_to_scenesAuthorAssignFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public long[] getSelectIdsArg() {
      return (long[]) arguments.get("selectIdsArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeMember getMember() {
      return (SmartHomeMember) arguments.get("member");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ScenesAuthorAssignAction that = (ScenesAuthorAssignAction) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("selectIdsArg") != that.arguments.containsKey("selectIdsArg")) {
        return false;
      }
      // As in the device action, arrays compare by identity here, while hashCode below hashes
      // their contents.
      if (getSelectIdsArg() != null ? !getSelectIdsArg().equals(that.getSelectIdsArg()) : that.getSelectIdsArg() != null) {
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
      int result = 1;
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      // A null array adds 0. A non-null array adds a hash computed from its elements, so equal
      // contents in different arrays hash alike.
      result = 31 * result + java.util.Arrays.hashCode(getSelectIdsArg());
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMemberInfoFragmentToScenesAuthorAssignFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", selectIdsArg=" + getSelectIdsArg()
          + ", member=" + getMember()
          + "}";
    }
  }
}
