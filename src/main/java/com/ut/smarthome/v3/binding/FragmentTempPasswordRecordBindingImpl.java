/*
 * Concrete binding for the swipe-to-load list layout, which has no variables or bound expressions.
 * The public constructor collects the views from the root into three slots with mapBindings and
 * passes slots 1 and 2 to the base class. It then clears the lookup tags and calls invalidateAll.
 * A binding pass only resets the dirty flag, so hasPendingBindings turns false after the first
 * executeBindings.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding for a swipe-to-load list whose layout has no variables; only the view references matter.
 */
public class FragmentTempPasswordRecordBindingImpl extends FragmentTempPasswordRecordBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. Only the RecyclerView (slot 2) is found by id; the swipe
     * layout in slot 1 is found by its binding tag, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_target, 2);
    }

    // views
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragmentTempPasswordRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, swipe layout (1) and the RecyclerView found by id (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTempPasswordRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes swipeLayout and slot 2 becomes recyclerView; local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0, (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags used for lookup on the root and the swipe layout; the
        // RecyclerView was found by id and has no such tag.
        this.mboundView0.setTag(null);
        this.swipeLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules the first (empty) binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled even though none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every id falls to default and no change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; 1 is the single flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
