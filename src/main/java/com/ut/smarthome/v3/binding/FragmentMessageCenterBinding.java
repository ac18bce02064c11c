/*
 * Base data-binding class that exposes eight views of a message screen as public final fields,
 * filled once by the constructor from the subclass's super call. It declares no binding variable
 * or setter, so it only gives typed access to those views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed screen with a toolbar, icons, titles, a TabLayout and a ViewPager2.
 */
public abstract class FragmentMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The title comes before the subtitle in this constructor.
     */
    protected FragmentMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIcon, ImageView addIcon, ImageView searchIcon, TabLayout tabLayout,
        Toolbar toolbar, TextView titleText, TextView subtitleText, ViewPager2 viewPager) {
        // backIcon precedes addIcon among the parameters although the fields are declared the
        // other way round. The subclass must pass views in parameter order, and swapping two
        // ImageViews or two TextViews would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.addIcon = addIcon;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
