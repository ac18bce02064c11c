/*
 * Declares a base binding that exposes an image button and an image view as non-null final fields.
 * Both are set once from the subclass's constructor and can be read directly by callers.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the image button and image view of the title bar for subclasses.
 */
public abstract class DialogUnlockSuccessBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned only in the constructor, so the references never change after the binding is built.
     */
    @NonNull
    public final android.widget.ImageButton imageButton;
    @NonNull
    public final android.widget.ImageView imageView;

    /**
     * Subclasses pass the image button first, then the image view.
     */
    protected DialogUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton imageButton
        , android.widget.ImageView imageView
    ) {
        // The base binding is initialised before the two final view fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.imageView = imageView;
    }
}
