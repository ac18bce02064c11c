/*
 * Holds the views of a refreshable list screen so that a concrete binding can hand them over once
 * and callers can reach each view by field instead of looking it up by id. There are no bindable
 * variables; the class only stores the eight views passed to its constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * List screen with an app bar, back, more and share buttons, a refresh layout wrapping a
 * RecyclerView, and an empty state.
 */
public abstract class DeviceGateMagnetDetectorBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView emptyIcon;
    /**
     * emptyView is typed as a plain View, so any view type can serve as the empty-state container.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final SwipeToLoadLayout refreshLayout;
    @NonNull
    public final ImageView shareButton;

    /**
     * The order of the constructor arguments differs from the order of the fields. Subclasses must
     * pass views in this parameter order.
     */
    protected DeviceGateMagnetDetectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView backButton, ImageView moreButton, ImageView shareButton,
        SwipeToLoadLayout refreshLayout, ImageView emptyIcon, View emptyView,
        RecyclerView messageList) {
        // Fields are assigned only after super returns, and each is final, so none can be
        // reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.refreshLayout = refreshLayout;
        this.emptyIcon = emptyIcon;
        this.emptyView = emptyView;
        this.messageList = messageList;
    }
}
