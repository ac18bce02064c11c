/*
 * Abstract base that keeps four views in final public fields assigned once by a subclass
 * constructor: an action button, a flexbox of tags, a list and a title. The fields are declared
 * after the constructor, which Java allows because each is assigned exactly once there.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding that only exposes the action button, tag flexbox, item list and title. It declares
 * no variables or setters.
 */
public abstract class FragmentSelectLocalCityBinding extends ViewDataBinding {

    /**
     * Each view is kept exactly as passed, matched by parameter position.
     */
    protected FragmentSelectLocalCityBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
            FlexboxLayout tagContainer, RecyclerView itemList, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.tagContainer = tagContainer;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    public final Button actionButton;
    public final FlexboxLayout tagContainer;
    /**
     * The list gets no adapter here, so other code must attach one before it shows items.
     */
    public final RecyclerView itemList;
    public final TextView titleText;
}
