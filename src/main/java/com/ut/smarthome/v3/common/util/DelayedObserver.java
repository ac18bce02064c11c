/*
 * Debounces observed values: each change cancels the runnable still queued on the main looper and
 * queues a new one holding the newest value.
 */
package com.ut.smarthome.v3.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

/**
 * Hands a value to onDelayedChanged on the main thread once no newer value has come for the delay
 * (default 300 ms); a burst of changes gives one call with the last value.
 */
public abstract class DelayedObserver<T> implements Observer<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay = 300;
    private Runnable pending;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public abstract void onDelayedChanged(T value);

    @Override
    public void onChanged(T t) {
        // With 300 ms, values at 0, 100 and 250 ms give one call near 550 ms, carrying the third
        // value.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> onDelayedChanged(t);
        handler.postDelayed(pending, delay);
    }
}
