/*
 * Binds the added-infrared-controller layout: a ConstraintLayout root with a toolbar view, a
 * RecyclerView, and an add LinearLayout holding a TextView. mapBindings fills a five-slot array
 * from the ids in sViewsWithIds, and the private constructor casts each slot into the
 * FragmentInfraredcontrollerAddedBinding superclass. Nothing is bound to data. invalidateAll marks
 * one dirty bit and schedules a pass, and executeBindings then only clears that bit.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

public class InfraredControllerBinding extends FragmentInfraredcontrollerAddedBinding {

    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fly_toolbar, 1);
        sViewsWithIds.put(R.id.rv_added_infrared_controller, 2);
        sViewsWithIds.put(R.id.lly_add, 3);
        // The slot numbers are positions in the array from mapBindings, and the array size of 5
        // covers the root at slot 0 plus these four.
        sViewsWithIds.put(R.id.tv_add, 4);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;
    public InfraredControllerBinding(DataBindingComponent p_bindingComponent, View p_root) {
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 5, sIncludes, sViewsWithIds));
    }

    private InfraredControllerBinding(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        // The superclass takes toolbar, add layout, list and text, in that order. Slot 3 is passed
        // before slot 2, so the argument order differs from the index order.
        super(p_bindingComponent, p_root, 0, (View) p_bindings[1], (LinearLayout) p_bindings[3], (RecyclerView) p_bindings[2],
                (TextView) p_bindings[4]);
        this.mboundView0 = (ConstraintLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(p_root);
        // This runs last so the first frame finds a pending binding, and it runs only after every
        // view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here. With no bound
        // values, that pass only resets mDirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
