/*
 * Reads the model type and brand English name for the brand-model screen out of a Bundle. Both are
 * optional strings, stored as null when absent, and both take part in equals, hashCode and
 * toString.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import java.util.HashMap;

public class SelectBrandModelFragmentArgs {
  private final HashMap arguments = new HashMap();

  private SelectBrandModelFragmentArgs() {
  }

  /**
   * Unlike object arguments, the strings are read with getString and no type check. A key stored
   * with a null value and a missing key both end up as null.
   */
  @SuppressWarnings("unchecked")
  public static SelectBrandModelFragmentArgs fromBundle(Bundle bundle) {
    SelectBrandModelFragmentArgs __result = new SelectBrandModelFragmentArgs();
    bundle.setClassLoader(SelectBrandModelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("modelType")) {
      String modelType = bundle.getString("modelType");
      __result.arguments.put("modelType", modelType);
    } else {
      __result.arguments.put("modelType", null);
    }
    if (bundle.containsKey("brandEnglishName")) {
      String brandEnglishName = bundle.getString("brandEnglishName");
      __result.arguments.put("brandEnglishName", brandEnglishName);
    } else {
      __result.arguments.put("brandEnglishName", null);
    }
    return __result;
  }

  /**
   * Returns null when no brand name was passed.
   */
  @SuppressWarnings("unchecked")
  public String getBrandEnglishName() {
    return (String) arguments.get("brandEnglishName");
  }

  @SuppressWarnings("unchecked")
  public String getModelType() {
    return (String) arguments.get("modelType");
  }

  /**
   * Key presence and string value must both match for each argument, with two nulls counting as
   * equal.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectBrandModelFragmentArgs that = (SelectBrandModelFragmentArgs) object;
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
    return true;
  }

  /**
   * Mixes modelType, then brandEnglishName, with 31. With both null the result is (1*31)*31 = 961.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
    result = 31 * result + (getBrandEnglishName() != null ? getBrandEnglishName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectBrandModelFragmentArgs{"
        + "modelType=" + getModelType()
        + ", brandEnglishName=" + getBrandEnglishName()
        + "}";
  }
}
