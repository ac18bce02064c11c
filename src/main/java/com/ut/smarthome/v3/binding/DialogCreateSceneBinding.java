/*
 * Holds final references to five views of an inflated layout, handed in by position from a
 * subclass constructor. It declares no variables or observable fields of its own, so binding here
 * only supplies view lookup.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View holder for a divider row with a title, subtitle and start and end frames; it has no bound
 * variables.
 */
public abstract class DialogCreateSceneBinding extends ViewDataBinding {

    public final FrameLayout startFrame;

    public final FrameLayout endFrame;

    public final View dividerView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * startFrame and endFrame share a type, so swapping them compiles silently.
     */
    protected DialogCreateSceneBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout startFrame, FrameLayout endFrame, View dividerView, TextView titleView, TextView subtitleView) {

        super(bindingComponent, root, localFieldCount);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
