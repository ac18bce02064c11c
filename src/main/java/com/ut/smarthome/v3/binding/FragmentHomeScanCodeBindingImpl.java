/*
 * Finds the scanner screen's five views by id, hands them to the superclass fields and keeps only
 * the root ConstraintLayout itself. There are no variables or observed fields. The dirty flag
 * follows the usual cycle so hasPendingBindings stays accurate: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.ut.smarthome.v3.R;

/**
 * Binding for the scanner screen. Views are mapped by slot only and there are no bound variables.
 */
public class FragmentHomeScanCodeBindingImpl extends FragmentHomeScanCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, found through its binding tag. Slots 1 to 5 are looked up by these ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.scanner, 2);
        sViewsWithIds.put(R.id.iv_flash_light, 3);
        sViewsWithIds.put(R.id.iv_photo_album, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public FragmentHomeScanCodeBindingImpl(DataBindingComponent component, View view) {
        // The count 6 is the root plus the five id slots (1 to 5). Slot numbers must stay below
        // it.
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeScanCodeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: back button, flash,
        // album, viewfinder, then surface.
        super(component, view, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (ViewfinderView) bindings[2], (SurfaceView) bindings[1]);
        // Set here rather than at the field, then immediately narrowed to 1 by invalidateAll.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other five views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observable ever calls this.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set even though nothing is stored.
        return true;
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero flags make hasPendingBindings true until executeBindings clears them.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
