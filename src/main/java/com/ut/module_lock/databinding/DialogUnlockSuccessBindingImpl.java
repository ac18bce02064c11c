/*
 * Binds a dialog layout that has no data. mapBindings finds the root and two views by id, and the
 * constructor hands the button and the image to the base. Each rebind only clears the dirty flag.
 * invalidateAll sets the flag and requests a rebind, and hasPendingBindings reports it until
 * executeBindings runs.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.R;

/**
 * Title bar with a close button and an image, and no bound variables. The single dirty bit only
 * tracks a pending first pass.
 */
public class DialogUnlockSuccessBindingImpl extends DialogUnlockSuccessBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at -1 from its initialiser, which runs before the constructor body, so the
     * invalidateAll call there replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.iBtn_close, 1);
        VIEWS_WITH_IDS.put(R.id.iv_content, 2);
    }

    public DialogUnlockSuccessBindingImpl(DataBindingComponent component, View view) {
        // Three slots: the root at 0, the button at 1 and the image at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private DialogUnlockSuccessBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slot 1 (iBtn_close) must be an ImageButton and slot 2 (iv_content) an ImageView, or the
        // casts throw ClassCastException.
        super(component, view, 0, (ImageButton) objArr[1], (ImageView) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag under the lock is the whole pass.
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, since localFieldCount is 0, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every variable is reported as accepted even though none is stored.
        return true;
    }
}
