/*
 * Abstract binding base for a region row. The constructor hands setup to ViewDataBinding and
 * stores a frame container, an icon and two text views in final fields, while the Region stays for
 * subclasses to fill.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Region;

/**
 * Base for the region picker row; the container is a FrameLayout, so code that casts it may rely
 * on that.
 */
public abstract class ItemRoomManageBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView detailText;
    /**
     * Null until a subclass assigns it.
     */
    protected Region region;

    protected ItemRoomManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, ImageView icon, TextView nameText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
