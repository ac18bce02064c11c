/*
 * Abstract data-binding base for a titled block, holding the enclosing ConstraintLayout and its
 * title TextView. It declares no variables; subclasses pass in both views, which are stored as
 * final fields.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView titleView;

    protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
    }

}
