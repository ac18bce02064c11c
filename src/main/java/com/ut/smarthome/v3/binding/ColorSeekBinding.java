/*
 * Abstract data-binding base for a colour-adjust layout: it holds a check box and two gradient
 * seek bars for hue and saturation, plus a nullable Device variable. A subclass passes the views
 * in through the constructor and does the actual binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

public abstract class ColorSeekBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final GradientColorSeekBar hueSeekBar;
    @NonNull
    public final GradientColorSeekBar saturationSeekBar;
    @Nullable
    protected Device device;

    /**
     * The three views are stored as given and are annotated non-null; the root view and local
     * field count go to ViewDataBinding unchanged.
     */
    protected ColorSeekBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, GradientColorSeekBar hueSeekBar, GradientColorSeekBar saturationSeekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.hueSeekBar = hueSeekBar;
        this.saturationSeekBar = saturationSeekBar;
    }

}
