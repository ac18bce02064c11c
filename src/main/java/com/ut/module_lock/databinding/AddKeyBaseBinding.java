/*
 * Holds typed, non-null references to the views of the add-key screen: a name edit text, an image,
 * a tab layout with a view pager, three text views and two plain views. A subclass finds these
 * views and passes them up through the protected constructor. The constructor stores each one once
 * in a final field, and callers then read the fields directly.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AddKeyBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.view.View secondaryView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Takes the views in a fixed parameter order, and the subclass decides which mapped slot fills
     * each parameter, so any reordering here must be matched there. The first three arguments go
     * straight to ViewDataBinding.
     */
    protected AddKeyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        , android.widget.ImageView imageView
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View view
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.view.View secondaryView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.view = view;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.secondaryView = secondaryView;
        this.viewPager = viewPager;
    }
}
