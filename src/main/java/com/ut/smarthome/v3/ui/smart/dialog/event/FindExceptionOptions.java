/*
 * Returns a new one-element list holding an option with a localized name, productDevId 0 and
 * status 1; each call builds a fresh list and option, so callers may change them.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class FindExceptionOptions {

    public static List<EventOption> createItems(Context context) {

        EventOption item = new EventOption(context.getString(R.string.findexception), 0, 1);

        List<EventOption> items = new ArrayList<>();
        items.add(item);

        return items;
    }
}
