/*
 * Maps the root FrameLayout into FragmentSplashBinding and keeps only a pending-pass flag.
 * invalidateAll sets the flag, executeBindings clears it, and no variable or observable is ever
 * read. The private constructor does the view setup so the public one only has to build the
 * one-slot array.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose root view is the FrameLayout itself, so no id map is needed.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;

    public FragmentSplashBindingImpl(DataBindingComponent component, View view) {
        // The single slot 0 is the root FrameLayout, passed to the superclass as the frame.
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private FragmentSplashBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (FrameLayout) bindings[0]);
        // Set to -1 first. The invalidateAll call just below overwrites it with 1.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared after mapping.
        this.frame.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as accepted, and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass, and afterwards hasPendingBindings returns false.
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
            // Nonzero only to mark a pending rebind. executeBindings has nothing to update.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
