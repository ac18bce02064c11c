/*
 * Tests lock settings, time sync, temporary passwords, binding, parameters and tone settings from
 * the app's start. Each test calls start with one of three data files and walks the screens
 * through LockScreens. It then acts and waits until the effect shows up in three places:
 * LockStandIn's settings map, the backend read through blocking API calls, and the screen.
 * openNearLocks is overridden to pause and stop MainActivity as the lock list covers it, so
 * aLockJustBoundIsNamedInItsHome restarts it after binding.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.databinding.ClockBaseBinding;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.TempKey;
import com.ut.smarthome.v3.binding.DeviceLockBinding;
import com.ut.smarthome.v3.binding.FragmentQuizKeyBinding;
import com.ut.smarthome.v3.ui.device.locker.QuizKeyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.lock.LockStandIn;

/**
 * The lock's settings, time sync and temporary passwords from the app's start, on the cloud
 * stand-in and the lock stand-in: the demo account is logged in with its lock bound and in the
 * home (src/test/resources/lockset/lock.json: the lock's clock runs 150 minutes behind, the home's
 * lock device takes temporary passwords), MainActivity starts, Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockSettingsScreenTest extends LockScreens {
    private static final String DATA = "src/test/resources/lockset/lock.json";
    /** The example data: the lock is nearby and bound to nobody. */
    private static final String UNBOUND = "stubs/standin/cloud/example-data.json";
    /** The lock of DATA with what its backend keeps of its making and of its bind: manufacturer, serial, versions. */
    private static final String PARAMETERS = "src/test/resources/lockparams/lock.json";

    @Test
    public void aTemporaryPasswordSentFromTheDoorLockPageIsKeptForTheLock() throws IOException {
        start(DATA);
        DeviceLockBinding page = openDoorLockPage();
        assertTrue("the temporary password row has a size", page.footerRow.getWidth() > 0 && page.footerRow.getHeight() > 0);
        page.footerRow.performClick();
        Activity host = startNext(activity);
        // The temporary password form is a fragment placed in the host activity's content_fragment
        // container.
        QuizKeyFragment form = (QuizKeyFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        FragmentQuizKeyBinding fields = DataBindingUtil.getBinding(form.getView());
        fields.firstInput.setText("Cleaner");
        fields.secondInput.setText("13900139000");
        // the end of its validity: the picker offers a day after the start
        fields.firstContainer.performClick();
        // Idles one second so the date picker the tap opens is attached to the window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The picker's confirm button is searched from the decor view, since the picker is not
        // part of the activity's content layout.
        View pick = host.getWindow().getDecorView().findViewById(R.id.confirm);
        assertNotNull("the picker is shown", pick);
        pick.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the send button is enabled", fields.confirmButton.isEnabled());
        assertTrue("the send button has a size", fields.confirmButton.getWidth() > 0 && fields.confirmButton.getHeight() > 0);

        fields.confirmButton.performClick();

        // The device comes from LockFragment, which MainActivity still holds under the started
        // form.
        long deviceId = frontDoor().getDeviceId();
        long orgId = frontDoor().getOrgId();
        // Polls the backend until a key exists; the list is then read again to check that there is
        // exactly one.
        waitUntil(() -> !await(ApiManager.getInstance().getTempKeys(orgId, deviceId)).data.isEmpty());
        List<TempKey> keys = await(ApiManager.getInstance().getTempKeys(orgId, deviceId)).data;
        assertEquals(1, keys.size());
        assertEquals("Cleaner", keys.get(0).getKeyName());
        String added = RuntimeEnvironment.getApplication().getString(R.string.lock_add_success);
        // The toast may come after the backend has saved, so it is waited for separately.
        waitUntil(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(added, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAntiHijackReceiverSavedFromTheDoorLockPageIsKeptForTheLock() throws IOException {
        start(DATA);
        DeviceLockBinding page = openDoorLockPage();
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
        // getHijackList takes the device id first, the reverse of getTempKeys' order above.
        waitUntil(() -> await(ApiManager.getInstance().getHijackList(deviceId, orgId)).data.contains("13900139000"));
        assertTrue("the backend keeps the receiver", await(ApiManager.getInstance().getHijackList(deviceId, orgId)).data.contains("13900139000"));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.lock_device_save_success);
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void normalOpenTurnedOnInTheSettingsReachesTheLockAndTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        com.ut.module_lock.databinding.AcitivityLockSettingBinding rows = contentBinding(settings);
        assertTrue("the normal-open switch has a size", rows.normallyOpenSwitch.getWidth() > 0 && rows.normallyOpenSwitch.getHeight() > 0);

        rows.normallyOpenSwitch.performClick();

        // Integer.valueOf(1).equals(...) copes with a missing setting, which reads as null,
        // without a NullPointerException.
        waitUntil(() -> Integer.valueOf(1).equals(lock.settings.get(LockStandIn.NORMALLY_OPEN)) && backendLock().getOpenVal() == 1);
        assertEquals(Integer.valueOf(1), lock.settings.get(LockStandIn.NORMALLY_OPEN));
        assertEquals(1, backendLock().getOpenVal());
        assertTrue("the switch shows it on", rows.normallyOpenSwitch.isChecked());
    }

    @Test
    public void canOpenTurnedOnInTheSettingsIsKeptByTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        com.ut.module_lock.databinding.AcitivityLockSettingBinding rows = contentBinding(settings);
        assertTrue("the can-open switch has a size", rows.canOpenSwitch.getWidth() > 0 && rows.canOpenSwitch.getHeight() > 0);

        rows.canOpenSwitch.performClick();

        waitUntil(() -> backendLock().getCanOpen() == 1);
        assertEquals(1, backendLock().getCanOpen());
        // Idles one second so the switch's final state is applied after the backend reply.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the switch shows it on", rows.canOpenSwitch.isChecked());
    }

    @Test
    public void deletingTheLockFromTheSettingsWithTheAccountPasswordUnbindsIt() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        View confirm = askToDelete(settings, "abc123456");

        confirm.performClick();

        // A bind status of 0 means unbound; the settings screen must also have closed.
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

        // The toast text is the literal the backend reply leads to for a wrong password.
        waitUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // The bind status stays 1, the bound value, because the delete did not go through.
        assertEquals(1, com.example.api.ApiManager.getLockInfo(lock.mac).blockingFirst().data.getBindStatus());
        assertTrue("the settings stay open", !settings.isFinishing());
    }

    /** The delete button of the settings, the account password typed into the dialog it opens: its confirm button. */
    private static View askToDelete(Activity settings, String accountPassword) {
        com.ut.module_lock.databinding.AcitivityLockSettingBinding rows = contentBinding(settings);
        rows.deleteKeyButton.performClick();
        // Idles one second so the password dialog is attached before it is searched for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.EditText password = settings.getWindow().getDecorView().findViewById(R.id.et_password);
        assertNotNull("the password is asked", password);
        password.setText(accountPassword);
        View confirm = settings.getWindow().getDecorView().findViewById(R.id.confirm);
        assertTrue("the confirm button has a size", confirm.getWidth() > 0 && confirm.getHeight() > 0);
        return confirm;
    }

    @Test
    public void thePryAlarmTurnedOnInTheSecuritySettingsReachesTheLockAndTheBackend() throws IOException, InterruptedException {
        start(DATA);
        Activity settings = openSettings();
        settings.findViewById(R.id.fl_security_settings).performClick();
        Activity security = startNext(settings);
        com.ut.module_lock.databinding.LockSecuritySettingBinding screen = contentBinding(security);
        // a person looks at the screen before tapping; by then it shows the lock's stored row,
        // which would otherwise set the switch back under the open dialog
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(screen, "mLockKey") != security.getIntent().getParcelableExtra("lock_key"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the alarm switch has a size", screen.switchView.getWidth() > 0 && screen.switchView.getHeight() > 0);
        screen.switchView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The latest dialog is the confirmation the switch opens, and its message must be the
        // alarm-open tip.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.ut.module_lock.databinding.AlertBaseBinding buttons = DataBindingUtil.findBinding(ask.findViewById(R.id.line_alert));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_alarm_tip_open), buttons.textView3.getText().toString());

        assertTrue("the save button has a size", buttons.textView2.getWidth() > 0 && buttons.textView2.getHeight() > 0);

        // textView2 is the dialog's confirming button, and clicking it starts the write to the
        // lock.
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
        ClockBaseBinding screen = contentBinding(clock);
        // The lock's minute is taken before the screen reads the lock, since its displayed time
        // does not tick.
        String before = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(lock.getTime()));
        // the lock's minute from before the screen's read or from now: the shown time does not tick
        java.util.function.BooleanSupplier showsLockTime = () -> screen.textView2.getText().toString().startsWith(before)
                || screen.textView2.getText().toString().startsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(lock.getTime())));
        waitUntil(showsLockTime);
        assertTrue("the screen shows the lock's time", showsLockTime.getAsBoolean());
        assertTrue("the sync button has a size", screen.button.getWidth() > 0 && screen.button.getHeight() > 0);

        screen.button.performClick();

        // Passes once the lock is within 60000 ms, one minute, of this machine's clock. A lock 150
        // minutes behind is 9000000 ms off before the sync.
        waitUntil(() -> Math.abs(lock.getTime() - System.currentTimeMillis()) < 60000
                && screen.textView2.getText().toString().startsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())));
        assertTrue("the lock's clock is right", Math.abs(lock.getTime() - System.currentTimeMillis()) < 60000);
        assertTrue("the screen shows the new time", screen.textView2.getText().toString().startsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())));
    }

    @Test
    public void aLockJustBoundIsNamedInItsHome() throws IOException {
        // Uses the data in which the nearby lock is bound to nobody, so the bind flow can run.
        start(UNBOUND);
        bind(openNearLocks());
        // the lock list closes: the app's main screen comes back
        controller.restart().resume();
        // After a bind, the app's navigation goes to roomAssignFragment to name the new device.
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.roomAssignFragment);
        com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBindingBase naming = binding(com.ut.smarthome.v3.ui.mine.RoomAssignFragment.class);
        naming.inputEdit.setText("Garden gate");
        assertTrue("the save button has a size", naming.actionButton.getWidth() > 0 && naming.actionButton.getHeight() > 0);

        naming.actionButton.performClick();

        // Polls the cloud's device list of the home until the new name appears.
        waitUntil(() -> "Garden gate".equals(lockDevice().getDeviceName()));
        assertEquals("Garden gate", lockDevice().getDeviceName());
    }

    @Test
    public void theParametersRowShowsTheLocksTypeMakerSerialAndVersions() throws IOException {
        start(PARAMETERS);
        com.ut.module_lock.databinding.ActivityLockParameterBinding shown = openParameters();
        // the lock stand-in's type is a smart lock; the backend keeps its maker, serial and the versions registered at its bind
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_smart), shown.timesLeftText.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.unilnk), shown.remainText.getText().toString());
        assertEquals(lock.mac, shown.timeLabel.getText().toString());
        assertEquals("UT20261214001", shown.startDateText.getText().toString());
        assertEquals("20", shown.endDateText.getText().toString());
        assertEquals("1.0.0", shown.timesText.getText().toString());
        assertEquals("1.0.2", shown.validText.getText().toString());
        assertEquals("0.9.1", shown.timeValue.getText().toString());
        assertEquals("0.9.3", shown.invalidText.getText().toString());
        assertTrue("the lock type is shown", shown.timesLeftText.getWidth() > 0 && shown.timesLeftText.getHeight() > 0);
    }

    @Test
    public void theVolumeSetInTheToneSettingsReachesTheLockAndTheBackend() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        settings.findViewById(R.id.fl_lock_voice).performClick();
        Activity tone = startNext(settings);
        com.ut.module_lock.databinding.LockKeyToneBinding screen = contentBinding(tone);
        com.warkiz.tickseekbar.TickSeekBar volume = screen.seekBarVolume;
        assertTrue("the volume bar has a size", volume.getWidth() > 0 && volume.getHeight() > 0);
        // the person touches the bar at its right end: the loudest of the smart lock's three steps
        touch(volume, volume.getWidth() - 1, volume.getHeight() / 2f);
        // Progress runs 0 to 2 over the three steps, so 2 is the loudest.
        assertEquals(2, volume.getProgress());

        screen.btnLockToneSave.performClick();

        // Saving closes the tone screen, and the backend must hold volume 2 as well.
        waitUntil(() -> tone.isFinishing() && backendLock().getVolume() == 2);
        assertEquals(Integer.valueOf(2), lock.settings.get(LockStandIn.VOLUME));
        assertEquals(2, backendLock().getVolume());
        // the tone settings opened again show the volume saved
        settings.findViewById(R.id.fl_lock_voice).performClick();
        Activity again = startNext(settings);
        com.ut.module_lock.databinding.LockKeyToneBinding shown = contentBinding(again);
        // The reopened screen starts from its own read, so its progress is waited for.
        waitUntil(() -> shown.seekBarVolume.getProgress() == 2);
        assertEquals(2, shown.seekBarVolume.getProgress());
    }

    /** A finger put down and lifted at that point of the view. */
    private static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // The down and up events share a down time and come 50 ms apart, a short tap at one point.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The home's device of the lock, as the cloud lists it. */
    private Device lockDevice() {
        Device d = homeDeviceOfTheLock();
        // Turns a missing device into a failure that names the cause.
        if (d == null) throw new AssertionError("the lock is no device of the home");
        return d;
    }

    // ---- the way a person goes: Mine → homes → the home → device management → locks → add → search

    @Override
    protected Activity openNearLocks() {
        Activity near = super.openNearLocks();
        // the lock list covers the main screen
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        return near;
    }

    private Device frontDoor() {
        // Returns the device held by the door-lock page's fragment; it must be called while
        // MainActivity still holds that fragment, since fragment() returns null otherwise.
        return ((LockFragment) fragment(LockFragment.class)).getDevice();
    }

    /** The lock as the backend lists it for its admin. */
    private LockKey backendLock() {
        // Takes item 0 of the first page of 10 of the admin's locks as the lock under test.
        return com.example.api.ApiManager.pageUserLock(1, 10).blockingFirst().data.get(0);
    }
}
