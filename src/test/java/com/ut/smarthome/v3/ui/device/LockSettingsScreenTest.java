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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.databinding.ClockBaseBinding;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.TempKey;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.ButtonListBinding;
import com.ut.smarthome.v3.binding.ButtonOnlyBinding;
import com.ut.smarthome.v3.binding.DeviceManageBinding;
import com.ut.smarthome.v3.binding.HomePageBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.RecyclerPagerBinding;
import com.ut.smarthome.v3.binding.SmartHomeCardBinding;
import com.ut.smarthome.v3.binding.SwipeToLoadRecyclerBinding;
import com.ut.smarthome.v3.binding.UserProfileBinding2;
import com.ut.smarthome.v3.binding.LockKeyDetailBinding;
import com.ut.smarthome.v3.binding.PinEntryBinding;
import com.ut.smarthome.v3.ui.device.locker.QuizKeyFragment;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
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
 * The lock's settings, time sync and temporary passwords from the app's start, on the cloud
 * stand-in and the lock stand-in: the demo account is logged in with its lock bound and in the
 * home (src/test/resources/lockset/lock.json: the lock's clock runs 150 minutes behind, the home's
 * lock device takes temporary passwords), MainActivity starts, Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockSettingsScreenTest {
    private static final String DATA = "src/test/resources/lockset/lock.json";
    /** The example data: the lock is nearby and bound to nobody. */
    private static final String UNBOUND = "stubs/standin/cloud/example-data.json";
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

    @Test
    public void aTemporaryPasswordSentFromTheDoorLockPageIsKeptForTheLock() throws IOException {
        start(DATA);
        LockKeyDetailBinding page = openDoorLockPage();
        assertTrue("the temporary password row has a size", page.footerRow.getWidth() > 0 && page.footerRow.getHeight() > 0);
        page.footerRow.performClick();
        Activity host = startNext(activity);
        QuizKeyFragment form = (QuizKeyFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        PinEntryBinding fields = DataBindingUtil.getBinding(form.getView());
        fields.firstInput.setText("Cleaner");
        fields.secondInput.setText("13900139000");
        // the end of its validity: the picker offers a day after the start
        fields.firstContainer.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pick = host.getWindow().getDecorView().findViewById(R.id.confirm);
        assertNotNull("the picker is shown", pick);
        pick.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the send button is enabled", fields.confirmButton.isEnabled());
        assertTrue("the send button has a size", fields.confirmButton.getWidth() > 0 && fields.confirmButton.getHeight() > 0);

        fields.confirmButton.performClick();

        long deviceId = frontDoor().getDeviceId();
        long orgId = frontDoor().getOrgId();
        waitUntil(() -> !await(ApiManager.getInstance().getTempKeys(orgId, deviceId)).data.isEmpty());
        List<TempKey> keys = await(ApiManager.getInstance().getTempKeys(orgId, deviceId)).data;
        assertEquals(1, keys.size());
        assertEquals("Cleaner", keys.get(0).getKeyName());
        String added = RuntimeEnvironment.getApplication().getString(R.string.lock_add_success);
        waitUntil(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(added, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAntiHijackReceiverSavedFromTheDoorLockPageIsKeptForTheLock() throws IOException {
        start(DATA);
        LockKeyDetailBinding page = openDoorLockPage();
        assertTrue("the anti-hijack row has a size", page.passwordRow.getWidth() > 0 && page.passwordRow.getHeight() > 0);
        page.passwordRow.performClick();
        Activity host = startNext(activity);
        Fragment form = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        com.ut.smarthome.v3.binding.FragmentAntiHijackingBinding fields = DataBindingUtil.getBinding(form.getView());
        fields.receiveEntityInput.setText("13900139000");
        assertTrue("the save button has a size", fields.saveButton.getWidth() > 0 && fields.saveButton.getHeight() > 0);

        fields.saveButton.performClick();

        long deviceId = frontDoor().getDeviceId();
        long orgId = frontDoor().getOrgId();
        waitUntil(() -> await(ApiManager.getInstance().getDeviceCode(deviceId, orgId)).data.contains("13900139000"));
        assertTrue("the backend keeps the receiver", await(ApiManager.getInstance().getDeviceCode(deviceId, orgId)).data.contains("13900139000"));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.lock_device_save_success);
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void normalOpenTurnedOnInTheSettingsReachesTheLockAndTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        com.ut.module_lock.databinding.LockKeyDetailBinding rows = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("the normal-open switch has a size", rows.normallyOpenSwitch.getWidth() > 0 && rows.normallyOpenSwitch.getHeight() > 0);

        rows.normallyOpenSwitch.performClick();

        waitUntil(() -> Integer.valueOf(1).equals(lock.settings.get(LockStandIn.NORMALLY_OPEN)) && backendLock().getOpenVal() == 1);
        assertEquals(Integer.valueOf(1), lock.settings.get(LockStandIn.NORMALLY_OPEN));
        assertEquals(1, backendLock().getOpenVal());
        assertTrue("the switch shows it on", rows.normallyOpenSwitch.isChecked());
    }

    @Test
    public void canOpenTurnedOnInTheSettingsIsKeptByTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        com.ut.module_lock.databinding.LockKeyDetailBinding rows = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("the can-open switch has a size", rows.canOpenSwitch.getWidth() > 0 && rows.canOpenSwitch.getHeight() > 0);

        rows.canOpenSwitch.performClick();

        waitUntil(() -> backendLock().getCanOpen() == 1);
        assertEquals(1, backendLock().getCanOpen());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the switch shows it on", rows.canOpenSwitch.isChecked());
    }

    @Test
    public void deletingTheLockFromTheSettingsWithTheAccountPasswordUnbindsIt() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        View confirm = askToDelete(settings, "abc123456");

        confirm.performClick();

        waitUntil(() -> settings.isFinishing() && com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getBindStatus() == 0);
        assertEquals(0, com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getBindStatus());
        assertTrue("the settings closed", settings.isFinishing());
    }

    @Test
    public void aWrongAccountPasswordLeavesTheLockBound() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        View confirm = askToDelete(settings, "wrong-one");

        confirm.performClick();

        waitUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(1, com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getBindStatus());
        assertTrue("the settings stay open", !settings.isFinishing());
    }

    /** The delete button of the settings, the account password typed into the dialog it opens: its confirm button. */
    private static View askToDelete(Activity settings, String accountPassword) {
        com.ut.module_lock.databinding.LockKeyDetailBinding rows = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        rows.deleteKeyButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.EditText password = settings.getWindow().getDecorView().findViewById(R.id.et_password);
        assertNotNull("the password is asked", password);
        password.setText(accountPassword);
        View confirm = settings.getWindow().getDecorView().findViewById(R.id.confirm);
        assertTrue("the confirm button has a size", confirm.getWidth() > 0 && confirm.getHeight() > 0);
        return confirm;
    }

    @Test
    public void thePryAlarmTurnedOnInTheSecuritySettingsReachesTheLockAndTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        settings.findViewById(R.id.fl_security_settings).performClick();
        Activity security = startNext(settings);
        com.ut.module_lock.databinding.LockSecuritySettingBinding screen = DataBindingUtil.getBinding(((ViewGroup) security.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("the alarm switch has a size", screen.switchView.getWidth() > 0 && screen.switchView.getHeight() > 0);
        screen.switchView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.ut.module_lock.databinding.AlertBaseBinding buttons = DataBindingUtil.findBinding(ask.findViewById(R.id.line_alert));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_alarm_tip_open), buttons.textView3.getText().toString());

        assertTrue("the save button has a size", buttons.textView2.getWidth() > 0 && buttons.textView2.getHeight() > 0);

        buttons.textView2.performClick();

        waitUntil(() -> Integer.valueOf(1).equals(lock.settings.get(LockStandIn.PRY_ALARM)) && backendLock().getPryVal() == 1);
        assertEquals(Integer.valueOf(1), lock.settings.get(LockStandIn.PRY_ALARM));
        assertEquals(1, backendLock().getPryVal());
        assertTrue("the switch shows it on", screen.switchView.isChecked());
    }

    @Test
    public void theTimeSyncSetsTheLocksClockToTheServersTime() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        View row = settings.findViewById(R.id.adjust_time);
        assertTrue("the time sync row has a size", row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Activity clock = startNext(settings);
        ClockBaseBinding screen = DataBindingUtil.getBinding(((ViewGroup) clock.findViewById(android.R.id.content)).getChildAt(0));
        String before = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(lock.getTime()));
        waitUntil(() -> screen.textView2.getText().toString().startsWith(before));
        assertTrue("the screen shows the lock's time", screen.textView2.getText().toString().startsWith(before));
        assertTrue("the sync button has a size", screen.button.getWidth() > 0 && screen.button.getHeight() > 0);

        screen.button.performClick();

        waitUntil(() -> Math.abs(lock.getTime() - System.currentTimeMillis()) < 60000
                && screen.textView2.getText().toString().startsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())));
        assertTrue("the lock's clock is right", Math.abs(lock.getTime() - System.currentTimeMillis()) < 60000);
        assertTrue("the screen shows the new time", screen.textView2.getText().toString().startsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())));
    }

    @Test
    public void aLockJustBoundIsNamedInItsHome() throws IOException {
        start(UNBOUND);
        Activity near = openNearLocks();
        View add = null;
        for (int i = 0; i < 300 && (add == null || !add.isShown()); i++) {
            waitUntil(() -> true, 1);
            add = near.findViewById(R.id.iBtn_ble_add);
        }
        add.performClick();
        // the smart lock takes a bind password: the app asks it (the stand-in's data sets none, so any fits)
        ((android.widget.EditText) near.findViewById(R.id.et_password)).setText("12345678");
        near.findViewById(R.id.confirm).performClick();
        waitUntil(() -> lock.isBound() && near.isFinishing());
        // the lock list closes: the app's main screen comes back
        controller.restart().resume();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.roomAssignFragment);
        com.ut.smarthome.v3.binding.TagEditBinding naming = binding(com.ut.smarthome.v3.ui.mine.RoomAssignFragment.class);
        naming.inputEdit.setText("Garden gate");
        assertTrue("the save button has a size", naming.actionButton.getWidth() > 0 && naming.actionButton.getHeight() > 0);

        naming.actionButton.performClick();

        waitUntil(() -> "Garden gate".equals(lockDevice().getDeviceName()));
        assertEquals("Garden gate", lockDevice().getDeviceName());
    }

    /** The home's device of the lock, as the cloud lists it. */
    private Device lockDevice() {
        List<Device> devices = await(ApiManager.getInstance().getDevicesByFloor(
                com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), 0L, 0)).data;
        for (Device d : devices) {
            if (lock.mac.equalsIgnoreCase(d.getDeviceMacAddr())) return d;
        }
        throw new AssertionError("the lock is no device of the home");
    }

    // ---- the way a person goes: Mine → homes → the home → device management → locks → add → search

    private Activity openNearLocks() {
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
        locks.recyclerView.getChildAt(locks.recyclerView.getChildCount() - 1).performClick();
        waitUntil(() -> fragment(UnbindLockerDialog.class) != null && ((UnbindLockerDialog) fragment(UnbindLockerDialog.class)).getDialog() != null);
        ButtonListBinding sheet = DataBindingUtil.findBinding(((UnbindLockerDialog) fragment(UnbindLockerDialog.class)).getDialog().findViewById(R.id.btn_bind_lock));
        sheet.actionButton.performClick();
        ButtonOnlyBinding bind = binding(BindLockerFragment.class);
        bind.actionButton.performClick();
        Activity near = startNext(activity);
        // the lock list covers the main screen
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        return near;
    }

    private Fragment lockPage() {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof com.ut.smarthome.v3.ui.mine.xf.DeviceManageFragment && f.isResumed()) return f;
        }
        return null;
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

    private Device frontDoor() {
        return ((LockFragment) fragment(LockFragment.class)).getDevice();
    }

    /** The lock as the backend lists it for its admin. */
    private LockKey backendLock() {
        return com.example.api.ApiManager.pageUserLock(1, 10).blockingFirst().data.get(0);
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
