/*
 * Concrete binding for a FrameLayout root holding an empty-state view and a list. The constructor
 * finds both by id into slots 1 and 2 and hands them to the base class. It then marks the root,
 * clears its tag and calls invalidateAll. Since nothing is bound, executeBindings only clears the
 * flag. setVariable and onFieldChange never store or react to anything.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Maps the empty-state view and the list but binds no expressions. Its only dirty bit, 0x1, just
 * marks a pass as pending.
 */
public class FragmentThirdPartDeviceManageBindingImpl extends FragmentThirdPartDeviceManageBinding  {

    // Views
    private final android.widget.FrameLayout mRoot;
    /**
     * -1 sets every bit, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // Both child views are id-only slots 1 and 2, with the root in slot 0.
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
    }

    public FragmentThirdPartDeviceManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in 0 and the two id-mapped views in 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentThirdPartDeviceManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent,
            root,
            0,
            (android.view.View) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[2]);

        // The root must be a FrameLayout or this cast throws ClassCastException.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first (empty) pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind. Clearing the flags is what makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id, even though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }
}
