/*
 * Gives the home screen typed, final references to its views, among them an app bar, a nested
 * scroll layout, two pull-to-refresh areas, two recycler lists, check boxes, images and text. A
 * subclass passes every view in through the constructor, and each field is set exactly once there.
 * The subclass must also implement setPage, which receives the screen's HomeViewModel. Because the
 * fields are final, the set of views a binding points at cannot change after construction.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ut.smarthome.v3.ui.home.HomeViewModel;
import com.ut.smarthome.v3.ui.home.NestedSceneScrollLayout;

public abstract class HomePageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CheckBox checkOne;
    @NonNull
    public final CheckBox checkThree;
    @NonNull
    public final CheckBox checkTwo;
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final RecyclerView listOne;
    @NonNull
    public final RecyclerView listTwo;
    @NonNull
    public final NestedSceneScrollLayout nestedScroll;
    @NonNull
    public final SmartRefreshLayout refreshOne;
    @NonNull
    public final SmartRefreshLayout refreshTwo;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Parameter order differs from field declaration order, and several parameters share a type
     * (seven ImageViews, four TextViews), so a caller that swaps two of them still compiles but
     * wires each field to the wrong view.
     */
    protected HomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppBarLayout appBar, NestedSceneScrollLayout nestedScroll,
        CheckBox checkOne, CheckBox checkTwo, CheckBox checkThree, FrameLayout frameOne,
        FrameLayout frameTwo, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
        ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView weatherIcon,
        LinearLayout contentPanel, SmartRefreshLayout refreshOne, SmartRefreshLayout refreshTwo,
        RecyclerView listOne, RecyclerView listTwo, TextView textOne, TextView textTwo,
        TextView textThree, TextView textFour) {
        // The superclass is built first, then each final field is assigned once, as the final
        // modifier demands.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.nestedScroll = nestedScroll;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.weatherIcon = weatherIcon;
        this.contentPanel = contentPanel;
        this.refreshOne = refreshOne;
        this.refreshTwo = refreshTwo;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * The annotation allows null, so an implementation has to cope with the model being cleared,
     * not only set.
     */
    public abstract void setPage(@Nullable HomeViewModel page);
}
