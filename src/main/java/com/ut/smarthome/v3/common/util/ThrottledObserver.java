/*
 * Throttles observed values on wall-clock time: the first value always passes, then at most one
 * per interval.
 */
package com.ut.smarthome.v3.common.util;

import androidx.lifecycle.Observer;

/**
 * Passes a value on to onThrottled only when the last one passed is at least the interval
 * (default 500 ms) ago; values in between are dropped.
 */
public abstract class ThrottledObserver<T> implements Observer<T> {
    private long interval = 500;
    private long lastTime;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public abstract void onThrottled(T value);

    @Override
    public void onChanged(T t) {
        long now = System.currentTimeMillis();
        // With 500 ms, values at 0, 200 and 600 ms pass the first and the third.
        if (lastTime == 0 || now - lastTime >= interval) {
            lastTime = now;
            onThrottled(t);
        }
    }
}
