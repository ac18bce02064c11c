/*
 * Looks up the addScene and addDevice views and passes them to the parent, with no data bound to
 * them. The only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero. Because
 * the constructor ends with invalidateAll, one empty bind pass always follows construction.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding for a layout with no variables. It only holds the two views found by id in
 * sViewsWithIds, which are passed to the parent constructor.
 */
public class DialogUnionControlResultBindingImpl extends DialogUnionControlResultBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot in the bindings array that mapBindings fills for that view id. It
     * must match the index cast in the private constructor, where addDevice is bindings[2] and
     * addScene is bindings[1].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addScene, 1);
        sViewsWithIds.put(R.id.addDevice, 2);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts as -1 (all bits set), so hasPendingBindings() reports pending work before the first pass through executeBindings().
     */
    private long mDirtyFlags = -1;

    public DialogUnionControlResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the bindings array length: the root at slot 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id even though no variable is stored.
        boolean variableSet = true;
        // The variableId and the variable are ignored, and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent constructor is passed 0 observable slots, so no field change is ever relevant
        // here.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Uses the same monitor as invalidateAll and hasPendingBindings, so this reset and a
            // concurrent set to 1 happen one after the other.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the -1 start, counts as pending work.
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value would work here, because hasPendingBindings only compares
                // with 0 and executeBindings tests no bits.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * The view casts must follow the parent constructor's parameter order, not the slot order.
     */
    private DialogUnionControlResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 always holds the root from mapBindings, and its tag is cleared once the root is
        // held in rootLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
