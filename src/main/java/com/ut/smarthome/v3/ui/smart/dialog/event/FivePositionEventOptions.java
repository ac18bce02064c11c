/*
 * Builds the five event choices for a five-position device as a new list: main switch, left, top,
 * right and bottom buttons, each labelled from string resources. The second EventOption argument
 * runs from 0 to 4 in list order, so each option's list index equals that value. All five share a
 * third argument of 2.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.util.ArrayList;
import java.util.List;

public class FivePositionEventOptions {
    public static List<EventOption> getOptions(Context context) {
        EventOption mainSwitchOption = new EventOption(context.getString(R.string.string_main_switch), 0, 2);
        EventOption leftButtonOption = new EventOption(context.getString(R.string.string_left_button), 1, 2);
        EventOption topButtonOption = new EventOption(context.getString(R.string.string_top_button), 2, 2);
        EventOption rightButtonOption = new EventOption(context.getString(R.string.string_right_button), 3, 2);
        EventOption bottomButtonOption = new EventOption(context.getString(R.string.string_bottom_button), 4, 2);

        List<EventOption> options = new ArrayList<>();
        options.add(mainSwitchOption);
        options.add(leftButtonOption);
        options.add(topButtonOption);
        options.add(rightButtonOption);
        options.add(bottomButtonOption);

        return options;
    }
}
