/*
 * Creates the binding for a FrameLayout root holding a region name text and a delete icon. The
 * constructor asks mapBindings for three views, hands slots 2 and 1 to the parent as icon and
 * label, then calls invalidateAll. The pass that follows only clears mDirtyFlags, so the layout
 * keeps whatever the views were inflated with.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Layout with no variables. The name and delete views are reached by id only, so there is nothing
 * to bind.
 */
public class ViewIncreaseRegionBindingImpl extends ViewIncreaseRegionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 1 and 2 of the three-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_region_name, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }
    /**
     * Starts fully dirty, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;

    public ViewIncreaseRegionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 is found by its layout tag, and the other two by the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewIncreaseRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts must agree with the slot numbers in the static block:
        // slot 2 (iv_delete) is the icon and slot 1 (tv_region_name) is the label.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRoot = (FrameLayout) bindings[0];
        // The root's lookup tag is cleared once the view is held in mRoot.
        this.mRoot.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are checked here, so every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending bind; executeBindings resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
