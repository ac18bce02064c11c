/*
 * Binds the add-key layout. The public constructor has ViewDataBinding.mapBindings gather the root
 * and nine id-listed views into an array, and the private constructor casts each slot to its type
 * and hands it to AddKeyBaseBinding. No variables or observable fields are bound, so the rebind
 * cycle tracks one dirty bit: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.R;

public class AddKeyBinding extends AddKeyBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each listed view id gets its slot in the mapped array; slot 0 is kept for the root, so
        // the ids fill slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.iv_exection, 2);
        sViewsWithIds.put(R.id.tv_device_state, 3);
        sViewsWithIds.put(R.id.tv_add_key_name, 4);
        sViewsWithIds.put(R.id.et_add_key_name, 5);
        sViewsWithIds.put(R.id.view_add_key, 6);
        sViewsWithIds.put(R.id.tv_add_key_permission, 7);
        sViewsWithIds.put(R.id.tab_device_add, 8);
        sViewsWithIds.put(R.id.vp_add_key, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AddKeyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root at slot 0 plus the nine slots from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddKeyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by parameter position, not by slot number: for example editText takes
        // slot 5 (et_add_key_name), view takes slot 1 (titleBar) and secondaryView takes slot 6
        // (view_add_key).
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[9]
                );
        // The cast requires the layout's root to be a LinearLayout, or construction throws
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1 and
        // schedules the first bind, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing.
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag: -1 until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
