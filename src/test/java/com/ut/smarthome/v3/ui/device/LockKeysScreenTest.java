/*
 * Checks the lock's key screens under Robolectric by driving them from the door-lock page, then
 * reading the lock object's keys, passwords and opens and the backend's DeviceKey rows. Every test
 * loads a JSON fixture through start, opens a list from one of the page's rows, and waits on both
 * screen text and backend counts before it asserts. The enrolment tests share addKey, which names
 * the key, picks a permission page and moves on to the entry screen. The new key lands as key id 4
 * on the lock and as the fourth backend row.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ut.database.entity.DeviceKey;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.binding.DeviceLockBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
public class LockKeysScreenTest extends LockScreens {
    /**
     * Fixture with three keys on the lock and in the backend; the fingerprint list shows two of
     * them.
     */
    private static final String KEYS = "src/test/resources/lockkeys/lock-with-keys.json";
    /** The same lock, its second fingerprint holding a time-limited permission record. */
    private static final String LIMITED = "src/test/resources/lockrules/lock-with-a-limited-key.json";

    @Test
    public void theFingerprintListShowsTheLockFingerprintsAndSyncsTheKeysWithTheBackend() throws IOException {
        start(KEYS);
        DeviceLockBinding page = openDoorLockPage();
        // A row with no size has not been laid out and would not take a real tap, so its size is
        // checked before the click.
        assertTrue("the fingerprint row has a size", page.remoteRow.getWidth() > 0 && page.remoteRow.getHeight() > 0);

        page.remoteRow.performClick();

        Activity keys = startNext(activity);
        ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        // titleText is read through the list's data binding and must reach the lock_acquired text.
        TextView state = DataBindingUtil.<com.ut.module_lock.databinding.DeviceKeyListBinding>findBinding(list).titleText;
        // the screen stores the lock's keys anew (delete, then insert): the list shows them once both are done
        List<String> fingerprints = java.util.Arrays.asList("Fingerprint 1", "Fingerprint 2");
        waitUntil(() -> text("lock_acquired").equals(state.getText().toString()) && backendKeys().size() == 3 && fingerprints.equals(names(list)), LOADING);
        assertEquals(fingerprints, names(list));
        assertEquals(text("lock_acquired"), state.getText().toString());
        assertEquals("the lock's three keys reach the backend", 3, backendKeys().size());
    }

    @Test
    public void aCardAddedFromTheKeyListIsEnrolledOnTheLockAndSavedUnderItsName() throws IOException {
        start(KEYS);
        // The key list behind autoLockRow enrols a card, which is checked as LockStandIn.CARD
        // below.
        Activity entry = addKey(openDoorLockPage().autoLockRow, "Office card");

        assertTrue("the lock waits for the card", lock.present());

        TextView state = entry.findViewById(com.ut.module_lock.R.id.tv_device_entry_state);
        waitUntil(() -> backendKeys().size() == 4 && entry.findViewById(com.ut.module_lock.R.id.btn_layout).isShown() && text("lock_device_add1").equals(state.getText().toString()));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ut.module_lock.R.string.lock_device_add1), state.getText().toString());
        // keys maps key id to a long array whose index 1 holds the key type.
        assertEquals("the card is on the lock", LockStandIn.CARD, lock.keys.get(4)[1]);
        DeviceKey saved = backendKeys().get(3);
        assertEquals("Office card", saved.getName());
        // The backend row takes the key id the lock gave, 4.
        assertEquals("the backend knows it by the lock's key id", 4, saved.getKeyID());
    }

    @Test
    public void aFingerprintIsEnrolledWithFourPressesAndSavedUnderItsName() throws IOException {
        start(KEYS);
        Activity entry = addKey(openDoorLockPage().remoteRow, "Left thumb");
        TextView state = entry.findViewById(com.ut.module_lock.R.id.tv_device_entry_state);
        // Three intermediate prompts, each after one press; the fourth press below ends with
        // lock_device_add_figer3.
        String[] steps = {"lock_device_add_figer0", "lock_device_add_figer1", "lock_device_add_figer2"};
        for (String step : steps) {
            assertTrue("the lock waits for the finger", lock.present());
            String shown = text(step);
            waitUntil(() -> shown.equals(state.getText().toString()));
            assertEquals(shown, state.getText().toString());
        }
        // After three presses the lock still has only its original three keys; the fingerprint is
        // stored on the fourth press.
        assertEquals("no key before the last press", 3, lock.keys.size());

        assertTrue(lock.present());

        waitUntil(() -> backendKeys().size() == 4 && text("lock_device_add_figer3").equals(state.getText().toString()));
        assertEquals(text("lock_device_add_figer3"), state.getText().toString());
        assertEquals("the fingerprint is on the lock", LockStandIn.FINGERPRINT, lock.keys.get(4)[1]);
        assertEquals("Left thumb", backendKeys().get(3).getName());
    }

    @Test
    public void aKeyIsRenamedFromItsDetailButNotToAnEmptyName() throws IOException {
        start(KEYS);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 1");
        com.ut.module_lock.databinding.DeviceKeyDetailBinding page = contentBinding(detail);
        // llKeyType's first child opens the name editor.
        tap(page.llKeyType.getChildAt(0));
        Activity edit = startNext(detail);
        EditText name = edit.findViewById(com.ut.module_lock.R.id.edt_name);
        View save = edit.findViewById(com.ut.module_lock.R.id.btn_save);
        name.setText("");
        assertTrue("an empty name cannot be saved", !save.isEnabled());
        // The keyboard's done action on an empty name shows the not-allowed toast and saves
        // nothing, so backend row 0 keeps the old name.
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
        // The detail takes the new name from the returned result, and backend row 0 (key id 1)
        // already holds it.
        assertEquals("Right thumb", page.tvKeyName.getText().toString());
        assertEquals("Right thumb", backendKeys().get(0).getName());
    }

    @Test
    public void aKeyDeletedFromItsDetailLeavesTheLockAndTheBackend() throws IOException {
        // LIMITED is used so that deleting is checked on a key that holds a permission record.
        start(LIMITED);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 2");
        assertEquals("the key holds a time-limited permission record", 1, lock.keys.get(2)[9]);

        tap(detail.findViewById(com.ut.module_lock.R.id.btn_delete));

        // Two of the three backend rows must remain.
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
        DeviceLockBinding page = openDoorLockPage();
        // The click on backButton opens the lock here: the wait needs an entry in lock.opens, the
        // unlock success toast and a log row.
        page.backButton.performClick();
        waitUntil(() -> !lock.opens.isEmpty() && text("lock_tip_ble_unlock_success").equals(ShadowToast.getTextOfLatestToast()) && !logs().isEmpty(), LOADING);

        tap(page.historyRow);

        Activity records = startNext(activity);
        com.ut.commoncomponent.LoadMoreListView list = records.findViewById(com.ut.module_lock.R.id.operation_record_list);
        // One adapter item per day; the single opening falls on one day.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View day = list.getAdapter().getView(0, null, list);
        ViewGroup bodies = day.findViewById(com.ut.module_lock.R.id.container);
        assertTrue("the day holds the opening", bodies.getChildCount() > 0);
        String desc = ((TextView) bodies.getChildAt(0).findViewById(com.ut.module_lock.R.id.desc)).getText().toString();
        // Only the end of the line is checked, the Bluetooth open text; anything before it is
        // free.
        assertTrue(desc, desc.endsWith(text("lock_bt_open_lock")));
    }

    @Test
    public void aCardWithATimeLimitedPermissionGetsItsPermissionRecordOnTheLock() throws IOException {
        start(KEYS);
        // Permission index 1 picks the time-limited page.
        Activity entry = addKey(openDoorLockPage().autoLockRow, "Guest card", 1);

        assertTrue(lock.present());

        waitUntil(() -> backendKeys().size() == 4 && entry.findViewById(com.ut.module_lock.R.id.btn_layout).isShown(), LOADING);
        long[] card = lock.keys.get(4);
        // Record flag 9, start 4 and end 5 of the card's entry on the lock.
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
        // Five digits leave next disabled; six digits are accepted.
        password.setText("12345");
        assertTrue("five digits are too few", !next.isEnabled());
        password.setText("135246");

        tap(next);

        // Success shows as a dialog and not as a new screen, so the wait looks at the latest
        // dialog.
        waitUntil(() -> backendKeys().size() == 4 && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), LOADING);
        assertTrue("the screen says the password is added", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The lock stores passwords as ASCII bytes; the first stored one must be the digits typed.
        assertEquals("135246", new String(lock.passwords.get(0), java.nio.charset.StandardCharsets.US_ASCII));
        assertEquals("the password is a key of the lock", LockStandIn.PASSWORD, lock.keys.get(4)[1]);
        DeviceKey saved = backendKeys().get(3);
        assertEquals("Cleaner", saved.getName());
        assertEquals(com.ut.database.entity.EnumCollection.DeviceKeyType.PASSWORD.ordinal(), saved.getKeyType());
    }

    @Test
    public void theAdminPasswordRowOnlyTellsThatItCannotBeOpened() throws IOException {
        start(KEYS);
        // the lock's third key is its administrator password: a password whose in-lock id is 0
        lock.keys.get(3)[1] = LockStandIn.PASSWORD;
        lock.keys.get(3)[8] = 0;
        // infoRow opens the password list.
        tap(openDoorLockPage().infoRow);
        Activity keys = startNext(activity);
        ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        String admin = text("lock_device_key_admin_pwd");
        // With key 3 turned into the admin password, the list must show exactly one row, labelled
        // with lock_device_key_admin_pwd instead of a key name.
        waitUntil(() -> java.util.Collections.singletonList(admin).equals(names(list)) && backendKeys().size() == 3, LOADING);

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

        waitUntil(() -> text("lock_device_key_admin_pwd_tip").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text("lock_device_key_admin_pwd_tip"), ShadowToast.getTextOfLatestToast());
        // Both the application and the key list are checked, so a detail started from either one
        // fails the test.
        assertTrue("no detail opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null
                && shadowOf(keys).getNextStartedActivity() == null);
    }

    /** From the key list the door-lock page's row opens: add, the name typed, next: the entry screen. */
    private Activity addKey(View row, String name) {
        // Permission index 0, the permanent page.
        return addKey(row, name, 0);
    }

    /** The same with the permission page of that index (0 forever, 1 limited, 2 cyclic) chosen. */
    private Activity addKey(View row, String name, int permission) {
        // Saving on the add screen leads to the entry screen, which is returned; each test then
        // does its own waiting for the lock.
        Activity add = openAddKey(row, name, permission);
        tap(add.findViewById(com.ut.module_lock.R.id.tv_save));
        return startNext(add);
    }
}
