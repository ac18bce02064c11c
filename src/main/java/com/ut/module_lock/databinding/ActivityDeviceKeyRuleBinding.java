/*
 * Abstract data binding with no variables: a subclass passes the screen's four views to the
 * constructor, which stores them in public final fields for the screen code.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the main screen views; rl_main is exposed as rootLayout and line_time as divider.
 */
public abstract class ActivityDeviceKeyRuleBinding extends ViewDataBinding {

    /**
     * flContent and tvTitle are kept as contentFrame and titleText; swapping two arguments of the
     * same type would compile but store the wrong view.
     */
    protected ActivityDeviceKeyRuleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout rlMain, android.widget.FrameLayout flContent, View lineTime
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rlMain;
        this.contentFrame = flContent;
        this.divider = lineTime;
        this.titleText = tvTitle;
    }

    public final android.widget.RelativeLayout rootLayout;

    public final android.widget.FrameLayout contentFrame;

    public final View divider;

    public final android.widget.TextView titleText;

}
