/*
 * Declares the view references and the item variable for a settings row that its Impl subclass
 * binds to a BackWaterConditionDialog. The subclass constructor passes each view in by position
 * after mapping the inflated layout. These final fields then name the same views for the life of
 * the binding. The item field holds the current dialog, which the subclass reads on each binding
 * pass and in its switch, seek bar and click listeners.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.common.ui.view.TextThumbSeekBar;
import com.ut.smarthome.v3.ui.smart.l5.arming.BackWaterConditionDialog;

/**
 * Base binding for a settings list tied to a BackWaterConditionDialog item through setItem.
 */
public abstract class DialogConditionBackwaterBinding extends ViewDataBinding {
    /**
     * Null until setItem runs; every reader in the subclass checks it for null first.
     */
    protected BackWaterConditionDialog item;
    public final TextView titleView;

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setItem(BackWaterConditionDialog V);

    // views
    public final ImageView iconView;
    public final ImageView arrowView;
    public final RecyclerView listView;
    public final Button actionButton;
    /**
     * Its range and progress are set by the subclass, not here.
     */
    public final TextThumbSeekBar seekBar;
    public final SwitchCompat primarySwitch;
    public final SwitchCompat secondarySwitch;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final View divider;

    /**
     * The views are positional. primarySwitch and secondarySwitch share a type, and so do the four
     * labels, so a swap would compile silently.
     */
    protected DialogConditionBackwaterBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, ImageView iconView, ImageView arrowView, RecyclerView listView, Button actionButton, TextThumbSeekBar seekBar, SwitchCompat primarySwitch, SwitchCompat secondarySwitch, TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.seekBar = seekBar;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.divider = divider;
    }

}
