/*
 * Concrete binding for the scan layout. The public constructor maps six view slots from the root
 * by id, and the private one hands slots 1 to 5 to the base fields, keeps slot 0 as the root and
 * then marks the binding dirty. A later execution pass, scheduled by requestRebind, does nothing
 * but clear the flag, because the layout binds no data.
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
 * Scanner screen binding: the surface, viewfinder and buttons are all looked up by id. There are
 * no variables, so bit 0x1 is the only dirty flag.
 */
public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.scanner, 2);
        sViewsWithIds.put(R.id.iv_flash_light, 3);
        sViewsWithIds.put(R.id.iv_photo_album, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
    }

    /**
     * Having all bits set at construction keeps hasPendingBindings true until the first pass. The
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public FragmentScanQrCodeBindingImpl(DataBindingComponent p_bindingComponent, View p_root) {
        // Six slots: index 0 is the root and indexes 1 to 5 are the ids registered above.
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentScanQrCodeBindingImpl(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        // The arguments follow the base class's order: back (5), flash (3), album (4), viewfinder
        // (2), surface (1).
        super(p_bindingComponent, p_root, 0, (ImageView) p_bindings[5],
                (ImageView) p_bindings[3], (ImageView) p_bindings[4], (ViewfinderView) p_bindings[2],
                (SurfaceView) p_bindings[1]);

        // Slot 0 is cast to ConstraintLayout, so the layout's root must be that type. Its tag is
        // cleared before setRootTag records this binding on the root view.
        this.mboundView0 = (ConstraintLayout) p_bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(p_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, so the scheduled pass can take the same
        // lock to clear the flag.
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
    public boolean setVariable(int variableId, Object variable) {
          // Every variable id is accepted and ignored, because this layout has no bindable
          // expressions.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does; it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
