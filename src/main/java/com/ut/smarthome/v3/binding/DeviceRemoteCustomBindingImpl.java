/*
 * Concrete binding for the recycler layout. The public constructor maps the inflated root into a
 * two-slot array, and the private one takes the recycler and root from it. executeBindings has no
 * views to update, so the dirty flags only drive hasPendingBindings.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * A layout with just a recycler view and no variables. Every rebind only clears the flags.
 */
public class DeviceRemoteCustomBindingImpl extends DeviceRemoteCustomBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        // The recycler has an id but no expression, so it is found through this table and placed
        // at slot 1.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DeviceRemoteCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are allocated, one for the root at 0 and one for the recycler at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                                                      sViewsWithIds));
    }
    private DeviceRemoteCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        // Reports any id as handled without storing anything, since the class keeps no variables.
        return true;
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass, because the flag starts at -1
            // and invalidateAll then sets 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the full rebind request. It exists only so that hasPendingBindings() reports pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change schedules a rebind.
        return false;
    }
}
