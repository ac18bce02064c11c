/*
 * Static helpers that read screen metrics from the context's resources: the system status bar
 * height and a share of the screen width.
 */
package com.ut.module_lock.utils.helper;

import android.content.Context;

/**
 * Sizes of the screen the lock screens lay out against.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, so the height falls back to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The given share of the screen width, in pixels.
     */
    public static int getWidthByRatio(Context context, double ratio) {
        // The cast truncates: 1080 pixels times 0.33 gives 356.4, which returns 356.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }
}
