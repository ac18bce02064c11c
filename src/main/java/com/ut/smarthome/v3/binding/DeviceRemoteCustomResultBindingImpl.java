/*
 * Connects a layout of a ConstraintLayout root and one RecyclerView to its abstract binding base.
 * The public constructor maps the root view into a two-slot array. The private constructor then
 * casts the slots into fields, clears the root's tag and requests a rebind. With no variables or
 * observed fields, the binding work is only a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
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
 * A binding for a layout with no variables. It only resolves the root and the RecyclerView.
 */
public class DeviceRemoteCustomResultBindingImpl extends DeviceRemoteCustomResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots; only the RecyclerView is found by id, while the root fills slot 0.
     */
    private static final SparseIntArray sViewIdsToIndex;

    static {
        sViewIdsToIndex = new SparseIntArray();
        // Slot 1 must match the index the private constructor casts to RecyclerView.
        sViewIdsToIndex.put(R.id.recyclerView, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Read and written only while holding this instance's lock; any nonzero value means a pass is
     * still pending.
     */
    private long dirtyFlags;

    public DeviceRemoteCustomResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root and index 1 is the RecyclerView mapped by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewIdsToIndex));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the method only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings; the flag is set first, so
        // hasPendingBindings reports true in the meantime.
        requestRebind();
    }

    private DeviceRemoteCustomResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // Start with all bits set so the binding is pending until the first executeBindings.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was located by its binding tag, so the tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, though nothing is stored.
        return true;
    }
}
