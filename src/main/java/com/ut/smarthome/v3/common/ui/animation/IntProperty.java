/*
 * A Property base for int values that unboxes the Integer passed to set and forwards it to
 * setIntValue; a null value throws when unboxed.
 */
package com.ut.smarthome.v3.common.ui.animation;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        setIntValue(object, value);
    }

    abstract public void setIntValue(T object, int value);
}
