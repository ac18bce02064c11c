/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed getters and
 * setters; only getInt and getBooleanOrDefault let the caller choose the fallback.
 */
package com.ut.smarthome.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings in the shared preferences file "user_info": session_uuid, org_id,
 * key_is_in_lan, home_voice_toggle_state, key_account_records, ... Missing keys read as "", 0 or
 * false. The put*2 methods write asynchronously (apply).
 */
public class UserInfoPrefs {
    private static final String PREFS_NAME = "user_info";
    private static UserInfoPrefs sInstance;

    private final SharedPreferences prefs;

    private UserInfoPrefs(Context context) {
        // The application context is kept, so the singleton does not hold an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoPrefs getInstance(Context context) {
        if (sInstance == null) {
            // The first caller's context builds the instance, and later contexts are ignored.
            sInstance = new UserInfoPrefs(context);
        }
        return sInstance;
    }

    public String getString(String key) {
        // Reading a key stored under another type throws ClassCastException.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once, so a following get sees the value, and the disk write
        // happens later in the background.
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
