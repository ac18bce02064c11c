/*
 * Builds the two arming choices, armed and not armed, as EventOption items. Both use product dev
 * id 2, with status 1 for armed and 0 for not armed, and EventListConditionDialog matches them
 * against statusId 2.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.content.Context;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

import java.util.ArrayList;
import java.util.List;

public class ArmingEvents {
    public static List<EventOption> createArmingEvents(Context context){
        EventOption armedOption = new EventOption(context.getString(R.string.string_arming), 2, 1);
        EventOption notArmedOption = new EventOption(context.getString(R.string.string_not_arming), 2, 0);
        List<EventOption> options = new ArrayList<>();
        options.add(armedOption);
        options.add(notArmedOption);
        return options;
    }
}
