/*
 * Declares the abstract holder for a form with a search input, a list inside a nested scroll view,
 * an icon, a text view and a button, each kept in a public final field assigned once in the
 * constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a searchable list: search input, list in a nested scroll view, an empty-state
 * text and a button.
 */
public abstract class FragmentCreateSmartHomeBinding extends ViewDataBinding {

    public final Button button;

    public final EditText searchInput;

    public final ImageView iconView;

    public final LinearLayout listLayout;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    /**
     * Text shown when the list has no entries.
     */
    public final TextView emptyView;

    /**
     * The generated subclass passes the views in this parameter order, not in slot order, so each
     * cast there must pair with the parameter of the same type here.
     */
    protected FragmentCreateSmartHomeBinding(Object bindingComponent, View root, int localFieldCount, Button button, EditText searchInput, ImageView iconView, LinearLayout listLayout, RecyclerView recyclerView, NestedScrollView scrollView, TextView emptyView) {

        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
    }
}
