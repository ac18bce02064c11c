/*
 * Builds the concrete binding for that layout. The public constructor maps the inflated views into
 * a three-slot array, and the private one casts those slots into the base fields. The binding pass
 * has nothing to write because the layout declares no variable and no observable. The dirty flag
 * only records whether a pass is still owed after invalidateAll.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.R;

/**
 * Holds the seek bar and fullscreen views. There is no bound variable, so binding only clears the
 * dirty state.
 */
public class IncludeCameraControlRecordBindingImpl extends IncludeCameraControlRecordBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The values are slot indexes into the bindings array. Slot 0 is the root.
        sViewsWithIds.put(R.id.seekBar, 1);
        sViewsWithIds.put(R.id.fullscreen, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout ;

    public IncludeCameraControlRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the seek bar and the fullscreen view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2, mapped from R.id.fullscreen, becomes icon and slot 1 becomes seekBar; the 0 tells
     * the base that no observable fields are tracked.
     */
    private IncludeCameraControlRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared first so that setRootTag below can store this binding
        // on the root view instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs, even though that pass changes
        // nothing visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is no variable to track.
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
        // Every id is reported as handled even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are ever registered, so no id can match and every change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the dirty state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
