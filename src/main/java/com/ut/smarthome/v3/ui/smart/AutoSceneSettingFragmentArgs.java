/*
 * Wraps the scene id passed in a Bundle: fromBundle copies it, or -1L when it is missing, into a
 * map that the getter, equals, hashCode and toString then read.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import java.util.HashMap;

public class AutoSceneSettingFragmentArgs {
  private final HashMap arguments = new HashMap();

  private AutoSceneSettingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AutoSceneSettingFragmentArgs fromBundle(Bundle bundle) {
    AutoSceneSettingFragmentArgs __result = new AutoSceneSettingFragmentArgs();
    bundle.setClassLoader(AutoSceneSettingFragmentArgs.class.getClassLoader());
    // Checking for the key first is what makes an absent scene id come out as -1L; getLong on its
    // own would return 0.
    if (bundle.containsKey("sceneId")) {
      long sceneId;
      sceneId = bundle.getLong("sceneId");
      __result.arguments.put("sceneId", sceneId);
    } else {
      __result.arguments.put("sceneId", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getSceneId() {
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
    AutoSceneSettingFragmentArgs that = (AutoSceneSettingFragmentArgs) object;
    if (arguments.containsKey("sceneId") != that.arguments.containsKey("sceneId")) {
      return false;
    }
    // The containsKey check above always passes, since every instance holds the key, so equality
    // rests on this value alone; two ids of 5 are equal, while 5 and -1 are not.
    if (getSceneId() != that.getSceneId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (int)(getSceneId() ^ (getSceneId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "AutoSceneSettingFragmentArgs{"
        + "sceneId=" + getSceneId()
        + "}";
  }
}
