/*
 * Shared setup for the tests that talk to a local cloud. It fixes the cloud.url system property
 * once per JVM and reads the server port back from ApiManager.baseUrl. Before each server start it
 * clears state that the previous test's app left in process-wide objects. Tests call
 * pointCloudUrlAtLocalPort from @BeforeClass, then call start from @Before and stop the returned
 * CloudServer in @After. start waits for leftover Rx and Room work, empties EventBus's sticky
 * events and its main-thread queue by reflection, and zeroes the double-tap timestamp.
 */
package com.ut.smarthome.v3.base.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.HttpUrl;
import standin.cloud.CloudServer;

/**
 * The cloud the tests talk to: the setting cloud.url points at a free port of 127.0.0.1 before
 * the app loads ApiManager, and a server is started on the port ApiManager was loaded with (it
 * keeps the URL of the first load for the whole Robolectric sandbox).
 */
public final class LocalCloud {
    private LocalCloud() {
    }

    public static void pointCloudUrlAtLocalPort() throws IOException {
        // A value that is already set wins, whether it was given on the command line or by an
        // earlier class.
        if (System.getProperty("cloud.url") == null) {
            // A free port below the kernel's ephemeral range (32768 and up): the stand-in is
            // started and stopped on it for each test, and in between an outgoing connection of
            // this or another process could otherwise be given the same port.
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < 100 && System.getProperty("cloud.url") == null; i++) {
                // nextInt(12000) yields 0 to 11999, so the port lies between 20000 and 31999, just
                // below 32768.
                int port = 20000 + random.nextInt(12000);
                // Binding the port shows that it is free at this moment. try-with-resources closes
                // it again at once, leaving it for the server to bind later. If all 100 tries
                // fail, the property stays unset.
                try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
                    System.setProperty("cloud.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
                } catch (IOException taken) {
                    // try another
                }
            }
        }
    }

    /**
     * Reads the port from the URL that ApiManager actually holds, which is the one a server must
     * use even if the property changed afterwards.
     */
    public static int port() {
        return HttpUrl.get(ApiManager.baseUrl).port();
    }

    public static CloudServer start(String dataFile) throws IOException {
        // Runs first, so that work still under way from the previous test ends before the shared
        // state below is reset.
        awaitRxThreadsIdle();
        // each test is a new start of the app: no sticky event of the test before is still about
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // nor a hand-over to the main thread that the reset of the loopers between tests dropped: EventBus's main poster
        // would wait for it for good and pass on no event posted on another thread (a 401 reply, a push) again
        Object poster = org.robolectric.util.ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(), "mainThreadPoster");
        // The drain and the flag reset happen under the poster's monitor, so any code that
        // synchronizes on the poster sees both together.
        synchronized (poster) {
            Object queue = org.robolectric.util.ReflectionHelpers.getField(poster, "queue");
            // poll returns null once the queue is empty, and every non-null entry is dropped.
            while (org.robolectric.util.ReflectionHelpers.callInstanceMethod(queue, "poll") != null) {
                // a pending event of the test before
            }
            // With the flag false, the next posted event is handed to the main looper afresh
            // instead of waiting for a delivery that will never come.
            org.robolectric.util.ReflectionHelpers.setField(poster, "handlerActive", false);
        }
        // nor a tap of it for the taps' double-tap guard (DebouncedClickListener.isFastClick, process-wide by the wall
        // clock), which would swallow this test's first tap, where a phone's new process starts with none
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ut.smarthome.v3.ui.smart.DebouncedClickListener.class, "lastClickTime", 0L);
        // dataFile may be null, as AccountCloudTest passes it.
        return CloudServer.start(port(), dataFile);
    }

    /**
     * Waits (3 s at most) until no Rx thread runs a task (see appThreadBusy): a request that the app of the test before
     * still had under way fails against no cloud, where it would reach this test's cloud with the old
     * session, get a 401 and end this test's session.
     */
    private static void awaitRxThreadsIdle() {
        // Gives up without error after 3000 ms, and start then goes on even if a thread is still
        // busy.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && appThreadBusy()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, which fails the calling test.
                throw new AssertionError(e);
            }
        }
    }

    /** Whether an Rx thread runs a task, or another thread than this one runs a query or write of the database. */
    public static boolean appThreadBusy() {
        // getAllStackTraces is a snapshot of all live threads, so the answer is only as current as
        // that snapshot.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean idle = false;
            boolean inDatabase = false;
            for (StackTraceElement frame : thread.getValue()) {
                // A pooled thread parked in getTask, where ThreadPoolExecutor waits for work,
                // counts as idle.
                idle |= "getTask".equals(frame.getMethodName()); // waiting in its pool for a task
                inDatabase |= frame.getClassName().startsWith("androidx.room.");
            }
            // Any thread whose name starts with Rx and that is not parked counts as busy.
            if (!idle && thread.getKey().getName().startsWith("Rx")) return true;
            // A thread with a Room frame counts whether it is parked or not. The calling thread is
            // skipped, so a caller inside Room does not see itself.
            if (inDatabase && thread.getKey() != Thread.currentThread()) return true;
        }
        return false;
    }
}
