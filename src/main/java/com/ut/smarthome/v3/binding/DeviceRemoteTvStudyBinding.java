/*
 * Declares the base binding for a remote control layout. It holds five plain views, the root
 * ConstraintLayout and twelve icon views, all passed in by the subclass from its mapped view
 * array. There is no bound variable, so the class only gives callers typed access to these views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the remote control layout: five plain views and twelve icons, with no bound
 * variable and no abstract setter.
 */
public abstract class DeviceRemoteTvStudyBinding extends ViewDataBinding {
    /**
     * These are typed as plain View, so callers needing a specific widget type must cast. The
     * subclass fills them from the slots mapped to the btn_ ids.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    /**
     * The root is passed in rather than looked up here; the subclass casts slot 0, the layout
     * root, into it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The icon fields are filled from slots in an order that differs from the numbering in their
     * names, so iconOne is not the first mapped image. Check the subclass constructor before
     * relying on a position.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView iconEight;
    public final ImageView iconNine;
    public final ImageView iconTen;
    public final ImageView iconEleven;
    public final ImageView iconTwelve;

    /**
     * The arguments follow the order of the parameters, which is five views, then the root layout,
     * then icons one to twelve; a mismatch would put a view in the wrong field.
     */
    protected DeviceRemoteTvStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstView, View secondView, View thirdView, View fourthView, View fifthView, ConstraintLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen, ImageView iconEleven, ImageView iconTwelve) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
    }
}
