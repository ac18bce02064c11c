/*
 * Drives the lock flows end to end through the app's screens: binding a nearby lock with and
 * without a bind password, opening it from the door lock page with Bluetooth on and off, saving a
 * tone setting, and adding a bound lock to the home or unbinding it from device management. Each
 * test loads a data file with start, walks the screens with the base class's open and wait
 * helpers, and taps views that have been laid out. It then checks the effect twice: on the screen
 * (toast, finishing activity, navigation destination) and on the lock object or the cloud's
 * records. The size assertions before each tap make sure a view was laid out, not just inflated.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.database.entity.NearScanLock;
import com.ut.database.entity.Record;
import com.ut.module_lock.databinding.LockKeyToneBinding;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.binding.DialogUnbindLockerBinding;
import com.ut.smarthome.v3.binding.FragmentModifyLockerBinding;
import com.ut.smarthome.v3.binding.FragmentThirdPartDeviceManageBinding;
import com.ut.smarthome.v3.binding.DeviceLockBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import standin.lock.LockStandIn;

/**
 * The smart lock jobs from the app's start, on the cloud stand-in and the lock stand-in (both
 * from example-data.json, so they know the lock by the same MAC and type): the demo account is
 * logged in, MainActivity starts, the phone's Bluetooth is on and the app holds its permissions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockJobsTest extends LockScreens {
    /**
     * Example data used by the nearby-binding test; the two files below serve the door lock page
     * and device-management tests.
     */
    private static final String DATA = "stubs/standin/cloud/example-data.json";
    /** The same home and lock, the lock bound to the demo account and in the home's device list. */
    private static final String BOUND = "src/test/resources/lock/bound-lock.json";
    /** The lock bound to the demo account, not yet a device of the home. */
    private static final String BOUND_NOT_IN_HOME = "src/test/resources/lock/bound-lock-not-in-home.json";

    @Test
    public void bindingTheNearbyLockBindsItAndRegistersItWithTheBackend() throws IOException {
        start(DATA);
        Activity near = openNearLocks();
        View add = waitForView(near, R.id.iBtn_ble_add);
        // A positive width and height means layout placed the button, so the click below reaches a
        // view a user could actually see and tap.
        assertTrue("the add button has a size", add.getWidth() > 0 && add.getHeight() > 0);

        add.performClick();
        // the smart lock takes a bind password: the app asks it (the stand-in's data sets none, so any fits)
        ((android.widget.EditText) waitForView(near, R.id.et_password)).setText("12345678");
        waitForView(near, R.id.confirm).performClick();

        // Waits for both the lock reporting itself bound and the near-locks screen finishing, so
        // the backend check below runs only after the app has completed its side of the bind.
        waitUntil(() -> lock.isBound() && near.isFinishing());
        assertTrue("the lock took the binding", lock.isBound());
        // Queries the backend through com.example.api.ApiManager, a different class from the app's
        // ApiManager imported above, and blocks for its first reply; once the bind is registered
        // it must report bind status 1 and the lock's own type.
        NearScanLock backend = com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data;
        assertEquals(1, backend.getBindStatus());
        assertEquals(lock.type, backend.getType());
    }

    @Test
    public void aWrongBindPasswordIsRefusedAndTheRightOneTypedAgainBindsTheLock() throws IOException {
        // Uses a data file in which the lock has a bind password, so a wrong entry can be refused.
        start("src/test/resources/lockrecords/lock-with-bind-password.json");
        Activity near = openNearLocks();
        waitForView(near, R.id.iBtn_ble_add).performClick();
        ((android.widget.EditText) waitForView(near, R.id.et_password)).setText("87654321");
        waitForView(near, R.id.confirm).performClick();

        // The refusal text is read from the lock module's string resources, so the check follows
        // whatever that resource holds.
        String wrong = RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_lock_verify_pwd_error_tips);
        waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        // After a refusal the lock must stay unbound and the screen must stay open, so the user
        // can retry on it.
        assertTrue("the lock is not bound", !lock.isBound());
        assertTrue("the screen stays", !near.isFinishing());

        // Retries on the same activity; the bind must succeed without the screen being restarted.
        waitForView(near, R.id.iBtn_ble_add).performClick();
        ((android.widget.EditText) waitForView(near, R.id.et_password)).setText("12345678");
        waitForView(near, R.id.confirm).performClick();

        waitUntil(() -> lock.isBound() && near.isFinishing());
        assertTrue("the lock took the binding", lock.isBound());
        assertEquals(1, com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getBindStatus());
    }

    @Test
    public void openingTheLockFromTheDoorLockPageOpensItAndLogsIt() throws IOException {
        start(BOUND);
        DeviceLockBinding page = openDoorLockPage();
        // The page's backButton is the control that opens the lock here, as the click and the
        // checks below show.
        assertTrue("the lock button has a size", page.backButton.getWidth() > 0 && page.backButton.getHeight() > 0);

        page.backButton.performClick();

        String opened = RuntimeEnvironment.getApplication().getString(R.string.lock_tip_ble_unlock_success);
        // All three must hold at once: an open recorded by the lock, the success toast, and a log
        // entry; waiting on only one could let the asserts run before the others arrive.
        waitUntil(() -> !lock.opens.isEmpty() && opened.equals(ShadowToast.getTextOfLatestToast()) && !logs().isEmpty());
        // Exactly one open is expected, so a tap that unlocked twice fails here.
        assertEquals(1, lock.opens.size());
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
        Record log = logs().get(0);
        assertEquals("an opening", 1, log.getType());
    }

    @Test
    public void withBluetoothOffTheDoorLockPageAsksToTurnItOnAndThenOpensTheLock() throws IOException {
        start(BOUND);
        DeviceLockBinding page = openDoorLockPage();
        // Bluetooth is turned off only after the page is open, so the page loads with it on and
        // only the tap meets it off.
        BluetoothAdapter.getDefaultAdapter().disable();

        page.backButton.performClick();

        // The next activity started for a result from the main activity; null here means the app
        // never asked.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the app asks to turn Bluetooth on", ask);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // No open may happen before the user answers the system request.
        assertTrue("nothing opened yet", lock.opens.isEmpty());
        // the person allows it: the system turns Bluetooth on and answers OK
        BluetoothAdapter.getDefaultAdapter().enable();
        // Delivers RESULT_OK for the same intent, as the system would after the user allows it;
        // the app must then carry on with the open without another tap.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);

        String opened = RuntimeEnvironment.getApplication().getString(R.string.lock_tip_ble_unlock_success);
        waitUntil(() -> !lock.opens.isEmpty() && opened.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lock.opens.size());
        assertEquals(opened, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToneSettingSavedFromTheLockSettingsReachesTheLock() throws IOException {
        start(BOUND);
        DeviceLockBinding page = openDoorLockPage();
        // The binding's sharingRow leads to the lock settings activity, which startNext fetches
        // from the activity that started it.
        page.sharingRow.performClick();
        Activity settings = startNext(activity);
        View toneRow = settings.findViewById(R.id.fl_lock_voice);
        assertTrue("the tone row has a size", toneRow.getWidth() > 0 && toneRow.getHeight() > 0);
        toneRow.performClick();
        Activity tone = startNext(settings);
        // The tone screen uses data binding; its binding is recovered from the content view's
        // first child to reach the switch and the save button.
        LockKeyToneBinding toneBinding = DataBindingUtil.getBinding(((ViewGroup) tone.findViewById(android.R.id.content)).getChildAt(0));
        // doorBell is the state the switch will hold after the click below: for example, unchecked
        // now gives true, so the lock must then store 1.
        boolean doorBell = !toneBinding.switchDoorBell.isChecked();
        toneBinding.switchDoorBell.performClick();
        assertTrue("the save button has a size", toneBinding.btnLockToneSave.getWidth() > 0 && toneBinding.btnLockToneSave.getHeight() > 0);

        toneBinding.btnLockToneSave.performClick();

        // The setting and the toast are checked only after the tone screen finishes, which follows
        // the save.
        waitUntil(tone::isFinishing);
        // The lock keeps its settings keyed by name; DOORBELL must hold 1 or 0 to match the
        // switched state.
        assertEquals(Integer.valueOf(doorBell ? 1 : 0), lock.settings.get(LockStandIn.DOORBELL));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue("the page closed", tone.isFinishing());
    }

    @Test
    public void aBoundLockNotInTheHomeIsAddedToItFromTheDeviceManagement() throws IOException {
        start(BOUND_NOT_IN_HOME);
        DialogUnbindLockerBinding sheet = openAddLockSheet();
        // The sheet's rows load asynchronously, so the first row is awaited before its iv_bind is
        // tapped.
        waitUntil(() -> sheet.recyclerView.getChildCount() > 0);
        View bind = sheet.recyclerView.getChildAt(0).findViewById(R.id.iv_bind);
        assertTrue("the add button has a size", bind.getWidth() > 0 && bind.getHeight() > 0);

        bind.performClick();

        // Adding the lock must end on the room assignment destination of the nav graph.
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.roomAssignFragment);
        assertEquals(R.id.roomAssignFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        // Fetches the home's devices from the cloud with the home's org id and 0L, 0 as given,
        // blocking through await.
        List<com.ut.smarthome.v3.base.model.Device> devices = await(ApiManager.getInstance().getDevicesByFloor(
                com.ut.smarthome.v3.application.HomeDataStore.getSmartHomeInfo().getOrgId(), 0L, 0)).data;
        boolean inHome = false;
        for (com.ut.smarthome.v3.base.model.Device d : devices) {
            // MACs are compared ignoring case, so differing letter case between the lock and the
            // cloud record still matches; |= keeps true once any device matches.
            inHome |= lock.mac.equalsIgnoreCase(d.getDeviceMacAddr());
        }
        assertTrue("the lock is a device of the home", inHome);
    }

    @Test
    public void aLockOfTheHomeIsUnboundFromItInTheDeviceManagement() throws IOException {
        unbindThroughTheSheet(openTheBoundLocksSheet());
    }

    @Test
    public void aLockIsUnboundFromTheDeviceManagementAfterTheScreenIsRecreatedWithItsSheetOpen() throws IOException {
        openTheBoundLocksSheet();

        // Recreates the activity as on a configuration change; the old reference is then stale, so
        // activity is re-read and the sheet's binding fetched again from the restored
        // DeviceSettingFragment.
        controller.recreate();
        activity = controller.get();
        FragmentModifyLockerBinding sheet = binding(com.ut.smarthome.v3.ui.mine.xf.DeviceSettingFragment.class);
        unbindThroughTheSheet(sheet);
    }

    /** Starts with a lock bound to the home and opens its sheet from the device management's lock tab. */
    private FragmentModifyLockerBinding openTheBoundLocksSheet() throws IOException {
        start(BOUND);
        FragmentThirdPartDeviceManageBinding locks = openLocksTab();
        // Waits until the list holds more than one child, then taps the first, which opens the
        // lock's sheet in DeviceSettingFragment.
        waitUntil(() -> locks.recyclerView.getChildCount() > 1);
        locks.recyclerView.getChildAt(0).performClick();
        return binding(com.ut.smarthome.v3.ui.mine.xf.DeviceSettingFragment.class);
    }

    /** Taps the sheet's unbind, confirms, and checks the lock leaves the home at the cloud. */
    private void unbindThroughTheSheet(FragmentModifyLockerBinding sheet) {
        assertTrue("the unbind button has a size", sheet.button.getWidth() > 0 && sheet.button.getHeight() > 0);
        sheet.button.performClick();
        // Both the confirmation fragment and its view must exist before anything in it can be
        // clicked.
        waitUntil(() -> fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class) != null
                && fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class).getView() != null);
        ViewGroup confirm = (ViewGroup) fragment(com.ut.smarthome.v3.widget.NotifyDialogFragment.class).getView();

        // Clicks the last child of the dialog's root view, which this flow treats as the confirm
        // button.
        confirm.getChildAt(confirm.getChildCount() - 1).performClick();

        // Polls the cloud: each round calls waitUntil with a condition that never holds and 5,
        // only to let time pass, for at most 20 rounds, stopping early once the home no longer
        // lists the lock; the assertion below reports the outcome.
        for (int i = 0; i < 20 && homeHasTheLock(); i++) {
            waitUntil(() -> false, 5);
        }
        assertTrue("the lock is no device of the home any more", !homeHasTheLock());
    }

    private boolean homeHasTheLock() {
        // The lock counts as in the home whenever homeDeviceOfTheLock finds a device for it.
        return homeDeviceOfTheLock() != null;
    }
}
