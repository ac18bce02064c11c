/*
 * Reports the collapse state of an AppBarLayout to a subclass whenever its vertical offset
 * changes. The raw offset is turned into EXPANDED, COLLAPSED or EXPANDING and handed to
 * onStateChanged together with the offset and the total scroll range.
 */
package com.ut.smarthome.v3.common.ui;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        EXPANDING
    }

    protected int currentOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Repeated offsets are dropped. Because currentOffset starts at 0, a first callback with
        // offset 0 is never reported.
        if (currentOffset == verticalOffset) {
            return;
        } else {
            currentOffset = verticalOffset;
        }

        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.EXPANDING;
        }

        onStateChanged(appBarLayout, state, verticalOffset, appBarLayout.getTotalScrollRange());
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset, int totalRange);
}
