/*
 * Abstract binding that holds only a single button passed in by the subclass constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindCameraBinding extends ViewDataBinding {
    public final android.widget.Button button;

    protected FragmentBindCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and assigned once, so the field keeps this button for the binding's life.
        this.button = button;
    }
}
