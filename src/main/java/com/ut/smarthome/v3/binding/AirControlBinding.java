/*
 * Abstract binding holding two public TextViews and three protected values that subclasses manage.
 * Subclasses implement the four setters and decide what each one stores and rebinds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class AirControlBinding extends ViewDataBinding {
    public final android.widget.TextView labelView;
    public final android.widget.TextView valueView;
    /**
     * count and maxCount are boxed Integers, so an unset value is null rather than 0 and
     * subclasses must guard before unboxing.
     */
    protected Integer count;
    protected Integer maxCount;
    protected String keyword;

    protected AirControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView labelView
            , android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setCount(Integer count);

    public abstract void setHint(String hint);

    public abstract void setMaxCount(Integer maxCount);

    public abstract void setName(String name);
}
