/*
 * Builds the three navigation actions out of the type-selection screen. Each static factory
 * returns a NavDirections whose getActionId names the target and whose getArguments turns its
 * argument map into a Bundle, writing a default for any argument not set. The customer-name action
 * carries no arguments, the brand action carries isForUtRemote, and the remote-brand action
 * carries modelType.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class InfraredControllerSelectTypeDirections {
  /**
   * Action only, so navigating with it passes an empty argument bundle.
   */
  public static NavDirections actionToAddCustomerNameEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_infraredControllerSelectType_to_infraredControllerAddCustomerNameEditFragment);
  }

  /**
   * Starts with an empty argument map, so the bundle it produces holds isForUtRemote = false.
   */
  public static ActionToAddSelectBrand actionToAddSelectBrand() {
    return new ActionToAddSelectBrand();
  }

  /**
   * Call setModelType before navigating; otherwise the target receives a null modelType.
   */
  public static ActionToSelectUtRemoteBrandFragment actionToSelectUtRemoteBrand() {
    return new ActionToSelectUtRemoteBrandFragment();
  }

  public static class ActionToAddSelectBrand implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToAddSelectBrand() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent flag is written as false, so the target always finds the key.
      if (arguments.containsKey("isForUtRemote")) {
        boolean isForUtRemote = (boolean) arguments.get("isForUtRemote");
        __result.putBoolean("isForUtRemote", isForUtRemote);
      } else {
        __result.putBoolean("isForUtRemote", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_infraredControllerSelectType_to_infraredControllerAddSelectBrand;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsForUtRemote() {
      return (boolean) arguments.get("isForUtRemote");
    }

    /**
     * Equality covers the flag and the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddSelectBrand that = (ActionToAddSelectBrand) object;
      if (arguments.containsKey("isForUtRemote") != that.arguments.containsKey("isForUtRemote")) {
        return false;
      }
      if (getIsForUtRemote() != that.getIsForUtRemote()) {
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
      result = 31 * result + (getIsForUtRemote() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInfraredControllerSelectTypeToInfraredControllerAddSelectBrand(actionId=" + getActionId() + "){"
          + "isForUtRemote=" + getIsForUtRemote()
          + "}";
    }
  }

  /**
   * Carries a modelType string for the remote-brand target.
   */
  public static class ActionToSelectUtRemoteBrandFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToSelectUtRemoteBrandFragment() {
    }

    /**
     * Returns this so the call can be chained after the factory, as in
     * actionToSelectUtRemoteBrand().setModelType(type).
     */
    public ActionToSelectUtRemoteBrandFragment setModelType(String modelType) {
      this.arguments.put("modelType", modelType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset modelType is still written, as null, so the key is always present in the bundle.
      if (arguments.containsKey("modelType")) {
        String modelType = (String) arguments.get("modelType");
        __result.putString("modelType", modelType);
      } else {
        __result.putString("modelType", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_infraredControllerSelectType_to_selectUtRemoteBrandFragment;
    }

    @SuppressWarnings("unchecked")
    public String getModelType() {
      return (String) arguments.get("modelType");
    }

    /**
     * Equal when the key presence matches, modelType matches (two nulls count as equal), and the
     * action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelectUtRemoteBrandFragment that = (ActionToSelectUtRemoteBrandFragment) object;
      if (arguments.containsKey("modelType") != that.arguments.containsKey("modelType")) {
        return false;
      }
      if (getModelType() != null ? !getModelType().equals(that.getModelType()) : that.getModelType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the modelType hash and the action id, so the action id is part of the hash as well as
     * of equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInfraredControllerSelectTypeToSelectUtRemoteBrandFragment(actionId=" + getActionId() + "){"
          + "modelType=" + getModelType()
          + "}";
    }
  }
}
