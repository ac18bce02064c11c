/*
 * Abstract holder for the four views of a card item: a flexbox of tags, an icon, a title and the
 * card itself. It declares no variables, and the subclass decides which bindings slot feeds each
 * field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base for a card holding a flexbox of tags, an icon and a title.
 */
public abstract class ItemUnitBinding extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout tagLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CardView card;

    /**
     * The fields are final and set only here, so the subclass must pass every view in this order
     * in its super call.
     */
    protected ItemUnitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout tagLayout, ImageView icon, TextView titleView, CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        this.icon = icon;
        this.titleView = titleView;
        this.card = card;
    }

}
