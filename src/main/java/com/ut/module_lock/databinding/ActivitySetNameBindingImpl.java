/*
 * Wires a layout with no data expressions. mapBindings finds the root and three views by id, and
 * the constructor passes them to the base and clears the root's tag. Every rebind only resets the
 * single dirty flag. setVariable and onFieldChange have nothing to bind, so the binding only
 * tracks whether its pass has run.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.R;

/**
 * Binds the search bar layout, with a clear-text field, a divider and a header view mapped by id.
 */
public class ActivitySetNameBindingImpl extends ActivitySetNameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the three mapped views use slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include2, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.clearEditText, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySetNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root plus three mapped views and must match the highest slot plus
        // one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The view with id include2 is stored as clearIcon and the one with id line as searchButton.
     * The casts throw ClassCastException if the layout's clearEditText is not a ClearEditText or
     * line is not a TextView.
     */
    private ActivitySetNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the edit text first, so slot 3 leads and slots 1 and 2 follow.
        super(bindingComponent, root, 0
                , (com.ut.commoncomponent.ClearEditText) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag records the binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces one initial pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here; it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings, since the field is initialised to -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since localFieldCount is 0, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions the rebind just resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: -1 until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
