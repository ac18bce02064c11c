/*
 * Returns a new list with a single event choice labelled with the localized someone-passed-by
 * string and constructed with the values 0 and 1.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class PassByEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption open = new EventOption(context.getString(R.string.string_someone_passed_by), 0, 1);
        List<EventOption> options = new ArrayList<>();
        options.add(open);
        return options;
    }
}
