/*
 * Returns a new one-element list holding an option with the localized water-temperature name,
 * productDevId 0 and status 30; each call builds a fresh list and option.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class WaterTemperatureOptions {

    public static List<EventOption> createItems(Context context) {

        EventOption option = new EventOption(context.getString(R.string.string_water_temperature), 0, 30);

        List<EventOption> list = new ArrayList<>();
        list.add(option);

        return list;
    }
}
