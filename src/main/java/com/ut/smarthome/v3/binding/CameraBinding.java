/*
 * Binds the camera screen's layout: a root ConstraintLayout, a FrameLayout container holding two
 * included control layouts, a SurfaceView and a close ImageView. The constructor resolves all six
 * views into one slot array, hands them to the superclass and then marks everything dirty. No
 * variables or expressions are bound here. Invalidation, the pending-binding check and
 * executeBindings each pass through to the two included bindings, titleBar and navBar, and the
 * dirty bits record when either include reports a change.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class CameraBinding extends CameraPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in all; setIncludes says the view in slot 1 holds the two include layouts,
        // bound into slots 2 and 3 in the order of the name and layout arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"include_camera_control", "include_camera_control_record"}
                , new int[]{2, 3}
                , new int[]{R.layout.include_camera_control, R.layout.include_camera_control_record});
        // These views are found by id rather than by tag: the SurfaceView goes to slot 4 and the
        // close icon to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: record include changed, 0x2: control include changed, 0x4: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange;
        // each cast must agree with the slot numbers set in the static tables.
        super(bindingComponent, root, 2
                , (IncludeCameraControlBinding) bindings[2]
                , (IncludeCameraControlRecordBinding) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.view.SurfaceView) bindings[4]
        );
        this.container.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with the invalidate-all bit, then passes the call to both
            // includes so the next executeBindings refreshes them too.
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        navBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the record include and 1 the control include; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeCameraRecord(
                        (IncludeCameraControlRecordBinding) object, fieldId);
            }
            case 1: {
                return onChangeCameraControl(
                        (IncludeCameraControlBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCameraRecord(IncludeCameraControlRecordBinding oldValue, int fieldId) {
        // Only fieldId 0, a whole-object change, marks this binding dirty, and returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCameraControl(IncludeCameraControlBinding oldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports every variable id as set without storing or binding anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the work this binding does itself; the includes then run
            // their own pending bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
        ViewDataBinding.executeBindingsOn(this.navBar);
    }

}
