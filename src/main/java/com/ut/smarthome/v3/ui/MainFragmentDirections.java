/*
 * Navigation directions from the main fragment to the remote brand selection screen, carrying an
 * optional modelType string. The action keeps its arguments in a map, and getArguments emits a
 * modelType key whether or not it was set, using null when unset. equals and hashCode use the
 * modelType value and the action id; equals also requires both sides to agree on whether modelType
 * was set.
 */
package com.ut.smarthome.v3.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class MainFragmentDirections {
  public static ActionMainFragmentToSelectUtRemoteBrandFragment actionToSelectUtRemoteBrand() {
    return new ActionMainFragmentToSelectUtRemoteBrandFragment();
  }

  public static class ActionMainFragmentToSelectUtRemoteBrandFragment implements NavDirections {
    /**
     * Argument values keyed by argument name; a key is present only after its setter has been
     * called.
     */
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToSelectUtRemoteBrandFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionMainFragmentToSelectUtRemoteBrandFragment setModelType(String modelType) {
      this.arguments.put("modelType", modelType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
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
      return R.id.action_mainFragment_to_selectUtRemoteBrandFragment;
    }

    @SuppressWarnings("unchecked")
    public String getModelType() {
      return (String) arguments.get("modelType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionMainFragmentToSelectUtRemoteBrandFragment that = (ActionMainFragmentToSelectUtRemoteBrandFragment) object;
      // An action whose modelType was never set and one set explicitly to null are unequal here,
      // even though their hash codes match.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with a null modelType the result is 31 * (31 * 1 + 0) + actionId, which is 961 +
      // actionId.
      result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToSelectUtRemoteBrandFragment(actionId=" + getActionId() + "){"
          + "modelType=" + getModelType()
          + "}";
    }
  }
}
