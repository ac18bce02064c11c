/*
 * Drives the lock's key permission screens end to end under Robolectric, then checks both the lock
 * object's key records and the backend's DeviceKey rows. Each test loads a JSON fixture, walks the
 * screens with taps and wheel drags, and waits until the lock and the backend agree. The private
 * helpers must run in a fixed order: openRule needs a detail screen, pickPermission and pickPeriod
 * act on a rule or add screen, and save comes last because it finishes the rule screen and feeds
 * its result back to the detail. Lock records hold times in seconds, while the backend and
 * pickPeriod use milliseconds, so the checks divide by 1000.
 */
package com.ut.smarthome.v3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.smarthome.v3.application.SmartHomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Calendar;

/**
 * The permission rules of a lock's keys from the app's start, on the cloud stand-in and the lock
 * stand-in: a recurring rule given when a card is enrolled (the weekday boxes, the date and time
 * pickers of the recurring page), and an existing key's rule changed from its detail (the
 * permission row → the rule screen: permanent, time-limited, recurring).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockKeyRulesScreenTest extends LockScreens {
    /**
     * Fixture with three keys on the lock and in the backend, so a newly enrolled key becomes key
     * id 4 and the fourth backend row.
     */
    private static final String KEYS = "src/test/resources/lockkeys/lock-with-keys.json";
    /** A lock whose second fingerprint holds a time-limited permission record. */
    private static final String LIMITED = "src/test/resources/lockrules/lock-with-a-limited-key.json";
    /** The lock's week bits of Monday and Wednesday (the boxes run from Sunday, index 0). */
    private static final int MONDAY_AND_WEDNESDAY = 1 << 1 | 1 << 3;

    /**
     * The days and the period are chosen on the add screen itself; save then moves on to the entry
     * screen, where the presented card finishes the enrolment.
     */
    @Test
    public void aCardEnrolledWithARecurringPermissionGetsItsDaysAndHoursOnTheLock() throws IOException {
        start(KEYS);
        Activity add = addKey(openDoorLockPage().autoLockRow, "Weekday card");
        tickMondayAndWednesday(add);
        long[] period = pickPeriod(add);
        tap(add.findViewById(com.ut.module_lock.R.id.tv_save));
        Activity entry = startNext(add);

        // present() must return true, which the message ties to the lock waiting for a card at
        // this moment.
        assertTrue("the lock waits for the card", lock.present());

        // The wait needs the fourth backend row and the entry screen's button layout shown, not
        // only the backend count.
        waitUntil(() -> backendKeys().size() == 4 && entry.findViewById(com.ut.module_lock.R.id.btn_layout).isShown(), LOADING);
        assertEquals(text("lock_device_add1"), ((TextView) entry.findViewById(com.ut.module_lock.R.id.tv_device_entry_state)).getText().toString());
        // lock.keys is looked up by key id (4), while backendKeys() is a list counted from 0, so
        // index 3 is the same card.
        assertRecurring(lock.keys.get(4), period, backendKeys().get(3));
    }

    @Test
    public void aKeyMadeTimeLimitedFromItsDetailGetsItsRecordOnTheLock() throws IOException {
        start(KEYS);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 1");
        Activity rule = openRule(detail);
        // Index 1 of the permission names is the time-limited choice; right after it, the
        // invalid-time field shows the lock_no_limited text.
        pickPermission(rule, 1);
        assertEquals(text("lock_no_limited"), ((TextView) rule.findViewById(com.ut.module_lock.R.id.tv_lock_key_invaild_time)).getText().toString());

        save(rule, detail);

        assertEquals(names()[1], permissionShown(detail));
        long[] key = lock.keys.get(1);
        // Record fields checked here: index 9 flags the permission record, 4 and 5 are start and
        // end, and 7 is the count, where 255 means no count.
        assertEquals("the lock holds the key's permission record", 1, key[9]);
        assertTrue("it ends after it starts", key[5] > key[4]);
        assertEquals("the key opens without a count", 255, key[7]);
        waitUntil(() -> backendKey(1).getKeyAuthType() == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal());
        DeviceKey saved = backendKey(1);
        assertEquals(EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal(), saved.getKeyAuthType());
        // The backend keeps the end in milliseconds and the lock in seconds; for example, a
        // backend end of 1700000000000 must match 1700000000 on the lock.
        assertEquals(key[5], saved.getTimeEnd() / 1000);
    }

    @Test
    public void aKeyMadeRecurringFromItsDetailGetsItsDaysAndHoursOnTheLock() throws IOException {
        start(KEYS);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 2");
        Activity rule = openRule(detail);
        // Index 2 is the recurring choice; ticking the days alone leaves save disabled, which is
        // asserted before the period is picked.
        pickPermission(rule, 2);
        View save = rule.findViewById(com.ut.module_lock.R.id.tv_save);
        tickMondayAndWednesday(rule);
        assertTrue("no saving before the period is chosen", !save.isEnabled());
        long[] period = pickPeriod(rule);

        save(rule, detail);

        assertEquals(names()[2], permissionShown(detail));
        waitUntil(() -> backendKey(2).getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal());
        assertRecurring(lock.keys.get(2), period, backendKey(2));
    }

    @Test
    public void aTimeLimitedKeyMadePermanentFromItsDetailIsSavedPermanentAndTheLockLiftsItsLimit() throws IOException {
        // LIMITED starts the second fingerprint with a time-limited record, so the detail and the
        // rule screen must show names()[1] before anything changes.
        start(LIMITED);
        Activity detail = openKey(openDoorLockPage().remoteRow, "Fingerprint 2");
        assertEquals("the detail shows the lock's record", names()[1], permissionShown(detail));
        Activity rule = openRule(detail);
        assertEquals(names()[1], ((TextView) rule.findViewById(com.ut.module_lock.R.id.tv_lock_authorize_type)).getText().toString());
        pickPermission(rule, 0);

        save(rule, detail);

        assertEquals(names()[0], permissionShown(detail));
        waitUntil(() -> backendKey(2).getKeyAuthType() == EnumCollection.DeviceKeyAuthType.FOREVER.ordinal());
        assertEquals(EnumCollection.DeviceKeyAuthType.FOREVER.ordinal(), backendKey(2).getKeyAuthType());
        // Permanent keeps the key on the lock but clears its record flag (9) and its end time (5).
        long[] key = lock.keys.get(2);
        assertTrue("the fingerprint stays on the lock", key != null);
        assertEquals("without its permission record", 0, key[9]);
        assertEquals("and without its time limit", 0, key[5]);
    }

    @Test
    public void aTimeLimitedKeyKeepsItsPlaceInTheKeyListAndOpensItsDetail() throws IOException {
        start(LIMITED);
        tap(openDoorLockPage().remoteRow);
        Activity keys = startNext(activity);
        android.widget.ListView list = keys.findViewById(com.ut.module_lock.R.id.lv_device_key);
        java.util.List<String> inOrder = java.util.Arrays.asList("Fingerprint 1", "Fingerprint 2");
        // The wait needs both the names in this order and three backend keys before the order is
        // asserted.
        waitUntil(() -> inOrder.equals(LockScreens.names(list)) && backendKeys().size() == 3, LOADING);
        assertEquals("the time-limited fingerprint is no managing key: it stays second", inOrder, LockScreens.names(list));

        // getChildAt counts only visible rows, so adapter position 1 maps to child 1 -
        // firstVisible; with no scroll that is child 1.
        View item = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertEquals("its period runs: it shows its permission, not a status", names()[1],
                ((TextView) item.findViewById(com.ut.module_lock.R.id.tv_device_key_status)).getText().toString());
        // performItemClick takes the row view, its adapter position and its id, as a real tap on
        // that row would deliver them.
        list.performItemClick(item, 1, list.getItemIdAtPosition(1));

        Activity detail = startNext(keys);
        com.ut.module_lock.databinding.DeviceKeyDetailBinding page = contentBinding(detail);
        assertEquals("Fingerprint 2", page.tvKeyName.getText().toString());
        assertEquals(names()[1], permissionShown(detail));
    }

    // ---- the way a person goes

    /** The detail's permission row: the rule screen, on the key's own permission. */
    private Activity openRule(Activity detail) {
        com.ut.module_lock.databinding.DeviceKeyDetailBinding page = contentBinding(detail);
        // The first child of llPermission is the row that opens the rule screen.
        tap(page.llPermission.getChildAt(0));
        Activity rule = startNext(detail);
        // The screen is ready when its container exists and its private deviceKey field, read by
        // reflection, no longer refers to the very object in its launching intent.
        waitUntil(() -> rule.findViewById(com.ut.module_lock.R.id.container) != null
                && org.robolectric.util.ReflectionHelpers.getField(rule, "deviceKey") != rule.getIntent().getParcelableExtra("extra_lock_device_key"));
        return rule;
    }

    /** The permission row of the rule screen → its wheel turned to that permission → confirmed. */
    private void pickPermission(Activity rule, int index) {
        // card1 is the permission row; tapping it brings up the wheel dialog.
        tap(rule.findViewById(com.ut.module_lock.R.id.card1));
        WheelPicker wheel = (WheelPicker) dialogView(rule, com.ut.module_lock.R.id.wheel_content);
        // Drags by the difference from the wheel's current row: going from row 0 to index 2 is a
        // drag of 2 rows, and from row 1 to index 0 a drag of -1.
        tapWheel(wheel, index - wheel.getCurrentItemPosition());
        tap(dialogView(rule, com.ut.module_lock.R.id.confirm));
        // A condition that never holds makes this a plain pause of 10, so the confirm can reach
        // the screen before its label is read.
        waitUntil(() -> false, 10);
        assertEquals(names()[index], ((TextView) rule.findViewById(com.ut.module_lock.R.id.tv_lock_authorize_type)).getText().toString());
    }

    /** Save on the rule screen: the rule goes to the lock and the backend, the detail takes the key back. */
    private void save(Activity rule, Activity detail) {
        View save = rule.findViewById(com.ut.module_lock.R.id.tv_save);
        // A tap on a disabled view does nothing, so an incomplete rule is caught here rather than
        // as a timeout below.
        assertTrue("the rule can be saved", save.isEnabled());
        tap(save);
        // Finishing with RESULT_OK is the sign that the save went through; a screen that finished
        // for another reason fails the next check.
        waitUntil(rule::isFinishing, LOADING);
        assertEquals(Activity.RESULT_OK, shadowOf(rule).getResultCode());
        // the system hands the screen's result to the detail
        shadowOf(detail).receiveResult(rule.getIntent(), shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
        // The pause of 25 lets the detail handle the result and redraw its permission text before
        // callers read it.
        waitUntil(() -> false, 25);
    }

    /** On the recurring page: the weekday boxes of Monday and Wednesday ticked. */
    private static void tickMondayAndWednesday(Activity screen) {
        tap(screen.findViewById(com.ut.module_lock.R.id.monday));
        tap(screen.findViewById(com.ut.module_lock.R.id.wednesday));
    }

    /**
     * On the recurring page: the start date (the picker's first day, 1 January of this year), the
     * end date a year on, the hours 09:00 to 18:00. Gives the start and end as the page takes them.
     */
    private long[] pickPeriod(Activity screen) {
        // The start date is confirmed without turning any wheel, so it keeps the picker's first
        // day.
        tap(screen.findViewById(com.ut.module_lock.R.id.startDate));
        tap(dialogView(screen, com.ut.module_lock.R.id.confirm));
        tap(screen.findViewById(com.ut.module_lock.R.id.endDate));
        ViewGroup date = (ViewGroup) dialogView(screen, com.ut.module_lock.R.id.datePicker);
        // The date picker's first wheel is turned one row, to the following year; the day and
        // month stay at 1 January.
        tapWheel((WheelPicker) date.getChildAt(0), 1);
        tap(dialogView(screen, com.ut.module_lock.R.id.confirm));
        tap(screen.findViewById(com.ut.module_lock.R.id.validTime));
        // The time picker's first wheel is the hour: nine rows on gives 09:00 for the start, and
        // eighteen rows gives 18:00 for the end.
        tapWheel((WheelPicker) ((ViewGroup) dialogView(screen, com.ut.module_lock.R.id.timePicker)).getChildAt(0), 9);
        tap(dialogView(screen, com.ut.module_lock.R.id.confirm));
        tap(screen.findViewById(com.ut.module_lock.R.id.invalidTime));
        tapWheel((WheelPicker) ((ViewGroup) dialogView(screen, com.ut.module_lock.R.id.timePicker)).getChildAt(0), 18);
        tap(dialogView(screen, com.ut.module_lock.R.id.confirm));
        waitUntil(() -> false, 10);
        assertEquals("09:00", ((TextView) screen.findViewById(com.ut.module_lock.R.id.validTime)).getText().toString());
        // The expected values are rebuilt from the current year, so the check holds in any year; a
        // current year Y expects "Y+1/01/01" as the end date text.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.format("%d/01/01", year + 1), ((TextView) screen.findViewById(com.ut.module_lock.R.id.endDate)).getText().toString());
        Calendar start = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of the current time, so the start is exactly
        // 09:00:00.000 local time and divides evenly into the lock's seconds.
        start.clear();
        start.set(year, Calendar.JANUARY, 1, 9, 0);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(year + 1, Calendar.JANUARY, 1, 18, 0);
        // The start is 1 January at 09:00 and the end is 1 January a year later at 18:00, both in
        // milliseconds; the assertions divide them by 1000.
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    /** From the key list the door-lock page's row opens: add, the name typed, the recurring page chosen. */
    private Activity addKey(View row, String name) {
        // Passing the CYCLE ordinal opens the recurring page; the wait holds until its startDate
        // field is visible.
        Activity add = openAddKey(row, name, EnumCollection.DeviceKeyAuthType.CYCLE.ordinal());
        waitUntil(() -> add.findViewById(com.ut.module_lock.R.id.startDate) != null && add.findViewById(com.ut.module_lock.R.id.startDate).isShown());
        return add;
    }

    // ---- what the screen shows

    private static String permissionShown(Activity detail) {
        com.ut.module_lock.databinding.DeviceKeyDetailBinding page = contentBinding(detail);
        return page.tvKeyPermission.getText().toString();
    }

    private static String[] names() {
        // The permission display names by index, as the tests use them: 0 permanent, 1
        // time-limited, 2 recurring.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(com.ut.module_lock.R.array.device_key_auth_type_select);
    }

    /** The view of that id in the picker dialog shown last over the screen. */
    private static View dialogView(Activity screen, int id) {
        View[] found = new View[1];
        // The one-slot array lets the lambda keep the view it found; a non-zero height means the
        // view has been laid out and can be tapped or dragged.
        waitUntil(() -> (found[0] = lastShown(screen.getWindow().getDecorView(), id)) != null && found[0].getHeight() > 0);
        assertTrue("the picker is shown", found[0] != null);
        return found[0];
    }

    private static View lastShown(View view, int id) {
        // Depth-first search: a later match, including a descendant of an earlier one, replaces
        // it, so the match latest in tree order wins; hidden views never match.
        View found = view.getId() == id && view.isShown() ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = lastShown(((ViewGroup) view).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** A person's slow drag on a wheel by so many rows: up (positive) turns it to later items. */
    private static void tapWheel(WheelPicker wheel, int rows) {
        // Kept so the wait can check that the wheel moved by exactly the rows asked for.
        int from = wheel.getCurrentItemPosition();
        assertTrue("the wheel has a size", wheel.isShown() && wheel.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // the wheel shows five rows
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - rows * wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and the up come one and two seconds after the down, so the gesture is a slow
        // drag and not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, to, 0));
        // Waits up to 25 for the wheel to settle, then asserts its position, so a drag that lands
        // one row off fails here.
        waitUntil(() -> wheel.getCurrentItemPosition() == from + rows, 25);
        assertEquals("the wheel turned", from + rows, wheel.getCurrentItemPosition());
    }

    // ---- the stand-ins' state

    /** The key's record on the lock and the backend's key hold the recurring rule of Monday and Wednesday over that period. */
    private static void assertRecurring(long[] key, long[] period, DeviceKey saved) {
        // Lock record: flag 9 is set, the days sit in 6 as bits (10 for Monday and Wednesday), and
        // the start and end sit in 4 and 5 in seconds.
        assertEquals("the lock holds the key's permission record", 1, key[9]);
        assertEquals("on the days ticked", MONDAY_AND_WEDNESDAY, key[6]);
        assertEquals("from the start chosen", period[0] / 1000, key[4]);
        assertEquals("to the end chosen", period[1] / 1000, key[5]);
        assertEquals(EnumCollection.DeviceKeyAuthType.CYCLE.ordinal(), saved.getKeyAuthType());
        // The backend stores the same days as box indices, each followed by a comma.
        assertEquals("1,3,", saved.getTimeICtl());
    }

    private DeviceKey backendKey(int keyId) {
        // Searches by key id, not by list index; a missing id throws AssertionError instead of
        // returning null, even when called inside a wait condition.
        for (DeviceKey k : backendKeys()) {
            if (k.getKeyID() == keyId) return k;
        }
        throw new AssertionError("the backend has no key " + keyId);
    }
}
