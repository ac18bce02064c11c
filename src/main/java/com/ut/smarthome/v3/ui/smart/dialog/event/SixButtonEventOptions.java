/*
 * Builds the six button event choices as a new list, each labelled from string resources and
 * constructed with a third argument of 2. The order goes column by column: the left pair, then the
 * center pair, then the right pair, with top before bottom in each pair.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class SixButtonEventOptions {
    public static List<EventOption> getOptions(Context context) {
        // Second arguments run from 3 to 8 in list order, so index 0 (top-left) carries 3 and
        // index 5 (bottom-right) carries 8. Only the left pair shares its values with the
        // four-button list; there the right pair gets 5 and 6, not 7 and 8.
        EventOption topLeftButton = new EventOption(context.getString(R.string.string_top_left_btn), 3, 2);
        EventOption bottomLeftButton = new EventOption(context.getString(R.string.string_bottom_left_btn), 4, 2);
        EventOption topCenterBtn = new EventOption(context.getString(R.string.string_top_center_btn), 5, 2);
        EventOption bottonCenterBtn = new EventOption(context.getString(R.string.string_bottom_center_btn), 6, 2);
        EventOption topRightButton = new EventOption(context.getString(R.string.string_top_right_btn), 7, 2);
        EventOption bottomRightButton = new EventOption(context.getString(R.string.string_bottom_right_btn), 8, 2);
        List<EventOption> options = new ArrayList<>();
        options.add(topLeftButton);
        options.add(bottomLeftButton);
        options.add(topCenterBtn);
        options.add(bottonCenterBtn);
        options.add(topRightButton);
        options.add(bottomRightButton);
        return options;
    }
}
