/*
 * Binds the lock time layout without variables, so the whole binding cycle only toggles a pending
 * flag. Construction maps 8 slots from the view tree and hands the six row views to the base class
 * by position. It keeps the two outer LinearLayouts privately, clears their binding tags and
 * schedules the first pass.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.R;

/**
 * Binding for the lock time layout. It has no variables and no expressions, so it only exposes
 * views.
 */
public class IncludeDkPermissionLimitBindingImpl extends IncludeDkPermissionLimitBinding {

    /**
     * Starts at -1, meaning all pending, until invalidateAll() sets the single rebind bit.
     */
    private long dirtyFlags = -1;
    /**
     * rootLayout is slot 0, the inflated root; contentLayout is slot 1, a second tagged
     * LinearLayout.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 are the two tagged LinearLayouts. Slots 2 to 7 come from this table, which
        // gives an 8-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_validTime, 2);
        sViewsWithIds.put(R.id.tv_lock_key_vaild_time, 3);
        sViewsWithIds.put(R.id.rly_invalidTime, 4);
        sViewsWithIds.put(R.id.tv_lock_key_invaild_time, 5);
        sViewsWithIds.put(R.id.rly_time, 6);
        sViewsWithIds.put(R.id.tv_lock_key_time, 7);
    }

    public IncludeDkPermissionLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 must equal the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IncludeDkPermissionLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order: the invalid row (4), the time row (6) and the
        // valid row (2), then their texts 5, 7 and 3. Each text slot is its row slot plus one,
        // matching the id table.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared only on the views found by tag; the six views found by id were never
        // tagged by the binding.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Lets the binding be looked up from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the rebind it schedules only clears dirtyFlags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id even though no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
