/*
 * Binds the lock authorization layout onto ActivityDeviceKeyRuleBinding. mapBindings finds the
 * root and four id-listed views, and the private constructor casts the four views to
 * RelativeLayout, FrameLayout, View and TextView and passes them to the parent constructor. No
 * variables are bound, and the rebind cycle only sets, reports and clears one dirty bit held in
 * this class's own mDirtyFlags.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.R;

public class LockAuthorizeBinding extends ActivityDeviceKeyRuleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 4 index the array from mapBindings, whose size 5 adds the root at slot
        // 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.card1, 2);
        sViewsWithIds.put(R.id.tv_lock_authorize_type, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public LockAuthorizeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LockAuthorizeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives card1 (slot 2), container (slot 4), titleBar (slot 1) and
        // tv_lock_authorize_type (slot 3), in that parameter order.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        // Keeps the root as rootLayout2; the cast requires the layout's root to be a
        // ConstraintLayout, or construction throws.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single bit 0x1 and requests the first bind.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is all a bind does, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: -1 until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
