/*
 * Adapts a private copy of a list for an AdapterView. getView obtains a ViewHolder, reusing the
 * one tagged on convertView, and hands it with the item to the subclass's convert, which fills the
 * row.
 */
package com.ut.module_lock.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();
    private Context context = null;
    private int layoutRes = 0;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        // Copies the elements, so later changes to the caller's list are not seen; a null list
        // makes addAll throw NullPointerException.
        this.items.addAll(items);
        this.layoutRes = layoutRes;
    }

    /**
     * Returns the internal list itself; changes made through it need notifyDataSetChanged to
     * refresh the view.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(context, convertView, layoutRes);
        convert(holder, position, items.get(position));
        return holder.getRoot();
    }

    public abstract void convert(ViewHolder viewHolder, int position, T item);

}
