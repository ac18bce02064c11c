package com.ut.smarthome.v3.common.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Maps the app bar's vertical offset to one of three states and reports each distinct offset once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        EXPANDING
    }

    protected int currentOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset events repeat with the same value; skipping them avoids redundant callbacks.
        if (currentOffset == i) {
            return;
        } else {
            currentOffset = i;
        }

        State state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.EXPANDING;
        }

        onStateChanged(appBarLayout, state, i, appBarLayout.getTotalScrollRange());
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset, int totalRange);
}
