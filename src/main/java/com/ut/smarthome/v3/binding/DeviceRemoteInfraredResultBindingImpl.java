/*
 * Maps a layout of a ConstraintLayout root around a RecyclerView and keeps only a dirty flag. The
 * public constructor asks mapBindings for two slots and uses the id map to place the RecyclerView
 * at 1. The private constructor casts the slots, clears the root tag, tags the root and calls
 * invalidateAll. invalidateAll sets the flag and requests a rebind, executeBindings clears it and
 * hasPendingBindings reports it, each under the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding for a root layout around one RecyclerView. It has no variables and no observed fields.
 */
public class DeviceRemoteInfraredResultBindingImpl extends DeviceRemoteInfraredResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 must match the index the private constructor reads.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the initializer runs before the constructor body, so
     * invalidateAll's 1 replaces it.
     */
    private long mDirtyFlags = -1L;

    public DeviceRemoteInfraredResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 2 slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private DeviceRemoteInfraredResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (RecyclerView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, the full rebind, and executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
