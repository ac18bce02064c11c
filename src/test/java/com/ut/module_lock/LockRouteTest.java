/*
 * Opens two lock screens the way the app reaches them. A lock and its keys are stored through the
 * repositories on a worker thread, then the ARouter route is built with its extras. Robolectric
 * records the resulting intent, and the test starts that activity from it. A MockWebServer on the
 * cloud URL's port answers every request, and idleUntil drives the main looper while worker
 * threads finish. Each test then checks what the screen shows or what the database holds.
 */
package com.ut.module_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.activity.DeviceKeyListActivity2;
import com.ut.module_lock.activity.EditNameActivity;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.LocalCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The lock screens reached through their ARouter routes, with the lock and its keys stored in the
 * lock database first; the cloud takes key renames and refuses every other call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class)
public class LockRouteTest {
    /**
     * A new server for each test, started in start and shut down in stop, so each test sees only
     * its own requests.
     */
    private MockWebServer server;
    private Application app;

    /**
     * start reads the cloud.url system property for the server's port, so the cloud address has to
     * be pointed at the local port before any test runs.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        // Both replies carry HTTP status 200; acceptance or refusal lies only in the code field of
        // the JSON body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("updateKeyInfo")) {
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}");
                }
                return new MockResponse().setBody("{\"code\":500,\"msg\":\"refused\"}");
            }
        });
        // Binds to loopback on the port taken from the cloud URL, so the app's cloud calls land on
        // this server.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(System.getProperty("cloud.url")).port());
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * The id "101" matches the lock id the device keys below carry, which is what ties those keys
     * to this lock.
     */
    private static LockKey lockKey() {
        LockKey lockKey = new LockKey();
        lockKey.setId("101");
        lockKey.setMac("AA:BB:CC:00:00:01");
        lockKey.setName("Front door");
        lockKey.setDeviceId("dev-101");
        lockKey.setKeyStatus(8);
        return lockKey;
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 10 ms so worker threads can
     * advance, about three seconds in all. It returns quietly on timeout and leaves the failure to
     * the caller's assert.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void keyListRouteShowsTheKeysStoredForTheLock() throws Exception {
        LockKey lockKey = lockKey();
        DeviceKey finger = new DeviceKey(0, 3, "Thumb", (byte) 0, (byte) 0, 3);
        finger.setLockID(101);
        DeviceKey index = new DeviceKey(1, 7, "Index", (byte) 0, (byte) 0, 7);
        index.setLockID(101);
        // A key of lock 600 is stored as well, so a count of exactly 2 shows the list keeps only
        // this lock's keys.
        DeviceKey otherLock = new DeviceKey(0, 3, "Other", (byte) 0, (byte) 0, 3);
        otherLock.setLockID(600);
        // The writes run on a worker thread and get() blocks until they are done, so the data is
        // stored before the route opens the screen; an exception inside is rethrown here wrapped
        // in ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            LockKeyRepository.getInstance().saveLock(lockKey);
            DeviceKeyRepository.getInstance().insert(finger, index, otherLock);
        }).get();

        ARouter.getInstance().build("/lock/deviceKeyList")
                .withParcelable("extra_lock_key", lockKey)
                .withInt("lock_type", 0)
                .navigation(app);
        // Under Robolectric navigation() only records the start; the recorded intent carries the
        // route's extras to the activity built below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceKeyListActivity2.class.getName(), started.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, but the list is filled
        // afterwards, hence the wait on the adapter's count.
        ActivityController<DeviceKeyListActivity2> controller = Robolectric.buildActivity(DeviceKeyListActivity2.class, started).setup();
        DeviceKeyListActivity2 activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_device_key);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convert view inflates a fresh row, so the names come from the
        // adapter's data and not from laid-out children.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_device_key_name);
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_device_key_name);
        assertEquals("Thumb", first.getText().toString());
        assertEquals("Index", second.getText().toString());
        // the screen's lock connection ends with it, not in a later test
        controller.pause().stop().destroy();
    }

    @Test
    public void editNameRouteRenamesTheStoredKey() throws Exception {
        LockKey lockKey = lockKey();
        DeviceKey finger = new DeviceKey(0, 3, "Thumb", (byte) 0, (byte) 0, 3);
        finger.setLockID(101);
        Executors.newSingleThreadExecutor().submit(() -> {
            LockKeyRepository.getInstance().saveLock(lockKey);
            DeviceKeyRepository.getInstance().insert(finger);
        }).get();

        // The key travels as a Parcelable and its current name as a separate extra; the edit box
        // opens holding that name.
        ARouter.getInstance().build("/lock/editKeyName")
                .withInt("name_type", 3)
                .withParcelable("extra_lock_device_key", finger)
                .withString("name", finger.getName())
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), started.getComponent().getClassName());
        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class, started).setup().get();
        EditText name = activity.findViewById(R.id.edt_name);
        assertEquals("Thumb", name.getText().toString());

        name.setText("Left thumb");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving ends with the screen finishing, so the wait on isFinishing is the wait for the
        // save to complete.
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // RESULT_OK is the result the screen sets for a saved rename.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // takeRequest returns the first request the server recorded, so the rename must be the
        // screen's first cloud call.
        assertEquals("/api/innerLock/updateKeyInfo?json", server.takeRequest().getPath());
        DeviceKey[] stored = new DeviceKey[1];
        // The one-element array lets the lambda keep the latest emission; observeForever needs no
        // lifecycle, and the first value may still carry the old name, hence the wait for the new
        // one.
        DeviceKeyRepository.getInstance().findByKeyIdAndLockId(3, 101).observeForever(key -> stored[0] = key);
        idleUntil(() -> stored[0] != null && "Left thumb".equals(stored[0].getName()));
        assertEquals("Left thumb", stored[0].getName());
    }
}
