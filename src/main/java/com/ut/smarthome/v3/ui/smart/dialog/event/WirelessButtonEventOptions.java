/*
 * Returns a new list holding one event choice for the wireless main button, labelled from string
 * resources and constructed with the values 0 and 2.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class WirelessButtonEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption mainButton = new EventOption(context.getString(R.string.string_wireless_main_button), 0, 2);
        List<EventOption> options = new ArrayList<>();
        options.add(mainButton);
        return options;
    }
}
