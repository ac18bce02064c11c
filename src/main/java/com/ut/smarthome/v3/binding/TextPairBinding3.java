/*
 * Abstract data-binding base for a label/value text pair that also carries a maximum count, a
 * current count and a keyword. Subclasses implement the setters, which the annotations allow to
 * receive null, to store values and rebind the two text views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @Nullable
    protected Integer maxCount;
    @Nullable
    protected Integer count;
    @Nullable
    protected String keyword;

    protected TextPairBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView, TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }
    public abstract void setMaxCount(@Nullable Integer maxCount);

    /**
     * Returns the field as held, so it is null until a value has been assigned.
     */
    public Integer getCount() {
        return count;
    }
    public abstract void setCount(@Nullable Integer count);

    public abstract void setName(@Nullable String name);

    /**
     * The parameter is named keyword and matches the protected keyword field.
     */
    public abstract void setHint(@Nullable String keyword);

}
