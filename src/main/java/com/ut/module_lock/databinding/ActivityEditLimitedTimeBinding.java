/*
 * Abstract binding that keeps seven views of a key detail screen and the Key variable.
 * ActivityEditLimitedTimeBindingImpl fills these fields from its slot array and updates them in
 * executeBindings whenever setKey or invalidateAll marks them dirty.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.database.entity.Key;

/**
 * Views and the Key variable of the key detail screen; subclasses fill mKey and rebind the views
 * from it.
 */
public abstract class ActivityEditLimitedTimeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Slot 9; shown or hidden according to the key id.
     */
    @NonNull
    public final android.widget.Button button;
    /**
     * frameLayout1, 2 and 3 come from slots 4, 1 and 7 and are clickable only when keyId is above
     * 0.
     */
    @NonNull
    public final android.widget.FrameLayout frameLayout1;
    @NonNull
    public final android.widget.FrameLayout frameLayout2;
    @NonNull
    public final android.widget.FrameLayout frameLayout3;
    /**
     * Slot 10, total_num, the only id-mapped view; the binding never writes to it.
     */
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    /**
     * May be null; subclasses must treat a null key as keyId 0 with no times.
     */
    protected Key mKey;

    /**
     * Subclasses must pass views in this order; it is not the layout slot order.
     */
    protected ActivityEditLimitedTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.FrameLayout frameLayout1
        , android.widget.FrameLayout frameLayout2
        , android.widget.FrameLayout frameLayout3
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
    ) {
        // The Impl passes 0 for _localFieldCount, because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
    /**
     * Storing the key must also mark it dirty and request a rebind so the views follow.
     */
    public abstract void setKey(@Nullable Key key);
}
