/*
 * Maps one view id to slot 1 and the root LinearLayout to slot 0, passes the list up to the base
 * class and otherwise keeps only a dirty flag. invalidateAll sets the flag under the instance lock
 * and requests a rebind. hasPendingBindings reads the flag, and executeBindings clears it. There
 * are no observables, so onFieldChange has nothing to handle.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * A layout with no variables. It only exposes rv_controller_type by id.
 */
public class FragmentInfraredcontrollerTypeBindingImpl extends FragmentInfraredcontrollerTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to RecyclerView in the constructor, so the view with this id must be one.
        sViewsWithIds.put(R.id.rv_controller_type, 1);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts with all bits set, so a pass is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentInfraredcontrollerTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the mapped list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentInfraredcontrollerTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]);
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to root so it can be found
        // from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag only marks the first pending pass. executeBindings binds nothing and resets
            // it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock its writers use, so a value set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
