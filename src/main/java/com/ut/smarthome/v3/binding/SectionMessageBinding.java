/*
 * Declares the abstract base for a layout with an icon and two text views, all driven by one Long
 * value. The constructor performs the ViewDataBinding setup and then stores the three views it
 * receives as public final fields. Subclasses supply those views and write mLongValue from their
 * own setter.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Icon with two texts for a Long value.
 */
public abstract class SectionMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    /**
     * Boxed value, so it may be null. There is no setter here.
     */
    protected Long mLongValue;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected SectionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
