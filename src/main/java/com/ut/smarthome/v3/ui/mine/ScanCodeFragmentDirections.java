/*
 * Builds the navigation request from the scan-code screen to the add-member screen, carrying a
 * SmartHomeInfo and a member account string. toAddMember returns an empty request, and the setters
 * fill a private map. getArguments writes both keys into a Bundle, null when unset, for the
 * navigation component to deliver with the action. equals and hashCode compare the map entries and
 * the action id.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanCodeFragmentDirections {
  /**
   * Starts a request with no arguments. Callers typically chain setSmartHomeInfo and
   * setMemberAccount before navigating.
   */
  public static ActionToAddMember toAddMember() {
    return new ActionToAddMember();
  }

  public static class ActionToAddMember implements NavDirections {
    /**
     * Only the two setters write to this map, so it holds at most the keys smartHomeInfoArg and
     * memberAccountArg.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAddMember() {
    }

    public ActionToAddMember setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
      this.arguments.put("smartHomeInfoArg", smartHomeInfo);
      return this;
    }

    /**
     * The account string is stored as given, including null or empty. No format check happens
     * here.
     */
    public ActionToAddMember setMemberAccount(String memberAccount) {
      this.arguments.put("memberAccountArg", memberAccount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Produces a new Bundle each call. Both keys are always present in it, whether or not a
      // setter ran.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smartHomeInfoArg")) {
        SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        // A null SmartHomeInfo passes through this branch and is written as a null Parcelable.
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
      if (arguments.containsKey("memberAccountArg")) {
        String memberAccountArg = (String) arguments.get("memberAccountArg");
        // Strings need no Parcelable or Serializable test and go straight into the Bundle.
        __result.putString("memberAccountArg", memberAccountArg);
      } else {
        // An unset account is written as a null String entry rather than omitted.
        __result.putString("memberAccountArg", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the navigation action that leads to the add-member destination.
      return R.id.action_scanCodeFragment_to_addMemberFragment;
    }

    @SuppressWarnings("unchecked")
    public SmartHomeInfo getSmartHomeInfo() {
      return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
    }

    @SuppressWarnings("unchecked")
    public String getMemberAccount() {
      return (String) arguments.get("memberAccountArg");
    }

    /**
     * Key presence is compared before the values, so an account set to null is not equal to one
     * never set.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddMember that = (ActionToAddMember) object;
      if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
        return false;
      }
      if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
        return false;
      }
      if (arguments.containsKey("memberAccountArg") != that.arguments.containsKey("memberAccountArg")) {
        return false;
      }
      if (getMemberAccount() != null ? !getMemberAccount().equals(that.getMemberAccount()) : that.getMemberAccount() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For an unset SmartHomeInfo and account "a", the hash is 31 * (31 * 1 + 0) +
      // "a".hashCode(), then folded once more with the action id.
      int result = 1;
      result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
      result = 31 * result + (getMemberAccount() != null ? getMemberAccount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanCodeFragmentToAddMemberFragment(actionId=" + getActionId() + "){"
          + "smartHomeInfoArg=" + getSmartHomeInfo()
          + ", memberAccountArg=" + getMemberAccount()
          + "}";
    }
  }
}
