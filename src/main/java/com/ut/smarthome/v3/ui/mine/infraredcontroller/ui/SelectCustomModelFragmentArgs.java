/*
 * Reads the single optional modelType string for the custom-model screen out of a Bundle into a
 * map, with value equality on that entry.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import java.util.HashMap;

public class SelectCustomModelFragmentArgs {
  private final HashMap arguments = new HashMap();

  private SelectCustomModelFragmentArgs() {
  }

  /**
   * A missing key is stored as null, so the map always holds the key after this call and
   * getModelType returns null rather than throwing.
   */
  @SuppressWarnings("unchecked")
  public static SelectCustomModelFragmentArgs fromBundle(Bundle bundle) {
    SelectCustomModelFragmentArgs __result = new SelectCustomModelFragmentArgs();
    bundle.setClassLoader(SelectCustomModelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("modelType")) {
      String modelType = bundle.getString("modelType");
      __result.arguments.put("modelType", modelType);
    } else {
      __result.arguments.put("modelType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getModelType() {
    return (String) arguments.get("modelType");
  }

  /**
   * Equal when both hold the key and the strings match, or when both strings are null.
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
    SelectCustomModelFragmentArgs that = (SelectCustomModelFragmentArgs) object;
    if (arguments.containsKey("modelType") != that.arguments.containsKey("modelType")) {
      return false;
    }
    if (getModelType() != null ? !getModelType().equals(that.getModelType()) : that.getModelType() != null) {
      return false;
    }
    return true;
  }

  /**
   * A null modelType gives 31*1 + 0 = 31; otherwise the result is 31 plus the string's hash.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectCustomModelFragmentArgs{"
        + "modelType=" + getModelType()
        + "}";
  }
}
