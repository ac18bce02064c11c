/*
 * Builds the one navigation action out of the brand-model screen, which leads to the custom-model
 * screen. It carries an optional modelType string that the caller sets on the returned object
 * before navigating.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class SelectBrandModelFragmentDirections {
  /**
   * Returns a fresh action with no modelType set; chain setModelType to fill it in.
   */
  public static ActionToSelectCustomModelFragment actionToSelectCustomModelFragment() {
    return new ActionToSelectCustomModelFragment();
  }

  public static class ActionToSelectCustomModelFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToSelectCustomModelFragment() {
    }

    /**
     * Returns this for chaining, and calling it twice keeps the last value.
     */
    public ActionToSelectCustomModelFragment setModelType(String modelType) {
      this.arguments.put("modelType", modelType);
      return this;
    }

    /**
     * Always writes the modelType key, using null when it was never set, so the target's argument
     * reader finds the key.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
      return R.id.action_selectBrandModelFragment_to_selectCustomModelFragment;
    }

    @SuppressWarnings("unchecked")
    public String getModelType() {
      return (String) arguments.get("modelType");
    }

    /**
     * Two actions are equal only when they have the same modelType presence and value and the same
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelectCustomModelFragment that = (ActionToSelectCustomModelFragment) object;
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
     * With modelType unset the first step gives 31*1 + 0 = 31, and the result is then 31*31 plus
     * the action id.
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
      return "ActionSelectBrandModelFragmentToSelectCustomModelFragment(actionId=" + getActionId() + "){"
          + "modelType=" + getModelType()
          + "}";
    }
  }
}
