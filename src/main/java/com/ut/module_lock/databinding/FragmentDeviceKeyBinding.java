/*
 * Declares the two view fields of the device key screen, the constraint root and the key list,
 * which a generated subclass casts from the view tree and hands to this constructor to assign
 * once.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the device key list layout; it holds the root and the list view.
 */
public abstract class FragmentDeviceKeyBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ListView deviceKeyList;

    protected FragmentDeviceKeyBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ListView listView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.deviceKeyList = listView;
    }
}
