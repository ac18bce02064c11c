/*
 * Accepts an item click only if at least 800 ms have passed since the last accepted one, or if the
 * clock went backwards; lastClickTime starts at 0, so the first click passes.
 */
package com.ut.module_lock.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 为避免快速点击引起的重复点击响应，编写防抖点击监听器
 */
public abstract class ItemClickDebounceListener implements AdapterView.OnItemClickListener {
    /**
     * 上次有效点击的时间
     */
    private long lastClickTime = 0;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (interval >= 800 || interval < 0) {
            //防抖时间为800ms
            onValidItemClick(parent, view, position, id);
            // This is updated only on accepted clicks. Example: after an accepted click at 1000
            // ms, a click at 1500 is dropped and one at 1800 passes.
            lastClickTime = currentTime;
        }
    }

    public abstract void onValidItemClick(AdapterView<?> parent, View view, int position, long id);
}
