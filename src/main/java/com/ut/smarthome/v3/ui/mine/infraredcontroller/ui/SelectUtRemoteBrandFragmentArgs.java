/*
 * Reads the optional modelType string from a navigation Bundle. fromBundle never throws. A missing
 * key is stored as null, so getModelType returns null both when the key is absent and when it
 * holds null. Because the key is then present in every instance, equals in practice compares only
 * the values.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class SelectUtRemoteBrandFragmentArgs {
  private final HashMap arguments = new HashMap();

  private SelectUtRemoteBrandFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectUtRemoteBrandFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectUtRemoteBrandFragmentArgs __result = new SelectUtRemoteBrandFragmentArgs();
    bundle.setClassLoader(SelectUtRemoteBrandFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("modelType")) {
      String modelType;
      // There is no null check because modelType is nullable, so a stored null passes through.
      modelType = bundle.getString("modelType");

      __result.arguments.put("modelType", modelType);
    } else {
      // Storing null explicitly keeps the key present, so equals never tells a missing key apart
      // from a null value.
      __result.arguments.put("modelType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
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
    SelectUtRemoteBrandFragmentArgs that = (SelectUtRemoteBrandFragmentArgs) object;
    if (arguments.containsKey("modelType") != that.arguments.containsKey("modelType")) {
      return false;
    }
    if (getModelType() != null ? !getModelType().equals(that.getModelType()) : that.getModelType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null modelType hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getModelType() != null ? getModelType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectUtRemoteBrandFragmentArgs{"
        + "modelType=" + getModelType()
        + "}";
  }
}
