/*
 * Builds the navigation requests that leave the member manager screen for the add-member,
 * member-info and scan-code screens. Each action starts empty from a static factory, collects
 * values through chained setters into a private map, and on navigation turns them into a Bundle
 * keyed by argument name. Every key left unset is written as null. A model object goes in as
 * Parcelable when its class implements Parcelable, and otherwise as Serializable; null always goes
 * through putParcelable. equals and hashCode cover the presence and value of each key together
 * with the action id.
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
 * Navigation actions leading away from the member manager screen.
 */
public class MemberManagerFragmentDirections {
  @NonNull
  public static AddMemberAction addMemberAction() {
    // Returns a new empty action on every call; the private constructor blocks other ways of
    // making one.
    return new AddMemberAction();
  }

  @NonNull
  public static MemberInfoAction memberInfoAction() {
    return new MemberInfoAction();
  }

  @NonNull
  public static ScanCodeAction scanCodeAction() {
    return new ScanCodeAction();
  }

  /**
   * Action to the add-member screen, carrying the home info and an account string.
   */
  public static class AddMemberAction implements NavDirections {
    /**
     * Raw name-to-value map; a key is present only after its setter ran, even with null.
     */
    private final HashMap arguments = new HashMap();

    private AddMemberAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AddMemberAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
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
      // memberAccountArg is read here, but this class stores it through no method, so the else
      // branch runs and writes a null string.
      if (arguments.containsKey("memberAccountArg")) {
        String memberAccountArg = (String) arguments.get("memberAccountArg");
        __result.putString("memberAccountArg", memberAccountArg);
      } else {
        __result.putString("memberAccountArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id for this target, resolved by the controller from its current destination.
      return R.id.action_memberManagerFragment_to_addMemberFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getMemberAccountArg() {
      return (String) arguments.get("memberAccountArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AddMemberAction that = (AddMemberAction) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("memberAccountArg") != that.arguments.containsKey("memberAccountArg")) {
        return false;
      }
      // Strings compare by value, so two actions with equal account text match even when the
      // String objects differ.
      if (getMemberAccountArg() != null ? !getMemberAccountArg().equals(that.getMemberAccountArg()) : that.getMemberAccountArg() != null) {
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
      // Example: with both arguments unset, result goes 1 to 31 to 961, then 961 * 31 + id, that
      // is 29791 plus the action id.
      result = 31 * result + (getMemberAccountArg() != null ? getMemberAccountArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMemberManagerFragmentToAddMemberFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", memberAccountArg=" + getMemberAccountArg()
          + "}";
    }
  }

  /**
   * Action to the member info screen, carrying the home info and the chosen member.
   */
  public static class MemberInfoAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MemberInfoAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MemberInfoAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    /**
     * The key is smartHomeMemberArg, which differs from the key member used by the member info
     * screen's own actions, so the receiving side must read this exact name.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public MemberInfoAction setSmartHomeMemberArg(@Nullable SmartHomeMember smartHomeMemberArg) {
      this.arguments.put("smartHomeMemberArg", smartHomeMemberArg);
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
      // Handled the same way as the info argument: Parcelable-first by declared class, with null
      // always going through putParcelable.
      if (arguments.containsKey("smartHomeMemberArg")) {
        SmartHomeMember smartHomeMemberArg = (SmartHomeMember) arguments.get("smartHomeMemberArg");
        if (Parcelable.class.isAssignableFrom(SmartHomeMember.class) || smartHomeMemberArg == null) {
          __result.putParcelable("smartHomeMemberArg", (Parcelable) smartHomeMemberArg);
        } else if (Serializable.class.isAssignableFrom(SmartHomeMember.class)) {
          __result.putSerializable("smartHomeMemberArg", (Serializable) smartHomeMemberArg);
        } else {
          throw new UnsupportedOperationException(SmartHomeMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("smartHomeMemberArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id for this target; the Bundle keys above must match the argument names the
      // target declares.
      return R.id.action_memberManagerFragment_to_memberInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeMember getSmartHomeMemberArg() {
      return (SmartHomeMember) arguments.get("smartHomeMemberArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MemberInfoAction that = (MemberInfoAction) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
        return false;
      }
      if (arguments.containsKey("smartHomeMemberArg") != that.arguments.containsKey("smartHomeMemberArg")) {
        return false;
      }
      // Members compare with SmartHomeMember.equals, so the outcome depends on how that class
      // defines equality.
      if (getSmartHomeMemberArg() != null ? !getSmartHomeMemberArg().equals(that.getSmartHomeMemberArg()) : that.getSmartHomeMemberArg() != null) {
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
      // An unset member and a member set to null both add 0; the presence check in equals still
      // separates them.
      result = 31 * result + (getSmartHomeMemberArg() != null ? getSmartHomeMemberArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMemberManagerFragmentToMemberInfoFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + ", smartHomeMemberArg=" + getSmartHomeMemberArg()
          + "}";
    }
  }

  /**
   * Action to the scan-code screen, carrying only the home info.
   */
  public static class ScanCodeAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ScanCodeAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanCodeAction setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With the key present, a null value is still written through putParcelable. Otherwise, as
      // elsewhere, an absent key is written through putSerializable with null.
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
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id for this target, looked up from the controller's current destination.
      return R.id.action_memberManagerFragment_to_scanCodeFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SmartHomeInfo getSmartHomeInfoArg() {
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
      ScanCodeAction that = (ScanCodeAction) object;
      // An action given null info is unequal to one never given info, though both return null from
      // the getter.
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
      // Example: with no info, this yields 31 * 31 + id, that is 961 plus the action id.
      result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMemberManagerFragmentToScanCodeFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfoArg()
          + "}";
    }
  }
}
