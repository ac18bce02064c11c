/*
 * Concrete binding that finds the root ConstraintLayout and two LinearLayouts in an inflated view
 * and hands the LinearLayouts to the base class. With no variables or expressions, its rebinding
 * cycle only moves mDirtyFlags between 1 and 0. Construction and invalidateAll set it to 1 and
 * request a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding for a layout with two LinearLayouts and no variables. Its only work is clearing its
 * dirty state.
 */
public class DeviceInfraredControllerInfoBindingImpl extends DeviceInfraredControllerInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values 1 and 2 are slots in the array mapBindings returns, so objects[1] holds the
        // view with id lly_count and objects[2] the view with lly_add.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lly_count, 1);
        sViewsWithIds.put(R.id.lly_add, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfraredControllerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 3 slots: the root plus the two LinearLayouts found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DeviceInfraredControllerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Local field count 0, because nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (LinearLayout) objects[2]
                , (LinearLayout) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it at once, so
        // hasPendingBindings stays true until that pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so binding only resets the flags to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
