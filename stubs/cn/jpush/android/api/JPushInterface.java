package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (JPush Android SDK, not served by any registry). There is no
 * push service here: starting it, binding and removing the alias are accepted and do nothing, so
 * the app's login and logout run on.
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
