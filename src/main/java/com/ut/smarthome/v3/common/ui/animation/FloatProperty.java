/*
 * A Property base for float values that unboxes the Float passed to set and forwards it to
 * setFloatValue; a null value throws when unboxed.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(T object, Float value) {
        setFloatValue(object, value);
    }

    abstract public void setFloatValue(T object, float value);
}
