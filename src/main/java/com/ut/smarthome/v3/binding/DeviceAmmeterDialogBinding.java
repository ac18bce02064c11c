/*
 * Declares an abstract binding that keeps six views of a list screen in public final fields
 * assigned once by the constructor, from the AppBarLayout down to the RecyclerView and a title
 * TextView. Only a subclass writes the device field, through setDevice. This class passes the
 * binding component, root and local field count on to ViewDataBinding and does nothing else with
 * them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.base.model.Device;

/**
 * View holder for a device list screen with an app bar, title and a swipe-to-load wrapper around
 * the list.
 */
public abstract class DeviceAmmeterDialogBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout frameLayout;

    public final LinearLayout linearLayout;

    public final SwipeToLoadLayout swipeLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    /**
     * Set through setDevice in the concrete binding, which decides how it reaches the views.
     */
    protected Device device;

    protected DeviceAmmeterDialogBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout frameLayout, LinearLayout linearLayout, SwipeToLoadLayout swipeLayout, RecyclerView recyclerView, TextView titleView) {

        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Nothing here rules out null; whether a null device is accepted is decided by the
     * implementing binding.
     */
    public abstract void setDevice(Device Device);
}
