/*
 * A plain View that draws nothing of its own and carries a list of region names. getNames returns
 * the stored list itself rather than a copy, so callers share that same object.
 */
package com.ut.smarthome.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A tag of the floor editor that stands for several regions; the floor forms read its region
 * names back when they are submitted.
 */
public class RegionCountView extends View {
    private List<String> names;

    public RegionCountView(Context context) {
        super(context);
    }

    public RegionCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<String> getNames() {
        return names;
    }
}
