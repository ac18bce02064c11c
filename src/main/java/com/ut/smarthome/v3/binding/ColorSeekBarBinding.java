/*
 * Keeps a check box, a GradientColorSeekBar and a label for a device control. The constructor
 * forwards its first three arguments to ViewDataBinding and stores the views unchanged.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

public abstract class ColorSeekBarBinding extends ViewDataBinding {
    public final CheckBox check;

    public final GradientColorSeekBar colorSeekBar;

    public final TextView label;

    /**
     * No setter is declared here, so this keeps its default null unless a subclass assigns it.
     */
    protected Device mDevice;

    protected ColorSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox check,
            GradientColorSeekBar colorSeekBar, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.colorSeekBar = colorSeekBar;
        this.label = label;
    }
}
