/*
 * Keeps one dispatcher per owner. All background work runs serially on one shared HandlerThread
 * started on first use, and main tasks use the main looper. Each dispatcher tags its posts with
 * its own token, so release cancels exactly that owner's messages on both handlers while other
 * owners' tasks stay queued.
 */
package com.ut.smarthome.v3.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Delayed tasks per owner (a fragment, view model or view): postSelf* run a task after a delay on
 * a background thread or, for the thread name "thread_main", on the main thread; postBackground
 * keeps only the last task posted under the same key within the delay; runThrottled drops calls
 * that come sooner than the interval after the last one run. release(owner) cancels what the
 * owner still has pending.
 */
public class TaskDispatcher {
    public static final String THREAD_MAIN = "thread_main";

    /**
     * Weak keys, so the map does not keep owners alive; getInstance and release synchronize on the
     * class to guard it.
     */
    private static final Map<Object, TaskDispatcher> INSTANCES = new WeakHashMap<>();
    private static Handler backgroundHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tag of every post from this dispatcher; cancels match on it.
     */
    private final Object token = new Object();
    /**
     * For each key, the wrapped runnable still queued; guarded by this dispatcher's monitor.
     */
    private final Map<Object, Runnable> keyedTasks = new HashMap<>();
    private long lastThrottledRun;

    public static synchronized TaskDispatcher getInstance(Object owner) {
        TaskDispatcher dispatcher = INSTANCES.get(owner);
        if (dispatcher == null) {
            dispatcher = new TaskDispatcher();
            INSTANCES.put(owner, dispatcher);
        }
        return dispatcher;
    }

    public static synchronized void release(Object owner) {
        TaskDispatcher dispatcher = INSTANCES.remove(owner);
        if (dispatcher != null) {
            dispatcher.mainHandler.removeCallbacksAndMessages(dispatcher.token);
            background().removeCallbacksAndMessages(dispatcher.token);
        }
    }

    private static synchronized Handler background() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("task_dispatcher");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    public void postSelfBackground(long delayMillis, Runnable task) {
        background().postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public void postSelfTask(long delayMillis, String threadName, Runnable task) {
        // Any other name, including null, picks the background thread.
        Handler handler = THREAD_MAIN.equals(threadName) ? mainHandler : background();
        handler.postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public synchronized void postBackground(long delayMillis, Object key, Runnable task) {
        // Example: key A posted at 0 with 500 ms and again at 200 ms: the first post is cancelled
        // and the task runs near 700 ms.
        Runnable previous = keyedTasks.remove(key);
        if (previous != null) {
            background().removeCallbacks(previous, token);
        }
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                synchronized (TaskDispatcher.this) {
                    // The two-argument remove drops the entry only if it is still this runnable,
                    // so a newer task under the key stays tracked.
                    keyedTasks.remove(key, this);
                }
                task.run();
            }
        };
        keyedTasks.put(key, wrapped);
        background().postAtTime(wrapped, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public synchronized void runThrottled(long intervalMillis, Runnable task) {
        long now = SystemClock.uptimeMillis();
        // Zero means nothing has run yet, and the task runs on the calling thread. With 1000 ms,
        // calls at 5000, 5400 and 6000 run the first and the third.
        if (lastThrottledRun != 0 && now - lastThrottledRun < intervalMillis) {
            return;
        }
        lastThrottledRun = now;
        task.run();
    }
}
