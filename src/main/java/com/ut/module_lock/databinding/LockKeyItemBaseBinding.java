/*
 * Abstract binding for one lock list row. The constructor stores six row views in public final
 * fields, and the subclass fills them from the LockKey held in key.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;

/**
 * Views of a lock list row that the bound subclass fills from key.
 */
public abstract class LockKeyItemBaseBinding extends ViewDataBinding {

    protected LockKeyItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivTouch, TextView tvElectricity, TextView tvKeyType
        , TextView tvName, TextView tvStatus, TextView tvLockType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.touchIcon = ivTouch;
        this.electricityText = tvElectricity;
        this.keyTypeText = tvKeyType;
        this.nameText = tvName;
        this.statusText = tvStatus;
        this.lockTypeText = tvLockType;
    }

    /**
     * The field is protected and has no setter here, so only subclasses assign and read it. It is
     * null until they do.
     */
    protected LockKey key;

    public final ImageView touchIcon;

    public final TextView electricityText;

    public final TextView keyTypeText;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView lockTypeText;
}
