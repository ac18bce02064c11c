package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's buildins.UIUtil (net.lucode.hackware.magicindicator, not served by
 * any registry): converts density-independent pixels to pixels, rounded half up.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.floor(dpValue * density + 0.5);
    }
}
