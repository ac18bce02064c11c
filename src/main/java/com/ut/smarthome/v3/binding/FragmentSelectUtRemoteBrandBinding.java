/*
 * Abstract base that stores a search input, two lists and an empty view in final public fields. It
 * also holds a keyword string that only a subclass's setKeyword can change. The subclass decides
 * how the keyword reaches the views in its execution pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a search screen with an input field, result and history lists and an empty
 * view, bound to a keyword string.
 */
public abstract class FragmentSelectUtRemoteBrandBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final RecyclerView historyList;
    public final View emptyView;
    /**
     * The keyword may be null until setKeyword is called.
     */
    protected String mKeyword;

    protected FragmentSelectUtRemoteBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, RecyclerView resultList, RecyclerView historyList, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.historyList = historyList;
        this.emptyView = emptyView;
    }

    /**
     * Implemented by the subclass; nothing here rejects a null or empty keyword.
     */
    public abstract void setKeyword(String item);
}
