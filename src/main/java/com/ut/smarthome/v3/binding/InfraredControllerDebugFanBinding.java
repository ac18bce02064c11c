/*
 * Holds the seven button views of a fan debug layout as public final fields, so screen code can
 * reach them without lookups. InfraredDebugFanBinding finds the views and passes them up, and this
 * class adds no binding logic of its own.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class InfraredControllerDebugFanBinding extends ViewDataBinding {
    public final Button extraButton;
    public final Button modeButton;
    public final Button powerButton;
    public final Button spareButton;
    public final Button swingButton;
    public final Button windSpeedDownButton;
    public final Button windSpeedUpButton;

    /**
     * InfraredDebugFanBinding fills these in order from its bindings array, slots 1 through 7, so
     * the parameter order must stay in step with that array.
     */
    protected InfraredControllerDebugFanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button extraButton
            , Button modeButton
            , Button powerButton
            , Button spareButton
            , Button swingButton
            , Button windSpeedDownButton
            , Button windSpeedUpButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extraButton = extraButton;
        this.modeButton = modeButton;
        this.powerButton = powerButton;
        this.spareButton = spareButton;
        this.swingButton = swingButton;
        this.windSpeedDownButton = windSpeedDownButton;
        this.windSpeedUpButton = windSpeedUpButton;
    }
}
