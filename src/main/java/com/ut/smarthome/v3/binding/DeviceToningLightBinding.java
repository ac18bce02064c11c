/*
 * Declares the view references and the device variable for the toning light layout, and leaves the
 * binding logic to a concrete subclass. The subclass maps the inflated views into an array and
 * passes them to the constructor in a fixed order. It also implements setDevice, and its
 * executeBindings reads device and writes the arcs and texts held here.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Base binding for a device page built around one or two arc progress views, with an included
 * power layout.
 */
public abstract class DeviceToningLightBinding extends ViewDataBinding {
    public final ArcProgress dimmingArc;
    /**
     * This is a child binding, not a view. The subclass watches it as local field 0 and executes
     * it at the end of each of its own passes.
     */
    public final PowerIncludeBinding powerInclude;
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final ImageView modeImage;
    public final ImageView signalImage;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView minText;
    public final TextView maxText;
    public final ArcProgress colorTemperatureArc;
    public final TextView tipText;
    public final TextView hintText;
    public final TextView stateText;
    public final TextView timeText;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    /**
     * Only device is exposed as a variable; all other views are driven from code or by the
     * subclass's expressions.
     */
    protected Device device;

    /**
     * Each argument is stored as given in a final field, so the subclass's slot order alone
     * decides which view each field names. Many parameters share a type, so a swapped slot still
     * compiles.
     */
    protected DeviceToningLightBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ArcProgress dimmingArc
            , PowerIncludeBinding powerInclude
            , ImageView iconImage
            , ImageView statusImage
            , ImageView modeImage
            , ImageView signalImage
            , TextView valueText
            , TextView unitText
            , TextView titleText
            , TextView subtitleText
            , TextView minText
            , TextView maxText
            , ArcProgress colorTemperatureArc
            , TextView tipText
            , TextView hintText
            , TextView stateText
            , TextView timeText
            , View dividerOne
            , View dividerTwo
            , View dividerThree
            , View dividerFour
            , View dividerFive
    ) {
        // _localFieldCount sizes the superclass's table of observed fields. The subclass passes 1,
        // for the power include.
        super(_bindingComponent, _root, _localFieldCount);
        this.dimmingArc = dimmingArc;
        this.powerInclude = powerInclude;
        // The included binding is registered as a child so the parent's rebinds and lifecycle
        // reach it; leaving this out would leave the power layout stale.
        setContainedBinding(this.powerInclude);
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.modeImage = modeImage;
        this.signalImage = signalImage;
        this.valueText = valueText;
        this.unitText = unitText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.minText = minText;
        this.maxText = maxText;
        this.colorTemperatureArc = colorTemperatureArc;
        this.tipText = tipText;
        this.hintText = hintText;
        this.stateText = stateText;
        this.timeText = timeText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }

    /**
     * The subclass implements this by storing the device, marking it dirty, notifying property id
     * 15 and requesting a rebind.
     */
    public abstract void setDevice(Device device);
}
