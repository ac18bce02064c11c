/*
 * Returns a new two-element list for a two-button panel: the top button gets second EventOption
 * argument 3 and the bottom gets 4, both with third argument 2. These are the same values the
 * four-button list gives its left pair.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class TwoButtonEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption topButton = new EventOption(context.getString(R.string.string_top_button), 3, 2);
        EventOption bottomButton = new EventOption(context.getString(R.string.string_bottom_button), 4, 2);
        List<EventOption> options = new ArrayList<>();
        options.add(topButton);
        options.add(bottomButton);
        return options;
    }
}
