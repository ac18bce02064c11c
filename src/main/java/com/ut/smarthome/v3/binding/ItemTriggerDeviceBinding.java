/*
 * Abstract holder for the views of a trigger-device item. The constructor stores six views that a
 * subclass found in the inflated layout. The protected selected value is left for the subclass to
 * write and to read when it binds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for three icons, a title and a subtitle inside itemLayout.
 */
public abstract class ItemTriggerDeviceBinding extends ViewDataBinding {

    /**
     * Boxed Boolean with no setter declared here, so it stays null unless a subclass assigns it.
     */
    protected Boolean selected;

    /**
     * The subclass call fixes the argument order, taking each view from its bindings array. The
     * three ImageViews share a type, so swapped arguments would still compile but wire the wrong
     * icons.
     */
    protected ItemTriggerDeviceBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconOne,
            ConstraintLayout itemLayout, ImageView iconTwo, ImageView iconThree, TextView titleText,
            TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.itemLayout = itemLayout;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final ImageView iconOne;
    public final ConstraintLayout itemLayout;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView titleText;
    public final TextView subtitleText;
}
