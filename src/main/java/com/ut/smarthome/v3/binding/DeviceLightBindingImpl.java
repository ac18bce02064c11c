/*
 * Binds the light-control layout: a checkbox and two gradient seek bars found by id under a root
 * LinearLayout. The constructor maps the view tree into a four-slot array, passes slots 1–3 to
 * ColorSeekBinding, keeps slot 0 as the root and then marks the binding dirty. mDirtyFlags, read
 * and written under synchronized(this), links invalidateAll, hasPendingBindings and
 * executeBindings: invalidation sets a bit and requests a rebind, and execution clears it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

public class DeviceLightBindingImpl extends ColorSeekBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_switch, 1);
        sViewsWithIds.put(R.id.seekBar_br, 2);
        sViewsWithIds.put(R.id.seekBar_ct, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout ;

    public DeviceLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array to hold the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar) bindings[2]
            , (com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted and cast to Device; any other id changes nothing and
        // returns false.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable Device Device) {
        // Only stores the device; no dirty bit is set and no rebind is requested here.
        this.device = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every bit is all execution does, so hasPendingBindings reports false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
