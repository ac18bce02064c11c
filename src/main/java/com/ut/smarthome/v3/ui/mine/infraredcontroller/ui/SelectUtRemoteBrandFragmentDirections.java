/*
 * Builds the action from the remote-brand selection screen to the brand-model screen, carrying two
 * optional strings, modelType and brandEnglishName. actionToSelectBrandModel returns an action
 * with no arguments set, and callers fill it through the chaining setters, as
 * BrandSelectClickListener does. getArguments always writes both keys, using null for any that
 * were never set, so the destination finds both keys in every Bundle. equals and hashCode combine
 * the two values with the action id.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class SelectUtRemoteBrandFragmentDirections {
  @NonNull
  public static ActionSelectUtRemoteBrandToBrandModel actionToSelectBrandModel() {
    return new ActionSelectUtRemoteBrandToBrandModel();
  }

  @SuppressLint("RestrictedApi")
  public static class ActionSelectUtRemoteBrandToBrandModel implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, with no required arguments. Instances come only from actionToSelectBrandModel.
     */
    private ActionSelectUtRemoteBrandToBrandModel() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectUtRemoteBrandToBrandModel setModelType(@Nullable String modelType) {
      // The value is stored even when null, so calling the setter with null marks the key present.
      // equals then treats that action as different from one whose key was never set, although
      // both produce the same Bundle.
      this.arguments.put("modelType", modelType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectUtRemoteBrandToBrandModel setBrandEnglishName(@Nullable String brandEnglishName) {
      // Returns this, so calls can be chained in any order.
      this.arguments.put("brandEnglishName", brandEnglishName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("modelType")) {
        String modelType = (String) this.arguments.get("modelType");
        __outBundle.putString("modelType", modelType);
      } else {
        // An unset key is still written as null, so a reader sees a null value rather than a
        // missing argument.
        __outBundle.putString("modelType", null);
      }
      if (this.arguments.containsKey("brandEnglishName")) {
        String brandEnglishName = (String) this.arguments.get("brandEnglishName");
        __outBundle.putString("brandEnglishName", brandEnglishName);
      } else {
        __outBundle.putString("brandEnglishName", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getModelType() {
      return (String) arguments.get("modelType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBrandEnglishName() {
      return (String) arguments.get("brandEnglishName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectUtRemoteBrandToBrandModel that = (ActionSelectUtRemoteBrandToBrandModel) object;
      // Each argument is compared by presence and then by value, and the action id is compared
      // last. Any difference returns false.
      if (arguments.containsKey("modelType") != that.arguments.containsKey("modelType")) {
        return false;
      }
      if (getModelType() != null ? !getModelType().equals(that.getModelType()) : that.getModelType() != null) {
        return false;
      }
      if (arguments.containsKey("brandEnglishName") != that.arguments.containsKey("brandEnglishName")) {
        return false;
      }
      if (getBrandEnglishName() != null ? !getBrandEnglishName().equals(that.getBrandEnglishName()) : that.getBrandEnglishName() != null) {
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
      // Example with both values null: 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961, then 961 * 31 +
      // actionId = 29791 + actionId.
      result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
      result = 31 * result + (getBrandEnglishName() != null ? getBrandEnglishName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectUtRemoteBrandFragmentToSelectBrandModelFragment(actionId=" + getActionId() + "){"
          + "modelType=" + getModelType()
          + ", brandEnglishName=" + getBrandEnglishName()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController looks this action id up among the current destination's actions when
      // navigate is called.
      return R.id.action_selectUtRemoteBrandFragment_to_SelectBrandModelFragment;
    }
  }
}
