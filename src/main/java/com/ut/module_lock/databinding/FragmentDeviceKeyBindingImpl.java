/*
 * Binds the device key list view, which declares no variables, so its binding cycle only tracks
 * whether a rebind is pending. The public constructor maps the view tree into a two-slot array.
 * The private constructor casts those slots into the base fields, clears the root's binding tag
 * and schedules the first pass. executeBindings then only resets the flag.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.R;

/**
 * Device key list with no bound variables; the list contents are filled elsewhere, not by this
 * binding.
 */
public class FragmentDeviceKeyBindingImpl extends FragmentDeviceKeyBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;

    static {
            // Only the list view is found by id. The root is found through its binding tag, so
            // slot 0 needs no entry in this table.
            SparseIntArray sparseIntArray = new SparseIntArray();
            VIEWS_WITH_IDS = sparseIntArray;
            sparseIntArray.put(R.id.lv_device_key, 1);
    }

    public FragmentDeviceKeyBindingImpl(DataBindingComponent component, View view) {
            // Two slots: the root layout at 0 and the list view at 1.
            this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentDeviceKeyBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
            super(component, view, 0, (ConstraintLayout) objArr[0], (ListView) objArr[1]);
            // -1 marks everything dirty; invalidateAll below replaces it with the single bit 1.
            this.mDirtyFlags = -1L;
            // Clears the binding tag mapBindings used to find the root, which leaves the view's
            // tag free for other use.
            this.rootLayout.setTag(null);
            setRootTag(view);
            invalidateAll();
    }

    @Override
    protected void executeBindings() {
            synchronized (this) {
                    this.mDirtyFlags = 0L;
            }
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
                    return this.mDirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
            synchronized (this) {
                    this.mDirtyFlags = 1L;
            }
            // Called after the lock is released; it schedules executeBindings rather than binding
            // here.
            requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
            return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
            // Every variable is reported as accepted, but none is stored.
            return true;
    }
}
