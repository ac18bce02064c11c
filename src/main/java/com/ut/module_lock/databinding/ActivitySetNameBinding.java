/*
 * Declares the base binding that exposes an input field, a view and a text view as public final
 * fields. All three are assigned once from the subclass's constructor arguments.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the search bar views: the input field, a clear icon and a search button.
 */
public abstract class ActivitySetNameBinding extends ViewDataBinding {
    public final com.ut.commoncomponent.ClearEditText editText;

    /**
     * Arguments are positional: editSearch becomes editText, ivClear becomes clearIcon and
     * searchBtn becomes searchButton.
     */
    protected ActivitySetNameBinding(Object bindingComponent, View root, int localFieldCount
        , com.ut.commoncomponent.ClearEditText editSearch, View ivClear, android.widget.TextView searchBtn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editSearch;
        this.clearIcon = ivClear;
        this.searchButton = searchBtn;
    }

    public final View clearIcon;

    public final android.widget.TextView searchButton;

}
