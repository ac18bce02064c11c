/*
 * Builds the event choices for this device kind: a new list holding one EventOption labelled with
 * the localized findexception string and constructed with the values 0 and 1.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class FindExceptionEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption option = new EventOption(context.getString(R.string.findexception), 0, 1);
        List<EventOption> options = new ArrayList<>();
        options.add(option);
        return options;
    }
}
