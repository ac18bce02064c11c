/*
 * Declares a binding base for a layout of seven icons, six buttons, ten labels and one divider
 * view, all exposed as final public fields. Its subclass finds the views by id, picks each one
 * from a slot of its array and passes them here in parameter order. The constructor copies them
 * one to one into the fields. No variable is declared, so the fields are the whole public surface.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a grid of icons, buttons and labels. It has no variables; the views are only
 * exposed.
 */
public abstract class DeviceRemoteTvBoxBinding extends ViewDataBinding {

    /**
     * The parameter named view is stored as divider. The order of this long list must match what
     * the subclass passes, because many of the parameters share a type.
     */
    protected DeviceRemoteTvBoxBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconFirst, ImageView iconSecond, View view, ImageView iconThird, ImageView iconFourth, Button buttonFirst, Button buttonSecond, Button buttonThird, Button buttonFourth, ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh, Button buttonFifth, Button buttonSixth, TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth, TextView labelFifth, TextView labelSixth, TextView labelSeventh, TextView labelEighth, TextView labelNinth, TextView labelTenth) {
        // localFieldCount comes from the subclass, which passes 0.
        super(bindingComponent, root, localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        // Only the divider is a plain View, so a view of any type would be accepted here.
        this.divider = view;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.buttonFifth = buttonFifth;
        this.buttonSixth = buttonSixth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.labelNinth = labelNinth;
        this.labelTenth = labelTenth;
    }

    /**
     * The fields are declared after the constructor, but as final fields each is assigned exactly
     * once in it.
     */
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final View divider;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    /**
     * buttonFirst to buttonSixth are all Button, so the constructor's parameter order is the only
     * link between each field and its view.
     */
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final Button buttonFourth;
    public final ImageView iconFifth;
    public final ImageView iconSixth;
    public final ImageView iconSeventh;
    public final Button buttonFifth;
    public final Button buttonSixth;
    /**
     * labelFirst to labelTenth are all TextView and are wired by position in the same way.
     */
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView labelNinth;
    public final TextView labelTenth;
}
