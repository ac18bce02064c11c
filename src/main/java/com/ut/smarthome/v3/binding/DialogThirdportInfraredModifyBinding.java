/*
 * Abstract binding exposing six views, four TextViews, a Button and an ImageView, plus a String
 * variable content. A subclass maps the views from its layout, passes them in the constructor's
 * order, then implements setContent. Field names follow parameter position, not layout order, so
 * which view is textFirst depends on the slot the subclass passes first.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four texts, a button and an icon, with a single String content variable.
 */
public abstract class DialogThirdportInfraredModifyBinding extends ViewDataBinding {

    public final TextView textFirst;
    public final TextView textSecond;
    public final Button buttonAction;
    public final ImageView imageIcon;
    public final TextView textThird;
    public final TextView textFourth;
    /**
     * The subclass reads this when it rebinds; the base never does.
     */
    protected String content;

    /**
     * Order is first text, second text, button, icon, third text, fourth text. A subclass passing
     * slots out of this order puts the wrong view in a field, or fails at its own cast where the
     * types differ.
     */
    protected DialogThirdportInfraredModifyBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textFirst
            , TextView textSecond
            , Button buttonAction
            , ImageView imageIcon
            , TextView textThird
            , TextView textFourth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.buttonAction = buttonAction;
        this.imageIcon = imageIcon;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    /**
     * Implementations store the content and request a rebind; a null value is left to the subclass
     * to handle.
     */
    public abstract void setContent(String content);

}
