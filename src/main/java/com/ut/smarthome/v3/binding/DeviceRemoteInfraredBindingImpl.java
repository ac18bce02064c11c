/*
 * Wires a layout of a ConstraintLayout root and one RecyclerView to its base binding. The public
 * constructor maps two slots, the root at 0 and the RecyclerView at 1 by id. The private one casts
 * them, clears the root tag and calls invalidateAll. The dirty flag starts at -1, invalidateAll
 * sets it to 1 and executeBindings clears it, all under the instance lock. hasPendingBindings is
 * therefore true only between an invalidation and the next pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binds a layout holding only a recycler view; there are no variables, so binding just clears the
 * dirty flags.
 */
public class DeviceRemoteInfraredBindingImpl extends DeviceRemoteInfraredBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    private final ConstraintLayout mRoot;
    /**
     * Its initializer runs before the constructor body, so invalidateAll's write of 1 is not
     * overwritten.
     */
    private long mDirtyFlags = -1;

    public DeviceRemoteInfraredBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeviceRemoteInfraredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // The root was found by its binding tag; clearing it leaves the root's tag free after
        // mapping.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted even though none is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags so hasPendingBindings turns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks all the expressions of bindings as requiring a recalculation.
     * By calling this method, the bindings will auto-refresh as needed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and leads to executeBindings on a later pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is never a change to react to.
        return false;
    }
}
