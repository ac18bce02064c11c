/*
 * Abstract base for the curtain control binding. It holds references to containers, two radio
 * buttons, a radio group, three icons, two seek bars and seven value texts, plus two mutable
 * inputs: a Device and a boxed Boolean. The constructor runs the ViewDataBinding setup first and
 * then stores each view once. Subclasses implement setDevice and setChecked to record those inputs
 * and drive a rebind, and getChecked reads the stored flag back.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base for device control bindings, holding a Device, a nullable checked flag and the views;
 * subclasses do the binding.
 */
public abstract class DeviceCurtainFourBinding extends ViewDataBinding {

    /**
     * Protected fields give subclasses direct access to the last values given to the setters.
     */
    protected Device device;
    /**
     * checked is a boxed Boolean and may be null until setChecked is called.
     */
    protected Boolean checked;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RadioButton modeRadio;
    /**
     * Five FrameLayout parameters of the same type follow. Their position in the constructor call
     * is the only thing that tells them apart.
     */
    @NonNull
    public final FrameLayout leftLayout;
    @NonNull
    public final FrameLayout centerLayout;
    @NonNull
    public final FrameLayout rightLayout;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final FrameLayout extraLayout;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconCenter;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomRowLayout;
    /**
     * The base class keeps no progress value, so each bar's position lives only in the SeekBar
     * itself.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final RadioGroup modeGroup;
    @NonNull
    public final SeekBar seekBar2;
    /**
     * Seven TextView parameters arrive in a fixed order. Since all have one type, a swapped
     * argument would compile and bind the wrong view.
     */
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView valueText5;
    @NonNull
    public final TextView valueText6;
    @NonNull
    public final TextView valueText7;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding for observable registration.
     */
    protected DeviceCurtainFourBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , RadioButton modeRadio
        , FrameLayout leftLayout
        , FrameLayout centerLayout
        , FrameLayout rightLayout
        , FrameLayout bottomLayout
        , FrameLayout extraLayout
        , RadioButton secondRadio
        , ImageView iconLeft
        , ImageView iconCenter
        , ImageView iconRight
        , ConstraintLayout topLayout
        , ConstraintLayout bottomRowLayout
        , SeekBar seekBar
        , RadioGroup modeGroup
        , SeekBar seekBar2
        , TextView valueText1
        , TextView valueText2
        , TextView valueText3
        , TextView valueText4
        , TextView valueText5
        , TextView valueText6
        , TextView valueText7
    ) {
        // Java requires this call first, so the final view fields can only be assigned after the
        // base class has set up the root.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.modeRadio = modeRadio;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.secondRadio = secondRadio;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.topLayout = topLayout;
        this.bottomRowLayout = bottomRowLayout;
        this.seekBar = seekBar;
        this.modeGroup = modeGroup;
        this.seekBar2 = seekBar2;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
    }

    /**
     * Returns the stored value, which may be null, and never unboxes it.
     */
    public Boolean getChecked() {
        return checked;
    }

    /**
     * Implementations store the argument, which may be null, into device and decide when the views
     * pick it up.
     */
    public abstract void setDevice(@Nullable Device Device);
    /**
     * Subclasses decide how a null value is shown.
     */
    public abstract void setChecked(@Nullable Boolean Checked);

}
