/*
 * Builds device keys with a chosen authorisation type and start and end instants, hands each to a
 * new RuleKeyViewModel and compares the error message it exposes with the app's string resources.
 * A time-limited key needs its start before its end. A cyclic key needs its first day before its
 * last day and, within a day, its start hour before its end hour. A key valid forever passes
 * whatever its times are.
 */
package com.ut.module_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.viewmodel.RuleKeyViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The validity rule the key permission screen checks before it writes a key's rule to the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyRuleTest {

    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included, so equal arguments give
        // equal instants and only day, hour and minute differ; without it the current time's
        // seconds would leak into each value.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static DeviceKey key(EnumCollection.DeviceKeyAuthType type, long start, long end) {
        DeviceKey key = new DeviceKey(0, 3, "Thumb", (byte) 0, (byte) 0, 3);
        // The type is stored as its position in the enum, so the model reads it back through that
        // ordinal.
        key.setKeyAuthType(type.ordinal());
        key.setTimeStart(start);
        key.setTimeEnd(end);
        return key;
    }

    /** The refusal the screen shows for the key's rule, null when the rule holds. */
    private static String refusal(DeviceKey key) {
        // A new model on every call means no error message from an earlier check can be read here.
        RuleKeyViewModel model = new RuleKeyViewModel(RuntimeEnvironment.getApplication());
        model.bindDeviceKey(key);
        // bindDeviceKey comes first so the model holds the key that checkRule is then asked about.
        if (model.checkRule(key)) {
            return null;
        }
        // Reached only on a refused rule, so the value read is the message the failed check left
        // in the model.
        return model.getErrorMessage().getValue();
    }

    @Test
    public void aPeriodMustStartBeforeItEnds() {
        Application app = RuntimeEnvironment.getApplication();
        // Limited by time: the whole moment counts.
        assertEquals(app.getString(R.string.lock_device_key_tip_auth_error1),
                refusal(key(EnumCollection.DeviceKeyAuthType.TIMELIMIT, at(7, 10, 0), at(7, 9, 0))));
        assertNull(refusal(key(EnumCollection.DeviceKeyAuthType.TIMELIMIT, at(7, 9, 0), at(7, 10, 0))));
        // Cyclic: the first day must come before the last, and each day's hours must run forward.
        assertEquals(app.getString(R.string.lock_send_key_date_error_tips),
                refusal(key(EnumCollection.DeviceKeyAuthType.CYCLE, at(7, 9, 0), at(1, 18, 0))));
        // Day 7 to day 7 is refused with the date message even though 9:00 to 18:00 runs forward,
        // so the last day must lie after the first.
        assertEquals(app.getString(R.string.lock_send_key_date_error_tips),
                refusal(key(EnumCollection.DeviceKeyAuthType.CYCLE, at(7, 9, 0), at(7, 18, 0))));
        // Days 1 to 7 pass, but 18:00 to 9:00 runs backward within a day, which gives the time
        // message instead.
        assertEquals(app.getString(R.string.lock_send_key_time_error_tips),
                refusal(key(EnumCollection.DeviceKeyAuthType.CYCLE, at(1, 18, 0), at(7, 9, 0))));
        assertNull(refusal(key(EnumCollection.DeviceKeyAuthType.CYCLE, at(1, 9, 0), at(7, 18, 0))));
        // A key valid forever has no period to check.
        assertNull(refusal(key(EnumCollection.DeviceKeyAuthType.FOREVER, at(7, 10, 0), at(1, 9, 0))));
    }
}
