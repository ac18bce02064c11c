/*
 * Declares the abstract binding base for a four-curtain result panel. A subclass locates every
 * view and included binding and passes them to the constructor, which stores them in public final
 * fields and registers the four includes as child bindings. The subclass then implements
 * setViewModel and the rebinding logic, reading the protected viewModel field. Because the
 * constructor arguments are positional, a caller must pass the views in exactly this order.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.FourCurtainResult;

/**
 * Holds a radio group, icons, texts and four included IncludeCurtainBinding layouts, all bound to a
 * FourCurtainResult.
 */
public abstract class DeviceCurtainFourResultBinding extends ViewDataBinding {

    public final IncludeCurtainBinding includeFirst;
    public final IncludeCurtainBinding includeSecond;
    public final ConstraintLayout rootLayout;
    public final RadioButton radioOn;
    public final RadioButton radioOff;
    public final ImageView iconOn;
    public final ImageView iconOff;
    public final ImageView iconCheck;
    public final RadioGroup radioGroup;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textValue;
    public final IncludeCurtainBinding includeThird;
    public final IncludeCurtainBinding includeFourth;
    /**
     * Stays null until setViewModel runs. The subclass reads it on each binding pass, so bound
     * expressions must allow for it being absent.
     */
    protected FourCurtainResult viewModel;

    /**
     * Parameters are positional, and several share a type. Two same-typed arguments in swapped
     * places still compile but end up in the wrong fields.
     */
    protected DeviceCurtainFourResultBinding(Object bindingComponent, View root, int localFieldCount
            , IncludeCurtainBinding includeFirst
            , IncludeCurtainBinding includeSecond
            , ConstraintLayout rootLayout
            , RadioButton radioOn
            , RadioButton radioOff
            , ImageView iconOn
            , ImageView iconOff
            , ImageView iconCheck
            , RadioGroup radioGroup
            , TextView textTitle
            , TextView textSubtitle
            , TextView textValue
            , IncludeCurtainBinding includeThird
            , IncludeCurtainBinding includeFourth
    ) {
        // Java requires the parent constructor to run first. localFieldCount fixes how many
        // observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.includeFirst = includeFirst;
        // Registering each included binding lets this binding's lifecycle and rebinds reach the
        // included layout too.
        setContainedBinding(this.includeFirst);
        this.includeSecond = includeSecond;
        setContainedBinding(this.includeSecond);
        this.rootLayout = rootLayout;
        this.radioOn = radioOn;
        this.radioOff = radioOff;
        this.iconOn = iconOn;
        this.iconOff = iconOff;
        this.iconCheck = iconCheck;
        this.radioGroup = radioGroup;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textValue = textValue;
        this.includeThird = includeThird;
        setContainedBinding(this.includeThird);
        this.includeFourth = includeFourth;
        setContainedBinding(this.includeFourth);
    }

    /**
     * The view model field is protected; a subclass sets it and applies it to the included
     * bindings.
     */
    public abstract void setViewModel(FourCurtainResult viewModel);

}
