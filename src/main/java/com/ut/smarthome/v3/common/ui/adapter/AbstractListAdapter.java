/*
 * Abstract base for BaseAdapter list adapters that makes each subclass supply its own row count
 * and row views.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AbstractListAdapter<T> extends BaseAdapter {

    @Override
    public abstract int getCount();

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
