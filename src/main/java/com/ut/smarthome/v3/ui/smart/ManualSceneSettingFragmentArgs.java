/*
 * Reads the navigation arguments of the manual scene setting screen into an immutable holder.
 * fromBundle is the only way to build one, and it always stores a sceneId, defaulting to -1 when
 * the bundle lacks it.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import java.util.HashMap;

public class ManualSceneSettingFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ManualSceneSettingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ManualSceneSettingFragmentArgs fromBundle(Bundle bundle) {
    ManualSceneSettingFragmentArgs __result = new ManualSceneSettingFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(ManualSceneSettingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("sceneId")) {
      long sceneId;
      sceneId = bundle.getLong("sceneId");
      __result.arguments.put("sceneId", sceneId);
    } else {
      __result.arguments.put("sceneId", -1L);
    }
    return __result;
  }

  public long getSceneId() {
    // Unboxing is safe because fromBundle always puts a value under this key.
    return (long) arguments.get("sceneId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ManualSceneSettingFragmentArgs that = (ManualSceneSettingFragmentArgs) object;
    if (arguments.containsKey("sceneId") != that.arguments.containsKey("sceneId")) {
      return false;
    }
    if (getSceneId() != that.getSceneId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits. For example, sceneId -1 gives 0xFFFFFFFF00000000 after the
    // xor, which casts to 0, so the hash is 31.
    result = 31 * result + (int)(getSceneId() ^ (getSceneId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ManualSceneSettingFragmentArgs{"
        + "sceneId=" + getSceneId()
        + "}";
  }
}
