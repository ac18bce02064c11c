/*
 * Declares eleven view fields for a device list row, all final and assigned once in the
 * constructor, and keeps the device that the concrete binding sets. getDevice only returns that
 * field, so it reflects whatever setDevice last stored, null included. Subclasses pass views from
 * their mapped array in the constructor's parameter order; a slot mix-up gives a cast failure or
 * the wrong view under a field name.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ScaleView;

/**
 * Device card with three icons, two nested layouts, a switch, a ScaleView and three texts.
 */
public abstract class ItemDeviceUniionListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    /**
     * Written only by subclasses through setDevice and read back by getDevice.
     */
    protected Device mDevice;
    @NonNull
    public final ScaleView scaleView;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final ConstraintLayout layoutThree;

    /**
     * The layouts and icons alternate in this order. Subclasses must match it exactly.
     */
    protected ItemDeviceUniionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView iconOne, ConstraintLayout layoutTwo,
        ImageView iconTwo, ConstraintLayout layoutThree, ImageView iconThree,
        SwitchCompat toggleSwitch, ScaleView scaleView, TextView nameText, TextView typeText,
        TextView statusText) {
        // The field count passed up is how many observed fields the parent tracks; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.layoutTwo = layoutTwo;
        this.iconTwo = iconTwo;
        this.layoutThree = layoutThree;
        this.iconThree = iconThree;
        this.toggleSwitch = toggleSwitch;
        this.scaleView = scaleView;
        this.nameText = nameText;
        this.typeText = typeText;
        this.statusText = statusText;
    }

    /**
     * Null is accepted. getDevice then returns null.
     */
    public abstract void setDevice(@Nullable Device device);

    @Nullable
    public Device getDevice() {
        // Returns the same object the binding reads, not a copy.
        return mDevice;
    }
}
