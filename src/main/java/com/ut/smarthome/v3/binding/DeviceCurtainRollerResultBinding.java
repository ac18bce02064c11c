/*
 * Declares the abstract base binding for a roller curtain result panel. The subclass passes in its
 * views, and the constructor stores them in public final fields. The subclass also implements
 * setItem to fill the protected item field and schedule rebinding. This class handles no view
 * listeners, tags or observable registrations.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.VerticalScale;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult;

/**
 * Base binding for a panel that controls a roller curtain. It exposes the panel views and the
 * RollerCurtainResult item that subclasses bind through setItem.
 */
public abstract class DeviceCurtainRollerResultBinding extends ViewDataBinding {
    /**
     * Stays null until setItem runs. Subclasses read it while binding.
     */
    protected RollerCurtainResult item;
    public final ConstraintLayout contentLayout;

    /**
     * Subclasses store the value in item and request a rebind.
     */
    public abstract void setItem(RollerCurtainResult V);

    // views
    public final ConstraintLayout footerLayout;
    public final android.widget.FrameLayout frameContainer;
    public final ImageView iconUp;
    public final ImageView iconDown;
    public final ImageView iconMode;
    public final VerticalScale verticalScale;
    public final SeekBar seekBar;
    public final TextView valueText;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView minText;
    public final TextView maxText;

    /**
     * The argument order must match the views supplied by the subclass's bindings array. Swapping
     * two views of the same type would compile but bind the wrong view.
     */
    protected DeviceCurtainRollerResultBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout contentLayout, ConstraintLayout footerLayout, FrameLayout frameContainer, ImageView iconUp, ImageView iconDown, ImageView iconMode, VerticalScale verticalScale, SeekBar seekBar, TextView valueText, TextView titleText, TextView unitText, TextView minText, TextView maxText) {
        // Fields are assigned by name, so their order here differs from the parameter order with
        // no effect. Only the parameter order matters to callers.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.frameContainer = frameContainer;
        this.iconDown = iconDown;
        this.iconUp = iconUp;
        this.iconMode = iconMode;
        this.maxText = maxText;
        this.minText = minText;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.verticalScale = verticalScale;
    }

}
