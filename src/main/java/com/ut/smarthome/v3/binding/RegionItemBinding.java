/*
 * Abstract data-binding base that exposes an icon ImageView and a label TextView, both final and
 * set by the constructor, plus a protected Region field for subclasses.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Region;

public abstract class RegionItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    protected Region region;

    protected RegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
