/*
 * Concrete binding for a button-only layout. The public constructor has mapBindings fill two
 * slots, and the private one casts them, clears the root's tag and calls invalidateAll. With no
 * variables or observables, executeBindings writes no view and only clears the flag that
 * invalidateAll set, so hasPendingBindings turns false after one pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with a single id-only button and no variables, so bit 0x1 is its only dirty flag.
 */
public class FragmentBindHostBindingImpl extends FragmentBindHostBinding {
    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_next_step, 1);
    }

    /**
     * Starts with all bits set, because the int -1 widens to -1L; invalidateAll at the end of the
     * constructor replaces it with 1.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    public FragmentBindHostBindingImpl(DataBindingComponent p_bindingComponent, View p_root) {
        // Two slots: index 0 for the root LinearLayout and index 1 for the button registered in
        // sViewsWithIds.
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentBindHostBindingImpl(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        super(p_bindingComponent, p_root, 0, (Button) p_bindings[1]);
        this.mboundView0 = (LinearLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(p_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any earlier state is replaced by the single "rebind
            // everything" bit.
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock; the pass it schedules ends in executeBindings, which sets the
        // flag back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled even though none exist, so a caller can never learn
        // that an id was rejected.
        return true;
    }

    /**
     * No observable is ever registered here, so false is returned and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
