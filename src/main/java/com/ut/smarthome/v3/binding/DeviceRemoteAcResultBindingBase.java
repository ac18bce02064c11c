/*
 * Declares the view fields of an air-conditioner result layout: seven mode check boxes, a timer
 * box, temperature frames and texts. It also holds two inputs for a subclass to bind, a
 * RemoteAcResultDialog view model and an AirConditionDevIds table. The constructor first passes
 * the binding component, root and observed field count to the superclass, then stores each view
 * once in the final field of the same name. The two protected fields are written only through the
 * abstract setters.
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
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteAcResultDialog;

/**
 * It is abstract so a concrete subclass supplies setViewModel, setDevIds and the pass that writes
 * the views.
 */
public abstract class DeviceRemoteAcResultBindingBase extends ViewDataBinding {
    public final ArcProgress arcProgress;
    public final CheckBox modeAllHeating;
    public final CheckBox modeAuto;
    public final CheckBox modeCode;
    public final CheckBox modeDehu;
    public final CheckBox modeFloorHeating;
    public final CheckBox modeHeating;
    public final CheckBox modeWindy;
    public final ImageView ivIcon;
    public final CheckBox timerCheck;
    public final FrameLayout ivTempHigh;
    public final FrameLayout ivTempLow;
    public final LinearLayout lyTemp;
    public final TextView tvSweep;
    public final TextView tvIndoorTemperature;
    public final TextView tvTemperature;
    public final ConstraintLayout vBottom;
    public final TextView tvWindSpeed;
    /**
     * Holds the dialog view model for the subclass; no code in this class writes it.
     */
    protected RemoteAcResultDialog control;
    /**
     * Holds the id table for the subclass; no code in this class writes it.
     */
    protected AirConditionDevIds devIds;

    protected DeviceRemoteAcResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ArcProgress arcProgress
            , CheckBox modeAllHeating
            , CheckBox modeAuto
            , CheckBox modeCode
            , CheckBox modeDehu
            , CheckBox modeFloorHeating
            , CheckBox modeHeating
            , CheckBox modeWindy
            , ImageView ivIcon
            , CheckBox timerCheck
            , FrameLayout ivTempHigh
            , FrameLayout ivTempLow
            , LinearLayout lyTemp
            , TextView tvSweep
            , TextView tvIndoorTemperature
            , TextView tvTemperature
            , ConstraintLayout vBottom
            , TextView tvWindSpeed
    ) {
        // The superclass is built before any view field is assigned, as the Java constructor chain
        // requires.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored in parameter order without null checks, so the subclass must pass
        // each view in the matching position.
        this.arcProgress = arcProgress;
        this.modeAllHeating = modeAllHeating;
        this.modeAuto = modeAuto;
        this.modeCode = modeCode;
        this.modeDehu = modeDehu;
        this.modeFloorHeating = modeFloorHeating;
        this.modeHeating = modeHeating;
        this.modeWindy = modeWindy;
        this.ivIcon = ivIcon;
        this.timerCheck = timerCheck;
        this.ivTempHigh = ivTempHigh;
        this.ivTempLow = ivTempLow;
        this.lyTemp = lyTemp;
        this.tvSweep = tvSweep;
        this.tvIndoorTemperature = tvIndoorTemperature;
        this.tvTemperature = tvTemperature;
        this.vBottom = vBottom;
        this.tvWindSpeed = tvWindSpeed;
    }

    public abstract void setViewModel(RemoteAcResultDialog viewModel);

    public abstract void setDevIds(AirConditionDevIds devIds);
}
