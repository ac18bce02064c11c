/*
 * Declares the abstract base binding for a single curtain control screen. The subclass locates the
 * views and passes them positionally to the constructor, which stores them in public final fields.
 * setDevice is left to the subclass, which stores the Device in the protected field and updates
 * the views. The base class registers nothing and reads no device data.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * View holder for a device control screen with three icons, a seek bar and name, status, value,
 * unit and description text.
 */
public abstract class DeviceCurtainSingleBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout1;

    public final FrameLayout frameLayout2;

    public final FrameLayout frameLayout3;

    public final FrameLayout frameLayout4;

    public final ImageView iconView1;

    public final ImageView iconView2;

    public final ImageView iconView3;

    public final SeekBar seekBar;

    public final TextView nameView;

    public final TextView statusView;

    public final TextView valueView;

    public final TextView unitView;

    public final TextView descriptionView;

    /**
     * Bound device; subclasses apply it to the views and schedule rebinding.
     */
    protected Device device;

    /**
     * Arguments are positional, and several share a type. Swapping two of them still compiles but
     * fills the wrong fields.
     */
    protected DeviceCurtainSingleBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FrameLayout frameLayout1, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ImageView iconView1, ImageView iconView2, ImageView iconView3, SeekBar seekBar, TextView nameView, TextView statusView, TextView valueView, TextView unitView, TextView descriptionView) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.seekBar = seekBar;
        this.nameView = nameView;
        this.statusView = statusView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.descriptionView = descriptionView;
    }

    /**
     * Declared with no nullability annotation. The subclass shown accepts null.
     */
    public abstract void setDevice(Device Device);
}
