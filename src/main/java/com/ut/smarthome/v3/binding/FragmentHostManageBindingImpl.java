/*
 * Finds the list's two views by id, passes them to the superclass and keeps only the root
 * FrameLayout itself. With no variables or observed fields, executeBindings has no view to update.
 * It only clears the dirty flag that invalidateAll set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binds a layout with no variables; only the root frame is held here, and the child views go to
 * the parent binding.
 */
public class FragmentHostManageBindingImpl extends FragmentHostManageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the array that mapBindings returns, so they must stay below the
        // count of 3 passed in the constructor.
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    // views
    private final FrameLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentHostManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, found through its tag, then no_data at 1 and rv_list at 2,
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHostManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered. The no_data view is handed over as a plain View, so
        // any subtype-specific access needs a cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root came from a binding tag, so it alone has its tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as accepted although none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists; executeBindings has nothing to bind and just clears it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
