/*
 * Finds the seven tagged views of the scan layout, passes six of them to the base class and keeps
 * the LinearLayout root itself. Nothing is bound: the flag only tracks whether a pass is pending,
 * and executeBindings just clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.king.zxing.ViewfinderView;

public class ScanCaptureBindingImpl extends ScanCaptureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ScanCaptureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six base views at 1 to 6. All are found through
        // binding tags, since no view is mapped by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScanCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (SurfaceView) bindings[5]
                , (ViewfinderView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each of the seven tags is cleared after the lookup. setRootTag then associates the root
        // with this binding.
        this.mboundView0.setTag(null);
        this.albumIcon.setTag(null);
        this.backIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.flashIcon.setTag(null);
        this.preview.setTag(null);
        this.viewfinder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole pass: the flag drops to 0 and hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
