/*
 * Concrete binding for a one-button layout with no variables. The public constructor has
 * mapBindings fill two slots, the root and btn_next_step, and the private one casts them, clears
 * the root's tag and schedules a first pass. Its whole state is one dirty flag: invalidateAll sets
 * it to 0x1, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * A layout with a single next-step button and no variables. Rebinds only reset flags.
 */
public class FragmentBindDetectorBindingImpl extends FragmentBindDetectorBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    /**
     * The btn_next_step id maps to slot 1, so mapBindings finds the button by its id rather than
     * by a binding tag.
     */
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_next_step, 1);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Replaced by 0x1 when the constructor calls invalidateAll, so a finished binding never holds
     * this value.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentBindDetectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, the root at 0 and the button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                                                      sViewsWithIds));
    }
    private FragmentBindDetectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There is no variable to store, so the value is dropped and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        return true;
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the initial bind as pending until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is registered for observation, so false is the only answer and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
