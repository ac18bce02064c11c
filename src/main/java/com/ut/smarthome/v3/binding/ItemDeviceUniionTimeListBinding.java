/*
 * Keeps references to the views of a device card and the Device it shows. A subclass hands the
 * nine views to the constructor in a fixed order and assigns device itself, and getDevice only
 * reads that field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ScaleView;

/**
 * Abstract binding for a device card. It has two card containers, three icons, a ScaleView and
 * three texts.
 */
public abstract class ItemDeviceUniionTimeListBinding extends ViewDataBinding {

    /**
     * cardOne and cardTwo are the two card containers. Every view field is final and set once in
     * the constructor.
     */
    public final ConstraintLayout cardOne;
    public final ImageView iconOne;
    public final ConstraintLayout cardTwo;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ScaleView scaleView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    /**
     * Protected and not final so a subclass can assign it. No method here writes it.
     */
    protected Device device;

    /**
     * The arguments are positional and map one-to-one to the fields assigned below. Reordering the
     * parameters silently swaps views.
     */
    protected ItemDeviceUniionTimeListBinding(Object _bindingComponent, View _root,int _localFieldCount
            ,ConstraintLayout first,ImageView one,ConstraintLayout second,
                                 ImageView two,ImageView three,ScaleView scaleView,TextView textOne, TextView textTwo,TextView textThree) {
        // The count passed up tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = first;
        this.iconOne = one;
        this.cardTwo = second;
        this.iconTwo = two;
        this.iconThree = three;
        this.scaleView = scaleView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * Returns null until a subclass has assigned a device.
     */
    public Device getDevice() {
        return device;
    }
}
