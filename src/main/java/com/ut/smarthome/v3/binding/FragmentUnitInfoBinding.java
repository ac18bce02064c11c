/*
 * Abstract binding base that holds one LinearLayout container, given by a subclass constructor and
 * fixed after the base ViewDataBinding setup.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentUnitInfoBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected FragmentUnitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
    ) {
        // The container is assigned only after the base setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
