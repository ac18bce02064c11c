/*
 * Maps the root view into a one-slot array whose entry 0 is the FrameLayout container, then keeps
 * a single dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it. No variables or observed fields exist, so no other call
 * changes the flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout made of a single FrameLayout container with nothing bound; its only job is
 * the dirty-flag bookkeeping.
 */
public class ActivitySecondBindingImpl extends ActivitySecondBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1, with all bits set, makes the binding count as pending even before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public ActivitySecondBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivitySecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Entry 0 is the root view. Its tag is cleared before setRootTag attaches this binding to
        // that same root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and value but stores nothing, so callers get true while the
        // binding stays unchanged.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so executing just clears the pending flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
