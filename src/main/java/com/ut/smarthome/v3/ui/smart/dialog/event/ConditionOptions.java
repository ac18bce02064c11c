/*
 * Maps linkage comparison codes to display text and symbols. TEXTS and SYMBOLS are parallel arrays
 * indexed by the code, and each option builder offers the pair of codes suited to one kind of
 * sensor.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Context;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparisons a linkage condition can make (its conditionCmp): 0 equal, 1 greater, 2 less,
 * 3 at least (≥ a minimum), 4 at most (≤ a maximum).
 */
public class ConditionOptions {
    private static final int[] TEXTS = {R.string.scene_cmp_equal, R.string.scene_cmp_greater, R.string.scene_cmp_less, R.string.scene_cmp_at_least, R.string.scene_cmp_at_most};
    /**
     * In the same order as TEXTS, so one code picks a matching text and symbol.
     */
    private static final String[] SYMBOLS = {"=", ">", "<", "≥", "≤"};

    /**
     * Greater or less than a threshold (light level, water temperature).
     */
    public static List<EventOption> getOptions(Context context) {
        List<EventOption> list = new ArrayList<>();
        // The last argument is the code, here 1, which matches the TEXTS index used for the label.
        list.add(new EventOption(context.getString(TEXTS[1]), 0, 0, 1));
        list.add(new EventOption(context.getString(TEXTS[2]), 0, 0, 2));
        return list;
    }

    /**
     * At least a minimum or at most a maximum (temperature, humidity, PM2.5).
     */
    public static List<EventOption> getConditions(Context context) {
        List<EventOption> list = new ArrayList<>();
        list.add(new EventOption(context.getString(TEXTS[3]), 0, 0, 3));
        list.add(new EventOption(context.getString(TEXTS[4]), 0, 0, 4));
        return list;
    }

    /**
     * An unknown code reads as empty text.
     */
    public static String getCompareText(int conditionCmp) {
        // Codes outside 0 to 4, such as -1 or 5, give an empty string. The text comes from the
        // application context, so callers pass no Context.
        return conditionCmp >= 0 && conditionCmp < TEXTS.length ? BaseApplication.getAppContext().getString(TEXTS[conditionCmp]) : "";
    }

    public static String toSymbol(int conditionCmp) {
        // toSymbol(3) gives ≥, and out-of-range codes give an empty string.
        return conditionCmp >= 0 && conditionCmp < SYMBOLS.length ? SYMBOLS[conditionCmp] : "";
    }
}
