/*
 * Declares an abstract binding base for an air-conditioner result view. It keeps eighteen views in
 * public final fields set once by the constructor, among them an ArcProgress, eight check boxes,
 * several layouts and several text views. The devIds and viewModel fields are protected variables
 * that only a subclass writes, through setDevIds and setViewModel, and reads when it binds. The
 * binding component, root and local field count go straight to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.AirConditionResultDialog;

/**
 * Holds the views of the air-conditioner screen along with its devIds and viewModel variables.
 * Subclasses implement the setters and the bindings.
 */
public abstract class DeviceAirControllerResultBindingBase extends ViewDataBinding {

    /**
     * Unlike the other binding bases in this package, these view fields carry no nullness
     * annotation; they hold whatever the constructor received.
     */
    public final ArcProgress arcProgress;
    public final CheckBox checkBoxCool;
    public final CheckBox checkBoxHeat;
    public final CheckBox checkBoxDry;
    public final CheckBox checkBoxFan;
    public final CheckBox checkBoxAuto;
    public final CheckBox checkBoxSwing;
    public final CheckBox checkBoxSleep;
    public final ImageView iconTemp;
    public final CheckBox checkBoxTimer;
    public final FrameLayout layoutPower;
    public final FrameLayout layoutMode;
    public final LinearLayout layoutSettings;
    public final TextView textTemp;
    public final TextView textUnit;
    public final TextView textStatus;
    public final ConstraintLayout layoutRoot;
    public final TextView textHint;
    /**
     * Null until setDevIds is called; nothing in this class reads it.
     */
    protected AirConditionDevIds devIds;
    /**
     * Null until setViewModel is called, so subclass binding code must handle a missing view
     * model.
     */
    protected AirConditionResultDialog viewModel;

    /**
     * The constructor arguments must follow the order of the declared fields; a subclass passes
     * the views out of its bindings array in this order.
     */
    protected DeviceAirControllerResultBindingBase(Object bindingComponent, View root, int localFieldCount
            , ArcProgress arcProgress
            , CheckBox checkBoxCool
            , CheckBox checkBoxHeat
            , CheckBox checkBoxDry
            , CheckBox checkBoxFan
            , CheckBox checkBoxAuto
            , CheckBox checkBoxSwing
            , CheckBox checkBoxSleep
            , ImageView iconTemp
            , CheckBox checkBoxTimer
            , FrameLayout layoutPower
            , FrameLayout layoutMode
            , LinearLayout layoutSettings
            , TextView textTemp
            , TextView textUnit
            , TextView textStatus
            , ConstraintLayout layoutRoot
            , TextView textHint
    ) {
        // super must run first, so the views are assigned only after ViewDataBinding has been set
        // up with the root and the local field count.
        super(bindingComponent, root, localFieldCount);
        this.arcProgress = arcProgress;
        this.checkBoxCool = checkBoxCool;
        this.checkBoxHeat = checkBoxHeat;
        this.checkBoxDry = checkBoxDry;
        this.checkBoxFan = checkBoxFan;
        this.checkBoxAuto = checkBoxAuto;
        this.checkBoxSwing = checkBoxSwing;
        this.checkBoxSleep = checkBoxSleep;
        this.iconTemp = iconTemp;
        this.checkBoxTimer = checkBoxTimer;
        this.layoutPower = layoutPower;
        this.layoutMode = layoutMode;
        this.layoutSettings = layoutSettings;
        this.textTemp = textTemp;
        this.textUnit = textUnit;
        this.textStatus = textStatus;
        this.layoutRoot = layoutRoot;
        this.textHint = textHint;
    }

    /**
     * Subclasses are expected to store the value and request a rebind, as the concrete bindings in
     * this package do.
     */
    public abstract void setDevIds(AirConditionDevIds devIds);

    /**
     * Takes the view model for this layout. Like setDevIds, storing the value and requesting a
     * rebind are left to the subclass.
     */
    public abstract void setViewModel(AirConditionResultDialog viewModel);

}
