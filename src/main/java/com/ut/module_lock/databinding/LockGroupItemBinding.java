/*
 * Exposes the CheckBox of a lock group item and holds the LockGroup whose name the subclass shows
 * on it; mLockGroup stays null until set.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockGroup;

public abstract class LockGroupItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    protected LockGroup mLockGroup;

    protected LockGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
