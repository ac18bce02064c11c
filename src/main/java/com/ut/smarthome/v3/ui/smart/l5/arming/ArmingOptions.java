/*
 * Builds the two arming choices as EventOption objects with localized labels, returned in a list
 * with arming first and not arming second.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.content.Context;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

import java.util.ArrayList;
import java.util.List;

public class ArmingOptions {

    public static List<EventOption> buildOptions(Context context) {
        // Both options pass 1 as the second argument and differ only in the third: 1 for arming, 0
        // for not arming.
        EventOption armingOp = new EventOption(context.getString(R.string.string_arming), 1, 1);
        EventOption notArmingOp = new EventOption(context.getString(R.string.string_not_arming), 1, 0);
        List<EventOption> options = new ArrayList<>();
        options.add(armingOp);
        options.add(notArmingOp);
        return options;
    }
}
