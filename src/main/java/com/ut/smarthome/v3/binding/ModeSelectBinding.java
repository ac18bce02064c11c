/*
 * Abstract binding that holds final references to eight views: two radio buttons, two check boxes,
 * two frame containers and two text views. A subclass constructor passes them in once, along with
 * the binding component, the root and the local field count for ViewDataBinding. No variables or
 * binding logic are declared here.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ModeSelectBinding extends ViewDataBinding {

    /**
     * Views are assigned in parameter order. Several parameters share a type, so a swapped
     * argument would still compile but bind the wrong view.
     */
    protected ModeSelectBinding(Object bindingComponent, View root, int localFieldCount, RadioButton modeRadio,
            CheckBox firstCheck, CheckBox secondCheck, FrameLayout firstContainer, FrameLayout secondContainer,
            RadioButton thirdRadio, TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.modeRadio = modeRadio;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdRadio = thirdRadio;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public final RadioButton modeRadio;
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
    public final RadioButton thirdRadio;
    public final TextView firstLabel;
    public final TextView secondLabel;
}
