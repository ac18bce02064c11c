/*
 * Drops repeated taps: a tap is accepted only if more than 800 ms have passed since the last
 * accepted tap, which is kept in one static timestamp shared by every caller in the process.
 */
package com.ut.module_lock.utils.helper;

import com.ut.unilink.util.Logger;

public class ClickThrottle {
    //设置防重复点击的时间间隔(毫秒)
    private static final long DIFF = 800;
    private static long lastClickTime = 0;

    /**
     * @return 当前点击是否有效
     */
    public static boolean allowClick() {
        long clickTime = System.currentTimeMillis();
        Logger.print("clicktime","clickTime - sLastClick " + ((clickTime - lastClickTime)));
        // Only accepted taps move lastClickTime. Taps at 0, 500 and 900 ms after an accepted one
        // give false, false, true. A negative gap, as after the clock moves back, is let through.
        if (((clickTime - lastClickTime) <= DIFF) && ((clickTime - lastClickTime) >= 0)) {
            return false;
        }
        lastClickTime = clickTime;
        return true;
    }
}
