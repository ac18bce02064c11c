/*
 * Exposes a search field, two lists and a divider as final fields and keeps a nullable keyword
 * string for a subclass to use. The constructor stores the views after the base ViewDataBinding
 * call. The keyword is only written through the abstract setKeyword, so how it reaches the views
 * depends on the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for search input with a result list and a history list, bound to a keyword string.
 */
public abstract class FragmentInfraredcontrollerSelectBrandBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputField;
    /**
     * Both lists share a type, so their argument order alone tells them apart.
     */
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final View divider;
    /**
     * Protected and not final, so the subclass's setKeyword can write it directly.
     */
    @Nullable
    protected String keyword;

    protected FragmentInfraredcontrollerSelectBrandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputField, RecyclerView resultList, RecyclerView historyList, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.resultList = resultList;
        this.historyList = historyList;
        this.divider = divider;
    }
    /**
     * Null is allowed; keyword stays null until set.
     */
    public abstract void setKeyword(@Nullable String keyword);

}
