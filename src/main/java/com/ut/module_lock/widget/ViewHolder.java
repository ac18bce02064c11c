/*
 * Caches a row view and its child lookups; the holder stores itself as the root's tag so obtain
 * can recover it from a recycled convertView.
 */
package com.ut.module_lock.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private View root = null;
    private SparseArray<View> views = null;

    public ViewHolder(Context context, View convertView, int layoutRes) {
        views = new SparseArray<>();
        root = View.inflate(context, layoutRes, null);
        root.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, int layoutRes){
        if (convertView == null) {
            return new ViewHolder(context, convertView, layoutRes);
        } else {
            // Assumes convertView was made by this class: layoutRes is not checked on reuse, and
            // any other tag causes a ClassCastException.
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getRoot(){
        return root;
    }

    public <T extends View> T findCachedView(int resId) {
        View view = views.get(resId);
        // A missing id stores null, which reads back as null, so that lookup repeats on each call.
        if (view == null) {
            view = root.findViewById(resId);
            views.put(resId, view);
        }

        return (T) view;
    }
}
