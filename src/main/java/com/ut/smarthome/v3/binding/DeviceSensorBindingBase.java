/*
 * Declares the base binding for the device detail screen. It receives the already-located views
 * from a subclass constructor, exposes them as final typed fields, and keeps the Device a subclass
 * stores through setDevice. The fields are assigned once, after the superclass constructor, and
 * never change afterwards.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;

/**
 * Base binding for the device detail screen: app bar, icon row, group, swipe layout, list and
 * switch.
 */
public abstract class DeviceSensorBindingBase extends ViewDataBinding {

    /**
     * This is null until setDevice is called; it is protected so the subclass implementing
     * setDevice can store it.
     */
    protected Device device;
    /**
     * The argument order must match how subclasses index the collected views; two adjacent
     * ImageViews swapped here would compile and still bind to the wrong icons.
     */
    protected DeviceSensorBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , ImageView backIcon
            , ImageView moreIcon
            , ImageView editIcon
            , ImageView deleteIcon
            , ImageView shareIcon
            , ImageView addIcon
            , ImageView refreshIcon
            , ImageView helpIcon
            , Group groupView
            , LinearLayout contentLayout
            , LinearLayout footerLayout
            , SwipeToLoadLayout swipeLayout
            , ImageView logoIcon
            , View dividerView
            , RecyclerView recyclerView
            , TextSwitch switchView
            ) {
        // Fields are assigned only after super, where the base binding registers the root.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.shareIcon = shareIcon;
        this.addIcon = addIcon;
        this.refreshIcon = refreshIcon;
        this.helpIcon = helpIcon;
        this.groupView = groupView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.swipeLayout = swipeLayout;
        this.logoIcon = logoIcon;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.switchView = switchView;
    }
    /**
     * The fields are declared below the constructor, but Java assigns them in it; being final,
     * each must be set exactly once there.
     */
    public final AppBarLayout appBar;
    public final ImageView backIcon;

    public final ImageView moreIcon;

    public final ImageView editIcon;

    public final ImageView deleteIcon;

    public final ImageView shareIcon;
    public final ImageView addIcon;
    public final ImageView refreshIcon;
    public final ImageView helpIcon;
    /**
     * groupView is a constraint Group, so its visibility applies to all the views it references.
     */
    public final Group groupView;
    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Only the reference is held; no listener is attached in this class.
     */
    public final SwipeToLoadLayout swipeLayout;

    public final ImageView logoIcon;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View dividerView;
    /**
     * No adapter or layout manager is set in this class.
     */
    public final RecyclerView recyclerView;
    /**
     * Only the reference to this app widget is kept here.
     */
    public final TextSwitch switchView;

    /**
     * The subclass stores the Device and requests a rebind.
     */
    public abstract void setDevice(Device Device);
}
