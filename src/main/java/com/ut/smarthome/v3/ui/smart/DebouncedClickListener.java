/*
 * Turns view clicks into events on a LiveData watched by a ThrottledObserver bound to the given
 * lifecycle owner. The observer's onThrottled callback passes the stored view to the subclass's
 * onDebouncedClick. Separately, the static isFastClickWithin keeps one last-click time shared by
 * every caller.
 */
package com.ut.smarthome.v3.ui.smart;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.common.util.ThrottledObserver;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private final MutableLiveData<Void> clickEvent = new MutableLiveData<>();
    private View clickedView;

    public DebouncedClickListener(LifecycleOwner owner) {
        // Observing through the owner ties delivery to its lifecycle, so events reach the observer
        // only while the owner is active.
        clickEvent.observe(owner,new ThrottledObserver<Void>(){
            @Override
            public void onThrottled(Void value) {
                onDebouncedClick(clickedView);
            }

            @Override
            public void onChanged(Void t) {
                // Keeps the interval from before the call and puts it back afterwards, so super.onChanged
                // cannot leave a changed interval behind.
                long old = DebouncedClickListener.this.getClickInterval();
                super.onChanged(t);
                setInterval(old);
            }
        });
    }

    private static long lastClickTime;
    public static boolean isFastClick() {
        return isFastClickWithin(1000);
    }
    public static boolean isFastClickWithin(long duration) {
        boolean isFastClick = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The time is only reset when a click is let through, so with a 1000 ms window, clicks at
        // 0, 600 and 1100 ms give false, true, false.
        if(timeD < duration) {
            isFastClick = true;
        }else {
            lastClickTime = System.currentTimeMillis();
        }
        return isFastClick;
    }
    @Override
    public void onClick(View v) {
        clickEvent.setValue(null);
        clickedView = v;
    }
    public abstract void onDebouncedClick(View v);

    long getClickInterval() {
        return 1000L;
    }
}
