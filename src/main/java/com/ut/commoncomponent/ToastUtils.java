/*
 * Shows text as an Android Toast. show, showMessage and showTip are aliases that all end in
 * showToast, so they use the short duration and only showLongToast differs. Toast.makeText needs a
 * thread with a Looper, normally the main thread.
 */
package com.ut.commoncomponent;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示消息
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message);
    }
}
