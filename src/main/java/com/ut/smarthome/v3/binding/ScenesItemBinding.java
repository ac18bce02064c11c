/*
 * Keeps references to a scene row's icon, arrow and name views, and exposes the Scenes object
 * bound to the row through getScenes.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

public abstract class ScenesItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    /**
     * The constructor never sets this, so it stays null until a subclass or same-package code
     * assigns it.
     */
    protected Scenes mScenes;

    protected ScenesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, ImageView arrowView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.nameText = nameText;
    }

    /**
     * Returns the field as is, so callers get null before any scene has been bound.
     */
    @Nullable
    public Scenes getScenes() {
        return mScenes;
    }
}
