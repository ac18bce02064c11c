/*
 * Builds the four button event choices as a new list ordered top-left, bottom-left, top-right,
 * bottom-right. Their second EventOption arguments run from 3 to 6 in that order, so the list
 * index is that value minus 3. All four share a third argument of 2.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class FourButtonEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption topLeftButton = new EventOption(context.getString(R.string.string_top_left_btn), 3, 2);
        EventOption bottomLeftButton = new EventOption(context.getString(R.string.string_bottom_left_btn), 4, 2);
        EventOption topRightButton = new EventOption(context.getString(R.string.string_top_right_btn), 5, 2);
        EventOption bottomRightButton = new EventOption(context.getString(R.string.string_bottom_right_btn), 6, 2);
        List<EventOption> options = new ArrayList<>();
        options.add(topLeftButton);
        options.add(bottomLeftButton);
        options.add(topRightButton);
        options.add(bottomRightButton);
        return options;
    }
}
