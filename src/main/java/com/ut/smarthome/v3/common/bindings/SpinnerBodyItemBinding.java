/*
 * Abstract binding for a text row. The subclass passes the text view and the underline once, and
 * its setText writes the protected text field that getText returns and the binding pass shows.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a text row with an underline view; subclasses store the bound text in the
 * protected field.
 */
public abstract class SpinnerBodyItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    public final View underLine;

    /**
     * Null until the subclass setter runs; the view shows this value only after the subclass's
     * next binding pass.
     */
    protected String text;

    protected SpinnerBodyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, View underLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.underLine = underLine;
    }

    /**
     * Returns the last value given to the subclass setter, which may be null.
     */
    public String getText() {
        return text;
    }
}
