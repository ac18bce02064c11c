package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.LockKeyDetailBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import standin.cloud.CloudServer;
import standin.lock.LockStandIn;

/**
 * The lock's firmware update from the app's start, on the cloud stand-in and the lock stand-in: the
 * demo account is logged in with its lock bound and in the home, the cloud offers one newer firmware
 * for the smart lock's CPU 0 (src/test/resources/locktype/firmware.json), MainActivity starts,
 * Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockFirmwareScreenTest {
    private static final String DATA = "src/test/resources/locktype/firmware.json";
    private CloudServer cloud;
    private LockStandIn lock;
    private ActivityController<MainActivity> controller;
    private FragmentActivity activity;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // ARouter keeps the application of its first init for the whole run
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // so does the view model factory, whose view models would read the earlier application
        ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @Test
    public void theFirmwareUpdateEndsWithTheNewVersion() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        View row = DataBindingUtil.<com.ut.module_lock.databinding.LockKeyDetailBinding>getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).updateFirmwareLayout;
        assertTrue("the firmware row has a size", row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Activity update = startNext(settings);
        com.ut.module_lock.databinding.LockUpdateBinding page = DataBindingUtil.getBinding(((ViewGroup) update.findViewById(android.R.id.content)).getChildAt(0));
        // the page reads the lock's version, then offers the check
        waitUntil(() -> update.getString(R.string.lock_update_check_update).contentEquals(page.btnCheckUpdate.getText()) && page.btnCheckUpdate.isEnabled());
        assertTrue("the check button has a size", page.btnCheckUpdate.getWidth() > 0 && page.btnCheckUpdate.getHeight() > 0);
        page.btnCheckUpdate.performClick();
        // the cloud offers a newer firmware: the app asks whether to update
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.ut.module_lock.utils.dialog.CustomAlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        com.ut.module_lock.databinding.AlertBaseBinding ask = DataBindingUtil.getBinding(((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(update.getString(R.string.lock_update_start), ask.textView2.getText().toString());

        ask.textView2.performClick(); // "Start update": the view the alert binding gives the update click

        String done = update.getString(R.string.lock_update_lock_success);
        waitUntil(() -> done.contentEquals(page.txtLockVersion.getText()));
        assertEquals(done, page.txtLockVersion.getText().toString());
        assertEquals("the lock runs the new firmware", "1.0.1", lock.getVersion());
    }

    /** The cloud and the lock from the data file, the demo account logged in, MainActivity on its main screen. */
    private void start(String dataFile) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        cloud = LocalCloud.start(dataFile);
        lock = LockStandIn.start(dataFile);
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        AppDataBase db = AppDataBase.getInstance(app);
        db.clearAllTables();
        db.getSmartHomeDao().saveUserInfo(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAll() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        if (controller != null) controller.pause().stop().destroy();
        com.solbevo.nativeplugin.ble.BleManager.getInstance().disconnectAll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (lock != null) lock.stop();
        if (cloud != null) cloud.stop();
    }

    // ---- the way a person goes: the home list → the lock → its door-lock page → settings

    private Activity openSettings() {
        LockKeyDetailBinding page = openDoorLockPage();
        page.sharingRow.performClick();
        return startNext(activity);
    }

    private LockKeyDetailBinding openDoorLockPage() {
        HomeFragment home = (HomeFragment) fragment(HomeFragment.class);
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        waitUntil(() -> itemNamed(list, "Front door") != null);
        itemNamed(list, "Front door").performClick();
        waitUntil(() -> fragment(LockFragment.class) != null && ((LockFragment) fragment(LockFragment.class)).getDialog() != null
                && ((LockFragment) fragment(LockFragment.class)).getDialog().findViewById(R.id.iv_scan_state) != null);
        LockFragment page = (LockFragment) fragment(LockFragment.class);
        assertNotNull("the door-lock page is shown", page);
        return DataBindingUtil.findBinding(page.getDialog().findViewById(R.id.iv_scan_state));
    }

    private Fragment fragment(Class<?> cls) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    private static View itemNamed(RecyclerView list, String name) {
        if (list.getAdapter() == null) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) list.scrollToPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** The activity the given one started last, started as the system would start it. */
    private Activity startNext(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        assertNotNull("an activity was started", next[0]);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next[0]).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            list.add(f);
            if (f.isAdded()) list.addAll(all(f.getChildFragmentManager()));
        }
        return list;
    }

    private static <T> T await(Observable<T> call) {
        List<T> got = new ArrayList<>();
        call.subscribe(got::add, e -> { throw new AssertionError(e); });
        waitUntil(() -> !got.isEmpty());
        assertTrue("the call answered", !got.isEmpty());
        return got.get(0);
    }

    private static void waitUntil(BooleanSupplier done) {
        waitUntil(done, 500);
    }

    private static void waitUntil(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
        }
    }
}
