/*
 * Returns a new two-element list of open and close event choices. Both use 0 as the second
 * EventOption argument and differ only in the third: 1 for open and 2 for close.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class OpenCloseEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption open = new EventOption(context.getString(R.string.string_object_open), 0, 1);
        EventOption close = new EventOption(context.getString(R.string.string_object_close), 0, 2);
        List<EventOption> options = new ArrayList<>();
        options.add(open);
        options.add(close);
        return options;
    }
}
