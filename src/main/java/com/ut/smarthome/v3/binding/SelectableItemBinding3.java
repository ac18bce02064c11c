package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a selectable item with icon, nested list, container, checkbox and two texts.
 */
public abstract class SelectableItemBinding3 extends ViewDataBinding {

    protected SelectableItemBinding3(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , RecyclerView recyclerView
            , LinearLayout containerLayout
            , CheckBox checkBox
            , TextView titleView
            , TextView subtitleView
            ) {
        // Fields follow the constructor order; a subclass must pass its collected views in that
        // exact order, because two TextViews swapped would still compile.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final LinearLayout containerLayout;
    public final CheckBox checkBox;

    public final TextView titleView;

    public final TextView subtitleView;
}
