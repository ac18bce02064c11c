/*
 * Abstract data-binding holder for a layout showing one device category tab: it keeps the bound
 * DeviceCategoryTab and the title TextView passed in by a concrete subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.DeviceCategoryTab;

public abstract class DeviceCategoryTabBinding extends ViewDataBinding {

    protected DeviceCategoryTab tab;

    public final TextView tabTitle;

    protected DeviceCategoryTabBinding(Object bindingComponent, View root, int localFieldCount, TextView tabTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tabTitle = tabTitle;
    }
}
