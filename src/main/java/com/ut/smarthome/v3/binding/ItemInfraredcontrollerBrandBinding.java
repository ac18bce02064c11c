/*
 * Abstract base for a brand row that stores the two TextViews handed in by the subclass and the
 * bound Brand, which subclasses assign and getBrand reads back.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Brand;

/**
 * Base binding for one brand row with a name and a code text.
 */
public abstract class ItemInfraredcontrollerBrandBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView codeText;
    protected Brand mBrand;

    /**
     * nameText and codeText are assigned before the subclass constructor body runs, so it can
     * clear their tags right after super returns.
     */
    protected ItemInfraredcontrollerBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
    }

    /**
     * Returns null until the brand field is set, since nothing in this class assigns it.
     */
    public Brand getBrand() {
        return mBrand;
    }
}
