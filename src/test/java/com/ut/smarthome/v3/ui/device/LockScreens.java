/*
 * Provides the setup, teardown and navigation shared by the lock screen tests. The @BeforeClass
 * hook runs once per class. phone() runs before each test and re-points process-wide singletons at
 * the fresh Application that Robolectric makes. start(dataFile) starts the cloud and the lock,
 * logs in, seeds the database and launches MainActivity. The navigation helpers tap through
 * screens as a person would, and startNext builds each activity the current one asked for, adding
 * its controller to started so that stopAll can destroy it. Every wait goes through waitUntil,
 * which runs the main looper for a bounded number of rounds until a condition holds.
 */
package com.ut.smarthome.v3.ui.device;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.Record;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.DialogUnbindLockerBinding;
import com.ut.smarthome.v3.binding.FragmentBindLockerBinding;
import com.ut.smarthome.v3.binding.FragmentThirdPartDeviceManageBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.DeviceLockBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBinding;
import com.ut.smarthome.v3.binding.FragmentSmartHomeInfoBinding;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBinding;
import com.ut.smarthome.v3.binding.FragmentMineBinding;
import com.ut.smarthome.v3.ui.home.HomeFragment;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.ui.mine.BindLockerFragment;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragment;
import com.ut.smarthome.v3.ui.mine.MineFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeInfoFragment;
import com.ut.smarthome.v3.ui.mine.SmartHomeManagerFragment;
import com.ut.smarthome.v3.ui.mine.xf.dialog.UnbindLockerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
 * What the lock screen tests share: the phone (Bluetooth LE on, the app's permissions granted,
 * the app's process-wide singletons pointed at this test's application), the cloud stand-in and
 * the lock stand-in on a data file ({@link #start}), the demo account logged in, MainActivity on
 * its main screen, and the ways a person goes from there: the home list → the lock → its door-lock
 * page, and Mine → homes → the home → device management → locks → add → the nearby locks.
 */
public abstract class LockScreens {
    /**
     * Set by start and stopped in stopAll; it stays null when a test fails before start, which
     * stopAll checks.
     */
    protected CloudServer cloud;
    /**
     * Set by start and stopped in stopAll. Tests read its mac, settings and bound state to see
     * what the app told the lock.
     */
    protected LockStandIn lock;
    /** Rounds a screen may take to find, connect and read the lock (its scan takes up to twice 5 s). */
    protected static final int LOADING = 750;
    /**
     * The controller of MainActivity; stopAll destroys it after the activities in started.
     */
    protected ActivityController<MainActivity> controller;
    /**
     * MainActivity itself: the root of every fragment lookup and the starter for screens opened
     * from its fragments.
     */
    protected FragmentActivity activity;
    /** The activities {@link #startNext} started, ended after the test. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        // Runs once per class, before phone() and start(), so it is in effect by the time
        // LocalCloud.start runs.
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    /** The phone: Bluetooth LE on and the app's permissions granted. */
    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions through the shadow, so the app's runtime checks pass without any
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Both the system feature and the enabled default adapter are set, since either could be
        // what the app's Bluetooth checks read.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // ARouter keeps the application of its first init for the whole run (one per process on a
        // phone); Robolectric makes a new one for each test
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // so does the view model factory, whose view models would read the earlier application
        ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // so is the app's Bluetooth stack, which checks the phone's features and permissions on it
        ReflectionHelpers.setField(com.solbevo.nativeplugin.ble.BleManager.getInstance(), "context", app);
        // getInstance(app) may return an instance made for an earlier test's application, so its
        // context field is overwritten either way.
        ReflectionHelpers.setField(com.ut.unilink.CloudLockManager.getInstance(app), "appContext", app);
        // so are the lock database's repositories: they take the database this test's application opened
        ReflectionHelpers.setField(com.ut.database.repository.DeviceKeyRepository.getInstance(), "dao",
                com.ut.database.database.DatabaseManager.getInstance().getDeviceKeyDao());
        ReflectionHelpers.setField(com.ut.database.repository.LockKeyRepository.getInstance(), "dao",
                com.ut.database.database.DatabaseManager.getInstance().getLockKeyDao());
    }

    /** The cloud and the lock from the data file, the demo account logged in, MainActivity on its main screen. */
    protected void start(String dataFile) throws IOException {
        // The cloud must be running before the login below, which goes through ApiManager.
        cloud = LocalCloud.start(dataFile);
        lock = LockStandIn.start(dataFile);
        Application app = RuntimeEnvironment.getApplication();
        // await runs the looper until the login observable emits; its data is the user saved
        // below.
        UserInfo user = await(ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).data;
        AppDataBase db = AppDataBase.getInstance(app);
        // Clears any rows a previous test left, so the saved user is the only account present.
        db.clearAllTables();
        db.getSmartHomeDao().saveUserInfo(user);
        // The user row is saved before MainActivity is built, so it is already in the database
        // when the activity starts; setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits for the navigation graph to reach mainFragment, the state every navigation helper
        // starts from.
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAll() {
        // Activities started during the test are torn down first, then MainActivity.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        if (controller != null) controller.pause().stop().destroy();
        // what the closed screens still tell the lock (the key entry screen ends its enrolment) goes out first
        waitUntil(() -> false, 25);
        // the app's Bluetooth stack is one for the whole run: the links of this test end with it
        com.solbevo.nativeplugin.ble.BleManager.getInstance().disconnectAll();
        // Idles one second of main-looper time so the disconnect's callbacks run before the lock
        // and cloud stop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both stops are null-checked for tests that failed before start.
        if (lock != null) lock.stop();
        if (cloud != null) cloud.stop();
    }

    // ---- the way a person goes: the home list → the lock → its door-lock page

    protected DeviceLockBinding openDoorLockPage() {
        HomeFragment home = (HomeFragment) fragment(HomeFragment.class);
        RecyclerView list = DataBindingUtil.<HomePageBinding>getBinding(home.getView()).listOne;
        // The home list fills asynchronously; itemNamed returns null until the device's row is
        // bound and on screen.
        waitUntil(() -> itemNamed(list, "Front door") != null);
        itemNamed(list, "Front door").performClick();
        // The door-lock page is a dialog fragment, so the wait checks the fragment, its dialog and
        // a view of its layout in turn.
        waitUntil(() -> fragment(LockFragment.class) != null && ((LockFragment) fragment(LockFragment.class)).getDialog() != null
                && ((LockFragment) fragment(LockFragment.class)).getDialog().findViewById(R.id.iv_scan_state) != null);
        LockFragment page = (LockFragment) fragment(LockFragment.class);
        assertNotNull("the door-lock page is shown", page);
        // findBinding on any view inside the dialog's layout returns that layout's
        // DeviceLockBinding.
        return DataBindingUtil.findBinding(page.getDialog().findViewById(R.id.iv_scan_state));
    }

    /** The home list's item view of the device of that name. */
    private static View itemNamed(RecyclerView list, String name) {
        // Returns null while the adapter is not set, which keeps the caller's wait going.
        if (list.getAdapter() == null) return null;
        List<Device> devices = ((DeviceListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < devices.size(); i++) {
            if (name.equals(devices.get(i).getDeviceName())) {
                // Returns null when the row is off screen. Scrolling there and returning null lets
                // a later round find it: for a device at position 12 with rows 0 to 6 shown, the
                // first call scrolls and a later one returns the row.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) list.scrollToPosition(i); // a person scrolls to it
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    // ---- the way a person goes: Mine → homes → the home → device management → locks → add

    /** The door-lock page's settings row: the lock's settings screen. */
    protected Activity openSettings() {
        DeviceLockBinding page = openDoorLockPage();
        // The settings screen is an activity started from MainActivity, hence startNext(activity).
        page.sharingRow.performClick();
        return startNext(activity);
    }

    /** From the main screen to the nearby-lock list that BindLockerFragment's button opens. */
    protected Activity openNearLocks() {
        // The sheet's button opens BindLockerFragment, whose own button starts the nearby-lock
        // activity.
        DialogUnbindLockerBinding sheet = openAddLockSheet();
        sheet.actionButton.performClick();
        FragmentBindLockerBinding bind = binding(BindLockerFragment.class);
        bind.actionButton.performClick();
        return startNext(activity);
    }

    /** The nearby lock's add button, its bind password typed, confirmed: the lock is bound and the list closes. */
    protected void bind(Activity near) {
        // waitForView waits until the view is shown, since the nearby list fills only after the
        // scan.
        waitForView(near, R.id.iBtn_ble_add).performClick();
        // the smart lock takes a bind password: the app asks it (the stand-in's data sets none, so any fits)
        ((android.widget.EditText) waitForView(near, R.id.et_password)).setText("12345678");
        waitForView(near, R.id.confirm).performClick();
        // Waits for both the lock reporting itself bound and the list closing; the assert then
        // gives a clearer message if the wait ran out.
        waitUntil(() -> lock.isBound() && near.isFinishing());
        assertTrue("the lock took the binding", lock.isBound());
    }

    /** The settings' parameters row: the parameters page, once it shows the lock's MAC. */
    protected com.ut.module_lock.databinding.ActivityLockParameterBinding openParameters() {
        Activity settings = openSettings();
        View row = settings.findViewById(R.id.fl_lock_device_parameter);
        assertTrue("the parameters row has a size", row.getWidth() > 0 && row.getHeight() > 0);

        row.performClick();

        // The parameters page is started by the settings activity, so its intent is read from
        // there.
        Activity parameters = startNext(settings);
        com.ut.module_lock.databinding.ActivityLockParameterBinding shown = contentBinding(parameters);
        // The page counts as loaded only once the MAC it shows equals the lock's.
        waitUntil(() -> lock.mac.equals(shown.timeLabel.getText().toString()));
        return shown;
    }

    /** Mine → homes → the home → device management → the locks tab → add: the sheet of locks to add. */
    protected DialogUnbindLockerBinding openAddLockSheet() {
        FragmentThirdPartDeviceManageBinding locks = openLocksTab();
        // The last child of the locks list is its add footer.
        View footer = locks.recyclerView.getChildAt(locks.recyclerView.getChildCount() - 1);
        footer.performClick();
        waitUntil(() -> dialog() != null && dialog().getDialog() != null);
        // The sheet's binding is reached through a view of its layout inside the dialog.
        return DataBindingUtil.findBinding(dialog().getDialog().findViewById(R.id.btn_bind_lock));
    }

    /** Mine → homes → the home → device management → the locks tab. */
    protected FragmentThirdPartDeviceManageBinding openLocksTab() {
        MainDrawerBinding main = binding(com.ut.smarthome.v3.ui.MainFragment.class);
        // The Mine tab is the last item of the bottom bar, and child 1 of that item takes the
        // click.
        ViewGroup mineTab = (ViewGroup) main.bottomBar.getChildAt(main.bottomBar.getChildCount() - 1);
        mineTab.getChildAt(1).performClick();
        FragmentMineBinding mine = binding(MineFragment.class);
        mine.layoutSecond.performClick();
        FragmentHomeManagerBinding homes = binding(SmartHomeManagerFragment.class);
        // Home rows arrive after loading; the first home is opened.
        waitUntil(() -> homes.recyclerView.getChildCount() > 0);
        homes.recyclerView.getChildAt(0).performClick();
        FragmentSmartHomeInfoBinding home = binding(SmartHomeInfoFragment.class);
        home.mTopTwo.performClick();
        FragmentDeviceManageBinding manage = binding(DeviceManageFragment.class);
        // At least two menu rows must exist, since row 1 is the locks entry.
        waitUntil(() -> manage.menuList.getChildCount() > 1);
        manage.menuList.getChildAt(1).performClick();
        // Waits until the locks page is resumed and has its view, as lockPage requires.
        waitUntil(() -> lockPage() != null && lockPage().getView() != null);
        FragmentThirdPartDeviceManageBinding locks = DataBindingUtil.getBinding(lockPage().getView());
        waitUntil(() -> locks.recyclerView.getChildCount() > 0);
        return locks;
    }

    /**
     * Matches the DeviceManageFragment of the xf package, a class other than the imported
     * DeviceManageFragment, and only when resumed, so an instance paused in the back stack is
     * skipped.
     */
    private Fragment lockPage() {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment && f.isResumed()) return f;
        }
        return null;
    }

    private DialogFragment dialog() {
        return (DialogFragment) fragment(UnbindLockerDialog.class);
    }

    // ---- the way a person goes: the door-lock page's key rows → the key list

    /** The door-lock page's row → the key list, loaded → the key of that name: its detail. */
    protected Activity openKey(View row, String name) {
        // tap asserts that the row is shown and has a size before clicking it.
        tap(row);
        Activity keys = startNext(activity);
        ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        TextView state = DataBindingUtil.<com.ut.module_lock.databinding.DeviceKeyListBinding>findBinding(list).titleText;
        // the screen reads the lock's keys and records and hands them to the backend
        waitUntil(() -> text("lock_acquired").equals(state.getText().toString()) && names(list).contains(name) && backendKeys().size() == 3, LOADING);
        int position = names(list).indexOf(name);
        // getChildAt counts from the first visible row: position 2 with first visible 0 gives
        // child 2, and with first visible 1 gives child 1.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("the key's row has a size", item.getWidth() > 0 && item.getHeight() > 0);
        // performItemClick calls the list's item click listener just as a tap on the row would.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return startNext(keys);
    }

    /** From the key list the door-lock page's row opens: add, the name typed, the permission page of that index (0 forever, 1 limited, 2 cyclic) chosen. */
    protected Activity openAddKey(View row, String name, int permission) {
        tap(row);
        Activity keys = startNext(activity);
        com.ut.module_lock.databinding.DeviceKeyListBinding list = DataBindingUtil.findBinding(keys.findViewById(com.ut.module_lock.R.id.lv_device_key));
        // the person waits until the screen has the lock's keys (and the screen has passed them on to the backend)
        waitUntil(() -> text("lock_acquired").equals(list.titleText.getText().toString()) && backendKeys().size() == 3, LOADING);
        tap(list.addIcon);
        Activity add = startNext(keys);
        ((EditText) add.findViewById(com.ut.module_lock.R.id.et_add_key_name)).setText(name);
        com.google.android.material.tabs.TabLayout tabs = add.findViewById(com.ut.module_lock.R.id.tab_device_add);
        // The permission index is the tab index: 0, 1 or 2 as listed above.
        tap(tabs.getTabAt(permission).view);
        return add;
    }

    /** The key names the key list shows. */
    protected static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A null adapter ends the loop at once, giving an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built with getView, so rows off screen are included too.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(com.ut.module_lock.R.id.tv_device_key_name)).getText().toString());
        }
        return names;
    }

    // ---- the stand-ins' state

    /** The backend's keys of the lock. */
    protected List<DeviceKey> backendKeys() {
        // The backend's lock id is looked up by MAC on every call; blockingFirst waits on the
        // calling thread for the first value.
        long lockId = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getId();
        List<DeviceKey> list = com.example.api.ApiManager.getListByType(0, String.valueOf(lockId)).blockingFirst().getData();
        // A null data field becomes an empty list, so size checks read 0 instead of throwing.
        return list == null ? new ArrayList<>() : list;
    }

    /** The backend's records of the lock. */
    protected List<Record> logs() {
        long lockId = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getId();
        // Only the first page of 10 records is read, so counts above 10 are not seen.
        List<Record> list = com.example.api.ApiManager.getLockLogs(lockId, 1, 10).blockingFirst().data;
        return list == null ? new ArrayList<>() : list;
    }

    /** The home's device of the lock, as the cloud lists it, or null. */
    protected Device homeDeviceOfTheLock() {
        List<Device> devices = await(ApiManager.getInstance().getDevicesByFloor(
                com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), 0L, 0)).data;
        for (Device d : devices) {
            // MACs are compared ignoring case.
            if (lock.mac.equalsIgnoreCase(d.getDeviceMacAddr())) return d;
        }
        return null;
    }

    // ---- helpers

    /** A person's tap: on a view that is shown and has a size. */
    protected static void tap(View v) {
        // Fails on a hidden or zero-size view, a tap no person could make.
        assertTrue("what a person taps has a size: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        // Three rounds let the work the click posts run before the caller goes on.
        waitUntil(() -> false, 3);
    }

    /** The app's string of that name (the lock module's strings are the app's). */
    protected static String text(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // The id is looked up by name at run time; a missing name gives 0, for which getString
        // throws Resources.NotFoundException.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /** The binding of the layout an activity set as its content. */
    protected static <T extends ViewDataBinding> T contentBinding(Activity a) {
        // Child 0 of android.R.id.content is the root of the layout the activity set; getBinding
        // returns null if that root is not data-bound.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The activity the given one started last, started as the system would start it. */
    protected Activity startNext(Activity from) {
        // A one-element array lets the lambda hand the intent out of the wait.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            // Falls back to the application's started intents, for screens started from the
            // application context rather than the activity.
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        Intent intent = next[0];
        assertNotNull("an activity was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // Recorded so stopAll ends it after the test.
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The first fragment of that class the activity holds (at any depth), or null. */
    protected Fragment fragment(Class<?> cls) {
        // Returns the first match in all()'s depth-first order.
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    /** The binding of the fragment of that type, once it is shown and resumed. */
    protected <T extends ViewDataBinding> T binding(Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : all(activity.getSupportFragmentManager())) {
                // The loop keeps the last match, so a resumed fragment later in the traversal wins
                // over an earlier one.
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
            // Child managers are searched only for added fragments, depth first.
            if (f.isAdded()) list.addAll(all(f.getChildFragmentManager()));
        }
        return list;
    }

    protected static View waitForView(Activity a, int id) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the latest lookup for the assert and return
        // below.
        waitUntil(() -> (found[0] = a.findViewById(id)) != null && found[0].isShown());
        assertNotNull(found[0]);
        return found[0];
    }

    /** The first value of a call whose result the app observes on the main thread. */
    protected static <T> T await(Observable<T> call) {
        List<T> got = new ArrayList<>();
        // An error from the call is rethrown as an AssertionError.
        call.subscribe(got::add, e -> { throw new AssertionError(e); });
        // The looper must run for the value to arrive, because the result is observed on the main
        // thread.
        waitUntil(() -> !got.isEmpty());
        assertTrue("the call answered", !got.isEmpty());
        return got.get(0);
    }

    /** Runs the main looper until done, as long as a loaded machine needs. */
    protected static void waitUntil(BooleanSupplier done) {
        // The default is 500 rounds; openKey passes LOADING, 750, for screens that must reach the
        // lock.
        waitUntil(done, 500);
    }

    protected static void waitUntil(BooleanSupplier done, int rounds) {
        com.ut.smarthome.v3.Screens.waitFor(done, rounds);
    }
}
