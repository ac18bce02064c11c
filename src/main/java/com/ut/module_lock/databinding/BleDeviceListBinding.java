/*
 * Holds the views of a screen that lists devices: a list view inside a swipe-refresh container, an
 * empty-state view, a progress view and an included view. The constructor takes each view and
 * keeps it in a public final field that callers read directly.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BleDeviceListBinding extends ViewDataBinding {
    public final View emptyViewList;

  // views
    public final ListView lvBleDevice;
    public final View progressBarGreen;
    public final SwipeRefreshLayout swfBleDevice;
    public final View include;

    /**
     * Passes the binding component, root view and observable field count to ViewDataBinding before
     * it stores the views.
     */
    protected BleDeviceListBinding(Object bindingComponent, View root, int localFieldCount
        , View emptyViewList, View include, android.widget.ListView lvBleDevice
        , View progressBarGreen, SwipeRefreshLayout swfBleDevice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyViewList = emptyViewList;
        this.include = include;
        this.lvBleDevice = lvBleDevice;
        this.progressBarGreen = progressBarGreen;
        this.swfBleDevice = swfBleDevice;
    }

}
