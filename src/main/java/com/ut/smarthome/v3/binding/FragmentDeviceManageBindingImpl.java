/*
 * Supplies the concrete binding for the list-and-pager layout, which has no variables and no
 * observables. The public constructor maps the root into a three-slot array using the static id
 * table. The private constructor casts slots 1 and 2 into the base fields and clears the root's
 * tag, and invalidateAll sets bit 1 and schedules a rebind that only clears the flag again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with no variables that holds a category RecyclerView and a ViewPager2.
 */
public class FragmentDeviceManageBindingImpl extends FragmentDeviceManageBinding {
    /**
     * Null includes means no nested layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rv_category_list goes in slot 1 and vp_2 in slot 2. These are the same indices used in
        // the casts below.
        sViewsWithIds.put(R.id.rv_category_list, 1);
        sViewsWithIds.put(R.id.vp_2, 2);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * All bits set, so a binding is pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1;

    public FragmentDeviceManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3 covers the root at index 0 and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id, although nothing is bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots are registered, so there is nothing to react to.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag this layout uses, so setting it alone amounts to a full
                // invalidate.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Declaration order does not matter here; the public constructor delegates to this one with
     * the mapped array.
     */
    private FragmentDeviceManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: RecyclerView, then
        // ViewPager2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Slot 0 holds the root, so the layout's root must be a LinearLayout or this cast fails.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
