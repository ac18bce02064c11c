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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ut.database.entity.DeviceKey;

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
public class LockKeysScreenTest {
    private static final String KEYS = "src/test/resources/lockkeys/lock-with-keys.json";
    /** Rounds a screen may take to find, connect and read the lock (its scan takes up to twice 5 s). */
    private static final int LOADING = 750;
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
        // so is the app's Bluetooth stack, which checks the phone's features and permissions on it
        ReflectionHelpers.setField(com.solbevo.nativeplugin.ble.BleManager.getInstance(), "context", app);
        ReflectionHelpers.setField(com.ut.unilink.CloudLockManager.getInstance(app), "appContext", app);
        // so are the lock database's repositories: they take the database this test's application opened
        ReflectionHelpers.setField(com.ut.database.repository.DeviceKeyRepository.getInstance(), "dao",
                com.ut.database.database.DatabaseManager.getInstance().getDeviceKeyDao());
        ReflectionHelpers.setField(com.ut.database.repository.LockKeyRepository.getInstance(), "dao",
                com.ut.database.database.DatabaseManager.getInstance().getIndustryLockMsgDao());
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
        // what the closed screens still tell the lock (the entry screen ends its enrolment) goes out first
        waitUntil(() -> false, 25);
        // the app's Bluetooth stack is one for the whole run: the links of this test end with it
        com.solbevo.nativeplugin.ble.BleManager.getInstance().disconnectAll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (lock != null) lock.stop();
        if (cloud != null) cloud.stop();
    }

    @Test
    public void theFingerprintListShowsTheLockFingerprintsAndSyncsTheKeysWithTheBackend() throws IOException {
        start(KEYS);
        LockKeyDetailBinding page = openDoorLockPage();
        assertTrue("the fingerprint row has a size", page.remoteRow.getWidth() > 0 && page.remoteRow.getHeight() > 0);

        page.remoteRow.performClick();

        Activity keys = startNext(activity);
        ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        TextView state = DataBindingUtil.<com.ut.module_lock.databinding.DeviceKeyListBinding>findBinding(list).titleText;
        waitUntil(() -> text("lock_acquired").equals(state.getText().toString()) && backendKeys().size() == 3, LOADING);
        assertEquals(java.util.Arrays.asList("Fingerprint 1", "Fingerprint 2"), names(list));
        assertEquals(text("lock_acquired"), state.getText().toString());
        assertEquals("the lock's three keys reach the backend", 3, backendKeys().size());
    }

    @Test
    public void aCardAddedFromTheKeyListIsEnrolledOnTheLockAndSavedUnderItsName() throws IOException {
        start(KEYS);
        Activity entry = addKey(openDoorLockPage().autoLockRow, "Office card");

        assertTrue("the lock waits for the card", lock.present());

        TextView state = entry.findViewById(com.ut.module_lock.R.id.tv_device_entry_state);
        waitUntil(() -> backendKeys().size() == 4 && entry.findViewById(com.ut.module_lock.R.id.btn_layout).isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_add1), state.getText().toString());
        assertEquals("the card is on the lock", LockStandIn.CARD, lock.keys.get(4)[1]);
        DeviceKey saved = backendKeys().get(3);
        assertEquals("Office card", saved.getName());
        assertEquals("the backend knows it by the lock's key id", 4, saved.getKeyID());
    }

    @Test
    public void aFingerprintIsEnrolledWithFourPressesAndSavedUnderItsName() throws IOException {
        start(KEYS);
        Activity entry = addKey(openDoorLockPage().remoteRow, "Left thumb");
        TextView state = entry.findViewById(com.ut.module_lock.R.id.tv_device_entry_state);
        String[] steps = {"lock_device_add_figer0", "lock_device_add_figer1", "lock_device_add_figer2"};
        for (String step : steps) {
            assertTrue("the lock waits for the finger", lock.present());
            String shown = text(step);
            waitUntil(() -> shown.equals(state.getText().toString()));
            assertEquals(shown, state.getText().toString());
        }
        assertEquals("no key before the last press", 3, lock.keys.size());

        assertTrue(lock.present());

        waitUntil(() -> backendKeys().size() == 4);
        assertEquals(text("lock_device_add_figer3"), state.getText().toString());
        assertEquals("the fingerprint is on the lock", LockStandIn.FINGERPRINT, lock.keys.get(4)[1]);
        assertEquals("Left thumb", backendKeys().get(3).getName());
    }

    @Test
    public void aKeyIsRenamedFromItsDetailButNotToAnEmptyName() throws IOException {
        start(KEYS);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 1");
        com.ut.module_lock.databinding.DeviceKeyDetailBinding page = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        tap(page.llKeyType.getChildAt(0));
        Activity edit = startNext(detail);
        EditText name = edit.findViewById(com.ut.module_lock.R.id.edt_name);
        View save = edit.findViewById(com.ut.module_lock.R.id.btn_save);
        name.setText("");
        assertTrue("an empty name cannot be saved", !save.isEnabled());
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> false, 10);
        assertEquals(text("lock_name_not_allow_null"), ShadowToast.getTextOfLatestToast());
        assertEquals("Fingerprint 1", backendKeys().get(0).getName());

        name.setText("Right thumb");
        tap(save);

        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // the system hands the screen's result to the detail
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Right thumb", page.tvKeyName.getText().toString());
        assertEquals("Right thumb", backendKeys().get(0).getName());
    }

    @Test
    public void aKeyDeletedFromItsDetailLeavesTheLockAndTheBackend() throws IOException {
        start(KEYS);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 2");

        tap(detail.findViewById(com.ut.module_lock.R.id.btn_delete));

        waitUntil(() -> detail.isFinishing() && backendKeys().size() == 2, LOADING);
        assertTrue("the detail closed", detail.isFinishing());
        assertTrue("the lock no longer has the key", !lock.keys.containsKey(2));
        for (DeviceKey k : backendKeys()) {
            assertTrue("the backend no longer has the key", k.getKeyID() != 2);
        }
    }

    @Test
    public void theLockRecordsShowItsOpeningFromTheDoorLockPage() throws IOException {
        start(KEYS);
        LockKeyDetailBinding page = openDoorLockPage();
        page.backButton.performClick();
        waitUntil(() -> !lock.opens.isEmpty() && text("lock_tip_ble_unlock_success").equals(ShadowToast.getTextOfLatestToast()), LOADING);

        tap(page.historyRow);

        Activity records = startNext(activity);
        com.ut.commoncomponent.LoadMoreListView list = records.findViewById(com.ut.module_lock.R.id.operation_record_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View day = list.getAdapter().getView(0, null, list);
        ViewGroup bodies = day.findViewById(com.ut.module_lock.R.id.container);
        assertTrue("the day holds the opening", bodies.getChildCount() > 0);
        String desc = ((TextView) bodies.getChildAt(0).findViewById(com.ut.module_lock.R.id.desc)).getText().toString();
        assertTrue(desc, desc.endsWith(text("lock_bt_open_lock")));
    }

    @Test
    public void aCardWithATimeLimitedPermissionGetsItsPermissionRecordOnTheLock() throws IOException {
        start(KEYS);
        Activity entry = addKey(openDoorLockPage().autoLockRow, "Guest card", 1);

        assertTrue(lock.present());

        waitUntil(() -> backendKeys().size() == 4 && entry.findViewById(com.ut.module_lock.R.id.btn_layout).isShown(), LOADING);
        long[] card = lock.keys.get(4);
        assertEquals("the lock holds the card's permission record", 1, card[9]);
        assertTrue("it ends after it starts", card[5] > card[4]);
        DeviceKey saved = backendKeys().get(3);
        assertEquals(com.ut.database.entity.EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal(), saved.getKeyAuthType());
        assertEquals("the permission goes by the lock's id for it", 4, saved.getAuthId());
    }

    @Test
    public void aPasswordTypedOnThePhoneIsEnrolledOnTheLockAndSavedUnderItsName() throws IOException {
        start(KEYS);
        Activity entry = addKey(openDoorLockPage().infoRow, "Cleaner");
        EditText password = entry.findViewById(com.ut.module_lock.R.id.et_pwd);
        View next = entry.findViewById(com.ut.module_lock.R.id.btn_key_add_next);
        password.setText("12345");
        assertTrue("five digits are too few", !next.isEnabled());
        password.setText("135246");

        tap(next);

        waitUntil(() -> backendKeys().size() == 4 && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), LOADING);
        assertTrue("the screen says the password is added", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("135246", new String(lock.passwords.get(0), java.nio.charset.StandardCharsets.US_ASCII));
        assertEquals("the password is a key of the lock", LockStandIn.PASSWORD, lock.keys.get(4)[1]);
        DeviceKey saved = backendKeys().get(3);
        assertEquals("Cleaner", saved.getName());
        assertEquals(com.ut.database.entity.EnumCollection.DeviceKeyType.PASSWORD.ordinal(), saved.getKeyType());
    }

    /** The door-lock page's row → the key list, loaded → the key of that name: its detail. */
    private Activity openKey(View row, String name) {
        tap(row);
        Activity keys = startNext(activity);
        ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        TextView state = DataBindingUtil.<com.ut.module_lock.databinding.DeviceKeyListBinding>findBinding(list).titleText;
        waitUntil(() -> text("lock_acquired").equals(state.getText().toString()) && names(list).contains(name), LOADING);
        int position = names(list).indexOf(name);
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("the key's row has a size", item.getWidth() > 0 && item.getHeight() > 0);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return startNext(keys);
    }

    /** From the key list the door-lock page's row opens: add, the name typed, next: the entry screen. */
    private Activity addKey(View row, String name) {
        return addKey(row, name, 0);
    }

    /** The same with the permission page of that index (0 forever, 1 limited, 2 cyclic) chosen. */
    private Activity addKey(View row, String name, int permission) {
        tap(row);
        Activity keys = startNext(activity);
        com.ut.module_lock.databinding.DeviceKeyListBinding list = DataBindingUtil.findBinding(keys.findViewById(com.ut.module_lock.R.id.lv_device_key));
        // the person waits until the screen has the lock's keys (and the screen has passed them on to the backend)
        waitUntil(() -> text("lock_acquired").equals(list.titleText.getText().toString()) && backendKeys().size() == 3, LOADING);
        tap(list.addIcon);
        Activity add = startNext(keys);
        EditText nameField = add.findViewById(com.ut.module_lock.R.id.et_add_key_name);
        nameField.setText(name);
        com.google.android.material.tabs.TabLayout tabs = add.findViewById(com.ut.module_lock.R.id.tab_device_add);
        tap(tabs.getTabAt(permission).view);
        tap(add.findViewById(com.ut.module_lock.R.id.tv_save));
        return startNext(add);
    }

    private static String text(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private void tap(View v) {
        assertTrue("what a person taps has a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(com.ut.module_lock.R.id.tv_device_key_name)).getText().toString());
        }
        return names;
    }

    /** The backend's keys of the lock. */
    private List<DeviceKey> backendKeys() {
        long lockId = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getId();
        List<DeviceKey> list = com.example.api.ApiManager.getListByType(0, String.valueOf(lockId)).blockingFirst().getData();
        return list == null ? new ArrayList<>() : list;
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
