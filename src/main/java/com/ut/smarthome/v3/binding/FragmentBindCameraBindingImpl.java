/*
 * Concrete binding that maps two views, passes the button to the base class and keeps the root
 * layout. Nothing is bound, so its dirty flag only records whether a rebind was requested and has
 * not yet run.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * The layout has no variables; the binding only exposes the next-step button through the base
 * class.
 */
public class FragmentBindCameraBindingImpl extends FragmentBindCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next_step, 1);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All 64 bits are set, the same value as -1, so the binding reports pending until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBindCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root at 0 and the button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentBindCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so onFieldChange has nothing registered to respond to.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root is found without an id entry, so its tag is cleared once mapping is done.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, as executeBindings clears the whole value without reading
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable slots, no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This returns true for any id, including ids that this layout does not declare.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the flags, which lets hasPendingBindings
            // report false.
            mDirtyFlags = 0;
        }
    }

}
