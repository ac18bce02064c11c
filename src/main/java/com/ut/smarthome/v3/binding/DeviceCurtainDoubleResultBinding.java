/*
 * Abstract binding for a result card that holds two nested IncludeCurtainBinding items alongside
 * its own root layout, three icons and three texts. The constructor stores the views and registers
 * both nested bindings as contained, so work on this card also reaches them. The view model sits
 * in a protected field that only subclasses fill through setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

/**
 * Card with two included seek-bar items, three icons and three texts, bound to a
 * DoubleCurtainResult.
 */
public abstract class DeviceCurtainDoubleResultBinding extends ViewDataBinding {
    /**
     * firstItem and secondItem are bindings in their own right, not views, so they keep their own
     * state and are invalidated and executed through their own methods.
     */
    @NonNull
    public final IncludeCurtainBinding firstItem;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconMiddle;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCurtainBinding secondItem;
    protected DoubleCurtainResult mViewModel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;

    /**
     * _localFieldCount goes unchanged to the base class. Each included binding is registered right
     * after its field is assigned, since setContainedBinding reads that field.
     */
    protected DeviceCurtainDoubleResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, IncludeCurtainBinding firstItem, IncludeCurtainBinding secondItem,
        ImageView iconLeft, ImageView iconMiddle, ImageView iconRight, TextView titleText,
        TextView subtitleText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        // Registers the included binding so it takes part in this binding's lifecycle and
        // pending-binding checks.
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        // Same registration for the second included item. Without it, that item would not be
        // rebound with this card.
        setContainedBinding(this.secondItem);
        this.iconLeft = iconLeft;
        this.iconMiddle = iconMiddle;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Null is accepted. The subclass decides what each view shows in that case.
     */
    public abstract void setViewModel(@Nullable DoubleCurtainResult viewModel);
}
