/*
 * Abstract base that stores six views of a searchable list screen in final public fields assigned
 * once by a subclass constructor: a search input, a back button, a list, a toolbar and two texts.
 * Dirty tracking and execution are left to the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list under a toolbar with a search input, a back button, a title and a subtitle. It
 * has no variables.
 */
public abstract class FragmentSelectBrandModelBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageButton backButton;
    /**
     * No adapter or layout manager is set here, so the list stays empty until other code
     * configures it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * The title and subtitle are both TextViews, so only their position tells them apart.
     */
    protected FragmentSelectBrandModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchInput, ImageButton backButton, RecyclerView recyclerView, Toolbar toolbar
        , TextView titleView, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
