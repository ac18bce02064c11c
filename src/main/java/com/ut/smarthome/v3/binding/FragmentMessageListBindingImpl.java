/*
 * Maps a FrameLayout root, a SwipeToLoadLayout found by its binding tag and a RecyclerView found
 * by the id swipe_target, then hands the two inner views to the base class. The dirty flags only
 * track whether a rebind is pending: invalidateAll sets one bit, requestRebind schedules the pass,
 * and executeBindings clears the bit without writing to any view. setVariable and onFieldChange do
 * nothing, so no data ever flows into this layout.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ut.smarthome.v3.R;

/**
 * Binding with no variables or observable fields; it only maps the swipe layout and its
 * RecyclerView target.
 */
@SuppressWarnings("unchecked")
public class FragmentMessageListBindingImpl extends FragmentMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView needs an id entry, and its value 2 is the slot it lands in within
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_target, 2);
    }
    @NonNull
    private final FrameLayout mRootLayout;

    /**
     * -1 means everything is pending until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentMessageListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, swipe layout 1 and the swipe_target RecyclerView 2 found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never runs with a real id.
        super(bindingComponent, root, 0
                , (SwipeToLoadLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The RecyclerView's tag is not cleared because it was located by id, not by a binding
        // tag.
        this.swipeLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable as accepted even though none is stored, so setting any variable is a
     * silent no-op.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Stays true between invalidateAll and the next executeBindings, which is the only method
        // that resets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single dirty bit is enough since executeBindings only clears the flags.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
}
