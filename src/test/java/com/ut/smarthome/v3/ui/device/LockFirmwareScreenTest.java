/*
 * Walks the lock's firmware update: it opens the lock settings, taps the firmware row, waits for
 * the update page to read the lock's version, asks for a newer firmware, accepts the alert and
 * waits until the page shows success. It finally checks that the lock object itself reports 1.0.1,
 * so the result is proven on the lock and not only on the page. The waiting loop mixes real sleeps
 * with idling the main looper because the update runs in real time on the lock's side while the UI
 * runs on Robolectric's looper.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The lock's firmware update from the app's start, on the cloud stand-in and the lock stand-in: the
 * demo account is logged in with its lock bound and in the home, the cloud offers one newer firmware
 * for the smart lock's CPU 0 (src/test/resources/locktype/firmware.json), MainActivity starts,
 * Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockFirmwareScreenTest extends LockScreens {
    private static final String DATA = "src/test/resources/locktype/firmware.json";

    @Test
    public void theFirmwareUpdateEndsWithTheNewVersion() throws IOException {
        start(DATA);
        Activity settings = openSettings();
        com.ut.module_lock.databinding.AcitivityLockSettingBinding rows = contentBinding(settings);
        View row = rows.updateFirmwareLayout;
        // A view with zero size would be clickable in code but not reachable on screen, so the
        // size is checked before the click.
        assertTrue("the firmware row has a size", row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Activity update = startNext(settings);
        com.ut.module_lock.databinding.LockUpdateBinding page = contentBinding(update);
        // the page reads the lock's version, then offers the check
        waitUntil(() -> update.getString(R.string.lock_update_check_update).contentEquals(page.btnCheckUpdate.getText()) && page.btnCheckUpdate.isEnabled());
        assertTrue("the check button has a size", page.btnCheckUpdate.getWidth() > 0 && page.btnCheckUpdate.getHeight() > 0);
        // The page's version text must be exactly this string before the check starts.
        assertEquals("the lock's version as the page reads it", "Current firmware version: 10000", page.txtLockVersion.getText().toString());
        page.btnCheckUpdate.performClick();
        // the cloud offers a newer firmware: the app asks whether to update
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.ut.module_lock.utils.dialog.CustomAlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The alert's bound layout is the first child of its android.R.id.content, so its binding
        // is taken from that child.
        com.ut.module_lock.databinding.AlertBaseBinding ask = DataBindingUtil.getBinding(((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(update.getString(R.string.lock_update_start), ask.textView2.getText().toString());

        ask.textView2.performClick(); // "Start update": the view the alert binding gives the update click

        // The loop compares the version text with this success string; the page replaces the
        // version with it when the update ends.
        String done = update.getString(R.string.lock_update_lock_success);
        // the update runs on the lock in real time: the app's clock goes at half its speed meanwhile,
        // so that the page's own scan (10 s) does not run out before a busy machine's lock is done
        for (int i = 0; i < 150 && !done.contentEquals(page.txtLockVersion.getText()); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of continuing with a shortened wait.
                throw new AssertionError(e);
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(done, page.txtLockVersion.getText().toString());
        // Read from the lock object, so this proves the firmware reached the lock.
        assertEquals("the lock runs the new firmware", "1.0.1", lock.getVersion());
    }
}
