/*
 * Holds final references to the views of a screen built around a refreshable list, a button, a
 * check box, a divider, two texts and a footer, and carries the AddSceneFragment the layout uses.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores every other view as given; a subclass must implement setFragment.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ut.smarthome.v3.ui.smart.AddSceneFragment;

public abstract class AddSceneBinding extends ViewDataBinding {
    public final View root;

    public final RecyclerView list;

    public final SwipeRefreshLayout refresh;

    public final Button button;

    public final CheckBox checkBox;

    public final View divider;

    public final TextView emptyText;

    public final TextView hintText;

    public final View footer;

    /**
     * Stays null until a subclass's setFragment stores a fragment here.
     */
    protected AddSceneFragment mFragment;

    /**
     * The root parameter is a view kept in the field of that name, separate from _root, which goes
     * to ViewDataBinding.
     */
    protected AddSceneBinding(Object _bindingComponent, View _root, int _localFieldCount, View root,
            RecyclerView list, SwipeRefreshLayout refresh, Button button, CheckBox checkBox, View divider,
            TextView emptyText, TextView hintText, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.list = list;
        this.refresh = refresh;
        this.button = button;
        this.checkBox = checkBox;
        this.divider = divider;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.footer = footer;
    }

    public abstract void setFragment(AddSceneFragment fragment);
}
