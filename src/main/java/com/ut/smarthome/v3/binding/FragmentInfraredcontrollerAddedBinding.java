/*
 * Keeps four views of an inflated layout as public final fields so calling code can reach them
 * without looking them up. The constructor passes the binding component, root and observable-field
 * count to ViewDataBinding, then stores the views a concrete subclass hands it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a list with a title, a container and an empty view; showing the empty view or the
 * list is left to calling code, as nothing here binds it.
 */
public abstract class FragmentInfraredcontrollerAddedBinding extends ViewDataBinding {
    public final View emptyView;
    public final LinearLayout container;
    public final RecyclerView deviceList;
    public final TextView titleText;

    /**
     * Arguments are stored exactly as given, with no null checks, so a subclass passing null
     * leaves that field null.
     */
    protected FragmentInfraredcontrollerAddedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View emptyView
            , LinearLayout container
            , RecyclerView deviceList
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.container = container;
        this.deviceList = deviceList;
        this.titleText = titleText;
    }
}
