/*
 * Holds the single name text view of a navigation item, plus the protected navi variable that the
 * implementation reads to set that text.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NaviItemBinding extends ViewDataBinding {
  // variables
    protected com.ut.module_lock.entity.Navi navi;

    protected NaviItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = textView;
    }

    public final android.widget.TextView nameText;

}
