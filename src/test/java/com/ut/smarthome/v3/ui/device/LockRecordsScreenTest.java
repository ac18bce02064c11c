/*
 * Drives two flows from the app's main screen against the KEYS data and checks what the
 * operation-record list shows. Each test calls start first, so that lock, cloud and activity
 * exist. It makes the lock log openings, walks the screens through LockScreens' helpers, and
 * launches each screen the previous one asked for with startNext. It then reads the list's single
 * day group by building the adapter's view for position 0 and inspecting the rows in its
 * container.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ut.commoncomponent.LoadMoreListView;
import com.ut.module_lock.R;
import com.ut.module_lock.databinding.DeviceKeyDetailBinding;
import com.ut.smarthome.v3.application.SmartHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The operation records of one key of the lock (the person whose finger, card or password it is),
 * from the app's start: the door-lock page → the fingerprint row → the key → its records row; and
 * the records of the lock (the door-lock page's records row) after an open from the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockRecordsScreenTest extends LockScreens {
    /** The lock with two fingerprints (key ids 1 and 2) and a card (3). */
    private static final String KEYS = "src/test/resources/lockkeys/lock-with-keys.json";

    @Test
    public void theRecordsOfAKeyShowItsOpeningsAtTheDoor() throws IOException {
        start(KEYS);
        // at the door, a person opens the lock with the first fingerprint, and later with the card
        assertTrue(lock.openWith(1));
        assertTrue(lock.openWith(3));
        // the key list reads the lock's records and hands them to the backend
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 1");
        DeviceKeyDetailBinding page = contentBinding(detail);
        assertEquals("Fingerprint 1", page.tvKeyName.getText().toString());

        // The key's action opens its records screen; startNext then builds the activity from the
        // intent the detail screen recorded.
        tap(page.tvKeyAction);

        Activity records = startNext(detail);
        LoadMoreListView days = records.findViewById(R.id.operation_record_list);
        // Waits up to LOADING rounds because the screen must reach the lock before it can list
        // anything. A count of 1 means every matching record falls into one day group.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1, LOADING);
        // getView(0, null, days) builds a fresh row, so the check does not depend on whether the
        // list has laid out its children yet.
        ViewGroup bodies = days.getAdapter().getView(0, null, days).findViewById(R.id.container);
        assertEquals("the fingerprint's one opening, not the card's", 1, bodies.getChildCount());
        assertEquals("Fingerprint 1", ((TextView) bodies.getChildAt(0).findViewById(R.id.operator)).getText().toString());
        String desc = ((TextView) bodies.getChildAt(0).findViewById(R.id.desc)).getText().toString();
        // The expected tail is the unlock format string with its %1$s slot replaced by the
        // fingerprint tab's text, so both the wording and the key type are checked.
        assertTrue(desc, desc.endsWith(text("lock_record_use_unlock_describe").replace("%1$s", text("tab_text_finger"))));
    }

    @Test
    public void aPhoneOpenIsOneRecordOfTheLockWithItsTimeAndWhoOpened() throws IOException {
        start(KEYS);
        com.ut.smarthome.v3.binding.DeviceLockBinding door = openDoorLockPage();
        // The click leads to the unlock-success toast and a backend record, which the next wait
        // checks for together.
        door.backButton.performClick();
        waitUntil(() -> text("lock_tip_ble_unlock_success").equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) && !logs().isEmpty());
        // the open is over once the app has closed its link to the lock
        waitUntil(() -> false, 10);
        assertEquals("one open, one record", 1, logs().size());

        tap(door.historyRow);

        // The door-lock page is a dialog fragment inside MainActivity, so MainActivity is the
        // activity whose started intent is taken.
        Activity records = startNext(activity);
        LoadMoreListView days = records.findViewById(R.id.operation_record_list);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1, LOADING);
        ViewGroup bodies = days.getAdapter().getView(0, null, days).findViewById(R.id.container);
        assertEquals(1, bodies.getChildCount());
        assertEquals("the account that opened it", "Demo", ((TextView) bodies.getChildAt(0).findViewById(R.id.operator)).getText().toString());
        String desc = ((TextView) bodies.getChildAt(0).findViewById(R.id.desc)).getText().toString();
        // Matches a HH:mm:ss time, three spaces, then the phone-open text, quoted so any regex
        // characters in that text match literally.
        assertTrue(desc, desc.matches("\\d\\d:\\d\\d:\\d\\d   " + java.util.regex.Pattern.quote(text("lock_bt_open_lock"))));
    }
}
