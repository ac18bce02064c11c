/*
 * Wraps a layout holding a title TextView, a RecyclerView and a save Button under a
 * ConstraintLayout root, all found by view id. The three views are handed to the base class
 * constructor. This class only tracks whether a binding pass is pending.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding for a layout with a title, a list and a save button and no bound expressions; it only
 * exposes view references.
 */
public class RemoteAcHostMatchBindingImpl extends RemoteAcHostMatchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each id to a slot: title 1, recyclerView 2, save 3. Slot 0 is the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.save, 3);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public RemoteAcHostMatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemoteAcHostMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order list, save button, title, which differs from the slot order 1,
        // 2, 3.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other three views were found by id, not by a binding
        // tag.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared at the end of the class, but its -1 initializer runs right after
        // super returns, so the 0x1 set by this call is not overwritten.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since invalidateAll leaves
            // 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is reported as set; callers cannot use the result
        // to tell an unknown variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pending pass; executeBindings only clears it, since nothing is
            // bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
