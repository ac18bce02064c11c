/*
 * Binds a timer layout whose views with ids recordTime and redPoint are mapped by id, handed to
 * CameraRecordTimerBinding as TextViews, and kept beside the root ConstraintLayout. Its dirty-flag
 * cycle uses a single flag: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without pushing any values into views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class TimeRedPointBinding extends CameraRecordTimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 are where mapBindings stores these views, and the constructor casts the
        // same indices, so both places must change together.
        sViewsWithIds.put(R.id.recordTime, 1);
        sViewsWithIds.put(R.id.redPoint, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public TimeRedPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the bindings array size: slot 0 for the root, slots 1 and 2 for the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
        @SuppressWarnings("unchecked")
    private TimeRedPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the one flag dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true straight after construction, since mDirtyFlags starts at -1 before
            // invalidateAll runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is mapped. requestRebind runs outside the lock, so the lock is not held
            // while the rebind is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole job, because no expressions feed these views.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
