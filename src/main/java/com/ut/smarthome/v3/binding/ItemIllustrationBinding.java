/*
 * Declares the abstract binding for an illustration item. It holds an icon view, a second view and
 * the scene card, whose getter may return null.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.ScenesCard;

/**
 * Scene card with a root view and an icon.
 */
public abstract class ItemIllustrationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    /**
     * Read through getScenesCard. It has no setter here.
     */
    protected ScenesCard mScenesCard;
    /**
     * This View field is separate from the binding's own root and holds whatever view the subclass
     * passes.
     */
    @NonNull
    public final View rootView;

    protected ItemIllustrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View rootView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Nullable
    public ScenesCard getScenesCard() {
        return mScenesCard;
    }
}
