/*
 * Builds the three lock state choices, unlocked, locked and anti-lock, as EventOption items. All
 * three share the locker state id and use STATE_OPEN, STATE_CLOSE and STATE_ANTI as their
 * statuses. EventListConditionDialog uses this list for category 2 devices and matches on the same
 * id, so this order is the order shown.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.content.Context;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

import java.util.ArrayList;
import java.util.List;

public class LockerEvents {
    public static List<EventOption> createLockerEvents(Context context){
        EventOption unlockedOption = new EventOption(context.getString(R.string.string_unlock), LockerDevIds.getLockerStateId(), LockerDevIds.LOCKER_STATE.STATE_OPEN);
        EventOption lockedOption = new EventOption(context.getString(R.string.string_locked), LockerDevIds.getLockerStateId(), LockerDevIds.LOCKER_STATE.STATE_CLOSE);
        EventOption antiLockOption = new EventOption(context.getString(R.string.string_anti_lock),LockerDevIds.getLockerStateId(),LockerDevIds.LOCKER_STATE.STATE_ANTI);
        List<EventOption> options = new ArrayList<>();
        options.add(unlockedOption);
        options.add(lockedOption);
        options.add(antiLockOption);
        return options;
    }
}
