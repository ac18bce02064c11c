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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.database.entity.NearScanLock;
import com.ut.database.entity.Record;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.LockKeyDetailBinding;
import com.ut.module_lock.databinding.LockKeyToneBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import org.robolectric.shadows.ShadowToast;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.ButtonListBinding;
import com.ut.smarthome.v3.binding.ButtonOnlyBinding;
import com.ut.smarthome.v3.binding.DeviceManageBinding;
import com.ut.smarthome.v3.binding.DeviceButtonBinding2;
import com.ut.smarthome.v3.binding.RecyclerPagerBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;
import com.ut.smarthome.v3.binding.UserProfileBinding2;
import com.ut.smarthome.v3.ui.mine.BindLockerFragment;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragment;
import com.ut.smarthome.v3.ui.mine.MineFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeInfoFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeManagerFragment;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.Observable;
import standin.cloud.CloudServer;
import standin.lock.LockStandIn;

/**
 * The smart lock jobs from the app's start, on the cloud stand-in and the lock stand-in (both
 * from example-data.json, so they know the lock by the same MAC and type): the demo account is
 * logged in, MainActivity starts, the phone's Bluetooth is on and the app holds its permissions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockJobsTest {
    private static final String DATA = "stubs/standin/cloud/example-data.json";
    /** The same home and lock, the lock bound to the demo account and in the home's device list. */
    private static final String BOUND = "src/test/resources/lock/bound-lock.json";
    /** The lock bound to the demo account, not yet a device of the home. */
    private static final String BOUND_NOT_IN_HOME = "src/test/resources/lock/bound-lock-not-in-home.json";
    private CloudServer cloud;
    private LockStandIn lock;
    private ActivityController<MainActivity> controller;
    private FragmentActivity activity;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /** The phone: Bluetooth LE on and the app's permissions granted. */
    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // ARouter keeps the application of its first init for the whole run (one per process on a
        // phone); Robolectric makes a new one for each test
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // so does the view model factory, whose view models would read the earlier application
        ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** The cloud and the lock from the data file, the demo account logged in, MainActivity on its main screen. */
    private void start(String dataFile) throws IOException {
        cloud = LocalCloud.start(dataFile);
        lock = LockStandIn.start(dataFile);
        Application app = RuntimeEnvironment.getApplication();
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
        // the app's Bluetooth stack is one for the whole run: the links of this test end with it
        com.solbevo.nativeplugin.ble.BleManager.getInstance().disconnectAll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (lock != null) lock.stop();
        if (cloud != null) cloud.stop();
    }

    @Test
    public void bindingTheNearbyLockBindsItAndRegistersItWithTheBackend() throws IOException {
        start(DATA);
        Activity near = openNearLocks();
        View add = waitForView(near, R.id.iBtn_ble_add);
        assertTrue("the add button has a size", add.getWidth() > 0 && add.getHeight() > 0);

        add.performClick();
        // the smart lock takes a bind password: the app asks it (the stand-in's data sets none, so any fits)
        ((android.widget.EditText) waitForView(near, R.id.et_password)).setText("12345678");
        waitForView(near, R.id.confirm).performClick();

        waitUntil(() -> lock.isBound() && near.isFinishing());
        assertTrue("the lock took the binding", lock.isBound());
        NearScanLock backend = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data;
        assertEquals(1, backend.getBindStatus());
        assertEquals(lock.type, backend.getType());
    }

    @Test
    public void openingTheLockFromTheDoorLockPageOpensItAndLogsIt() throws IOException {
        start(BOUND);
        LockKeyDetailBinding page = openDoorLockPage();
        assertTrue("the lock button has a size", page.backButton.getWidth() > 0 && page.backButton.getHeight() > 0);

        page.backButton.performClick();

        String opened = RuntimeEnvironment.getApplication().getString(R.string.lock_tip_ble_unlock_success);
        waitUntil(() -> !lock.opens.isEmpty() && opened.equals(ShadowToast.getTextOfLatestToast()) && !logs().isEmpty());
        assertEquals(1, lock.opens.size());
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
        Record log = logs().get(0);
        assertEquals("an opening", 1, log.getType());
    }

    @Test
    public void withBluetoothOffTheDoorLockPageAsksToTurnItOnAndThenOpensTheLock() throws IOException {
        start(BOUND);
        LockKeyDetailBinding page = openDoorLockPage();
        BluetoothAdapter.getDefaultAdapter().disable();

        page.backButton.performClick();

        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the app asks to turn Bluetooth on", ask);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertTrue("nothing opened yet", lock.opens.isEmpty());
        // the person allows it: the system turns Bluetooth on and answers OK
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);

        String opened = RuntimeEnvironment.getApplication().getString(R.string.lock_tip_ble_unlock_success);
        waitUntil(() -> !lock.opens.isEmpty() && opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lock.opens.size());
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToneSettingSavedFromTheLockSettingsReachesTheLock() throws IOException {
        start(BOUND);
        LockKeyDetailBinding page = openDoorLockPage();
        page.sharingRow.performClick();
        Activity settings = startNext(activity);
        View toneRow = settings.findViewById(R.id.fl_lock_voice);
        assertTrue("the tone row has a size", toneRow.getWidth() > 0 && toneRow.getHeight() > 0);
        toneRow.performClick();
        Activity tone = startNext(settings);
        LockKeyToneBinding toneBinding = DataBindingUtil.getBinding(((ViewGroup) tone.findViewById(android.R.id.content)).getChildAt(0));
        boolean doorBell = !toneBinding.switchDoorBell.isChecked();
        toneBinding.switchDoorBell.performClick();
        assertTrue("the save button has a size", toneBinding.btnLockToneSave.getWidth() > 0 && toneBinding.btnLockToneSave.getHeight() > 0);

        toneBinding.btnLockToneSave.performClick();

        waitUntil(tone::isFinishing);
        assertEquals(Integer.valueOf(doorBell ? 1 : 0), lock.settings.get(LockStandIn.DOORBELL));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue("the page closed", tone.isFinishing());
    }

    @Test
    public void aBoundLockNotInTheHomeIsAddedToItFromTheDeviceManagement() throws IOException {
        start(BOUND_NOT_IN_HOME);
        ButtonListBinding sheet = openAddLockSheet();
        waitUntil(() -> sheet.recyclerView.getChildCount() > 0);
        View bind = sheet.recyclerView.getChildAt(0).findViewById(R.id.iv_bind);
        assertTrue("the add button has a size", bind.getWidth() > 0 && bind.getHeight() > 0);

        bind.performClick();

        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.roomAssignFragment);
        assertEquals(R.id.roomAssignFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        List<com.ut.smarthome.v3.base.model.Device> devices = await(ApiManager.getInstance().getDevicesByFloor(
                com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), 0L, 0)).data;
        boolean inHome = false;
        for (com.ut.smarthome.v3.base.model.Device d : devices) {
            inHome |= lock.mac.equalsIgnoreCase(d.getDeviceMacAddr());
        }
        assertTrue("the lock is a device of the home", inHome);
    }

    @Test
    public void aLockOfTheHomeIsUnboundFromItInTheDeviceManagement() throws IOException {
        start(BOUND);
        DeviceManageBinding locks = openLocksTab();
        waitUntil(() -> locks.recyclerView.getChildCount() > 1);
        locks.recyclerView.getChildAt(0).performClick();
        waitUntil(() -> fragment(com.ut.smarthome.v3.ui.mine.xf.DeviceSettingFragment.class) != null
                && fragment(com.ut.smarthome.v3.ui.mine.xf.DeviceSettingFragment.class).getView() != null);
        DeviceButtonBinding2 sheet = DataBindingUtil.getBinding(fragment(com.ut.smarthome.v3.ui.mine.xf.DeviceSettingFragment.class).getView());
        assertTrue("the unbind button has a size", sheet.button.getWidth() > 0 && sheet.button.getHeight() > 0);
        sheet.button.performClick();
        waitUntil(() -> fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class) != null
                && fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class).getView() != null);
        ViewGroup confirm = (ViewGroup) fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class).getView();

        confirm.getChildAt(confirm.getChildCount() - 1).performClick();

        for (int i = 0; i < 20 && homeHasTheLock(); i++) {
            waitUntil(() -> false, 5);
        }
        assertTrue("the lock is no device of the home any more", !homeHasTheLock());
    }

    private boolean homeHasTheLock() {
        List<com.ut.smarthome.v3.base.model.Device> devices = await(ApiManager.getInstance().getDevicesByFloor(
                com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), 0L, 0)).data;
        for (com.ut.smarthome.v3.base.model.Device d : devices) {
            if (lock.mac.equalsIgnoreCase(d.getDeviceMacAddr())) return true;
        }
        return false;
    }

    // ---- the way a person goes: the home list → the lock → its door-lock page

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

    /** The backend's records of the lock. */
    private List<Record> logs() {
        long lockId = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getId();
        List<Record> list = com.example.api.ApiManager.getLockLogs(lockId, 1, 10).blockingFirst().data;
        return list == null ? new ArrayList<>() : list;
    }

    private Fragment fragment(Class<?> cls) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    /** The home list's item view of the device of that name. */
    private static View itemNamed(RecyclerView list, String name) {
        if (list.getAdapter() == null) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) list.scrollToPosition(i); // a person scrolls to it
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    // ---- the way a person goes: Mine → homes → the home → device management → locks → add

    /** From the main screen to the nearby-lock list that BindLockerFragment's button opens. */
    private Activity openNearLocks() {
        ButtonListBinding sheet = openAddLockSheet();
        sheet.actionButton.performClick();
        ButtonOnlyBinding bind = binding(BindLockerFragment.class);
        bind.actionButton.performClick();
        return startNext(activity);
    }

    /** Mine → homes → the home → device management → the locks tab → add: the sheet of locks to add. */
    private ButtonListBinding openAddLockSheet() {
        DeviceManageBinding locks = openLocksTab();
        View footer = locks.recyclerView.getChildAt(locks.recyclerView.getChildCount() - 1);
        footer.performClick();
        waitUntil(() -> dialog() != null && dialog().getDialog() != null);
        return DataBindingUtil.findBinding(dialog().getDialog().findViewById(R.id.btn_bind_lock));
    }

    /** Mine → homes → the home → device management → the locks tab. */
    private DeviceManageBinding openLocksTab() {
        MainDrawerBinding main = binding(com.ut.smarthome.v3.ui.MainFragment.class);
        ViewGroup mineTab = (ViewGroup) main.bottomBar.getChildAt(main.bottomBar.getChildCount() - 1);
        mineTab.getChildAt(1).performClick();
        UserProfileBinding2 mine = binding(MineFragment.class);
        mine.layoutSecond.performClick();
        SwipeToLoadRecyclerBinding homes = binding(SmartHomeManagerFragment.class);
        waitUntil(() -> homes.recyclerView.getChildCount() > 0);
        homes.recyclerView.getChildAt(0).performClick();
        SmartHomeCardBinding home = binding(SmartHomeInfoFragment.class);
        home.mTopTwo.performClick();
        RecyclerPagerBinding manage = binding(DeviceManageFragment.class);
        waitUntil(() -> manage.menuList.getChildCount() > 1);
        manage.menuList.getChildAt(1).performClick();
        waitUntil(() -> lockPage() != null && lockPage().getView() != null);
        DeviceManageBinding locks = DataBindingUtil.getBinding(lockPage().getView());
        waitUntil(() -> locks.recyclerView.getChildCount() > 0);
        return locks;
    }

    private Fragment lockPage() {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment && f.isResumed()) return f;
        }
        return null;
    }

    private DialogFragment dialog() {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.xf.dialog.UnbindLockerDialog) return (DialogFragment) f;
        }
        return null;
    }

    // ---- helpers

    /** The activity the given one started last, started as the system would start it. */
    private Activity startNext(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        Intent intent = next[0];
        assertNotNull("an activity was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends ViewDataBinding> T binding(Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : all(activity.getSupportFragmentManager())) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) found[0] = f;
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " is shown", found[0]);
        return DataBindingUtil.getBinding(found[0].getView());
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            list.add(f);
            if (f.isAdded()) list.addAll(all(f.getChildFragmentManager()));
        }
        return list;
    }

    private static View waitForView(Activity a, int id) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = a.findViewById(id)) != null && found[0].isShown());
        assertNotNull(found[0]);
        return found[0];
    }

    /** The first value of a call whose result the app observes on the main thread. */
    private static <T> T await(Observable<T> call) {
        List<T> got = new ArrayList<>();
        call.subscribe(got::add, e -> { throw new AssertionError(e); });
        waitUntil(() -> !got.isEmpty());
        assertTrue("the call answered", !got.isEmpty());
        return got.get(0);
    }

    private static void waitUntil(BooleanSupplier done) {
        waitUntil(done, 300);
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
