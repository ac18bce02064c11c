/*
 * Abstract binding for a layout with a title TextView, a RecyclerView list and an action Button,
 * carrying a Device in mDevice. The constructor only stores the views the subclass maps. All three
 * are marked NonNull, so the subclass must pass real views from its bindings array.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Title, list and action button, tied to one Device held in mDevice.
 */
public abstract class DialogSelectIllustrationBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView listView;
    /**
     * There is no setter here, so only a subclass assigns this.
     */
    protected Device mDevice;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is button, list, title; callers must match it when passing mapped slots.
     */
    protected DialogSelectIllustrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, RecyclerView listView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.listView = listView;
        this.titleText = titleText;
    }
}
