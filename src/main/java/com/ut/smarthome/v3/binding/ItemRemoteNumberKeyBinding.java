/*
 * Abstract data-binding base for a layout with one text view: it keeps the view reference and a
 * text value that a concrete subclass writes into that view.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single text view plus a text variable. Only subclasses can assign the text.
 */
public abstract class ItemRemoteNumberKeyBinding extends ViewDataBinding {

    protected String text;

    public final TextView textView;

    /**
     * The text view is stored as given. A concrete subclass is expected to write the text into it.
     */
    protected ItemRemoteNumberKeyBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        // Final, so the view reference is fixed once constructed.
        this.textView = textView;
    }
}
