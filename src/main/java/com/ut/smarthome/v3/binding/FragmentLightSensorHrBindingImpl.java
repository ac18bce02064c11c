/*
 * Maps three ids to slots 1 to 3, with the root LinearLayout at slot 0. It hands slots 1 and 2 as
 * plain Views and slot 3 as a RecyclerView to the base constructor, in slot order. The dirty flag
 * starts with all bits set, invalidateAll resets it to 1 under the instance lock, and
 * executeBindings clears it. hasPendingBindings is true while the flag is nonzero. No observables
 * are tracked, so onFieldChange always returns false.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding with no bound variables. It holds the two included empty-state views and the list.
 */
public class FragmentLightSensorHrBindingImpl extends FragmentLightSensorHrBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_empty_no_data, 1);
        sViewsWithIds.put(R.id.include_empty_no_network, 2);
        sViewsWithIds.put(R.id.swipe_target, 3);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public FragmentLightSensorHrBindingImpl(DataBindingComponent component, View root) {
        // 4 slots: the root plus three ids.
        this(component, root, mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Writes zero under the lock; with no expressions to evaluate, clearing the flag is the
        // whole pass.
        long cleared = 0;
        synchronized (this) {
            this.mDirtyFlags = cleared;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Accepts any variable id without storing anything.
        return true;
    }

    private FragmentLightSensorHrBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Slots 1 and 2 are included layouts typed as plain Views, because sIncludes is null and
        // they get no bindings of their own.
        super(component, view, 0, (View)array[1], (View)array[2], (RecyclerView)array[3]);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        // The root's tag was cleared just above, so setRootTag can now tie this binding to the
        // root view.
        this.setRootTag(view);
        // Replaces the all-ones initial flag with 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
