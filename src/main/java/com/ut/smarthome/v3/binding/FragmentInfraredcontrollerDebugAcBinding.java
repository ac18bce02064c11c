/*
 * Declares the twenty-one views of a detail page as non-null final fields, which a subclass fills
 * through one long protected constructor. The constructor passes the component, root and
 * observable-field count to ViewDataBinding and then stores each view in parameter order. That
 * order groups the fields differently from their declarations; for example, tagLayout comes
 * between imageFive and imageSix. No variables or setters are declared, so all content shown on
 * these views is set by calling code.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Device detail page with an arc progress, nine images, a flexbox of tags, two frames, five texts
 * and two dividers.
 */
public abstract class FragmentInfraredcontrollerDebugAcBinding extends ViewDataBinding {
    @NonNull
    public final ArcProgress arcProgress;
    @NonNull
    public final ImageView imageEight;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageNine;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageSeven;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FlexboxLayout tagLayout;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Many parameters share a type, so a mistake in argument order compiles fine but binds the
     * wrong view.
     */
    protected FragmentInfraredcontrollerDebugAcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ArcProgress arcProgress, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
        ImageView imageFour, ImageView imageFive, FlexboxLayout tagLayout, ImageView imageSix,
        ImageView imageSeven, ImageView imageEight, FrameLayout frameOne, FrameLayout frameTwo,
        ImageView imageNine, TextView textOne, TextView textTwo, TextView textThree,
        TextView textFour, TextView textFive, ConstraintLayout contentLayout, View dividerOne,
        View dividerTwo) {
        // Assignments follow the parameter list. Reordering these lines changes nothing, but
        // reordering the parameters would need matching changes in every subclass's super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.arcProgress = arcProgress;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.tagLayout = tagLayout;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageNine = imageNine;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.contentLayout = contentLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }


}
