/*
 * Lazily created holder for the private "userinfo" SharedPreferences file, read through getString.
 */
package com.ut.module_lock.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoPrefs {
    private static UserInfoPrefs instance = null;

    private SharedPreferences preferences;
    private UserInfoPrefs(Context context) {
        preferences = context.getSharedPreferences(
                "userinfo",
                Context.MODE_PRIVATE);
    }

    /**
     * The first call's context opens the file; later calls return the same instance and ignore
     * their context.
     */
    public static UserInfoPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoPrefs.class) {
                instance = new UserInfoPrefs(context);
            }
        }
        return instance;
    }


    public String getString(String key) {
        // A missing key gives null, not an empty string.
        return preferences.getString(key, null);
    }
}
