/*
 * Wraps an inflated card layout that has no bound expressions. The public constructor asks
 * mapBindings for five slots, and the private one hands slots 1 to 4 to the base fields and keeps
 * slot 0 as the LinearLayout root. The dirty-flag methods run the usual cycle with nothing to
 * apply, so invalidateAll only sets a flag that the next executeBindings clears.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.ut.smarthome.v3.R;

/**
 * Binds a floor card layout that has no variables. Its child views are only looked up and exposed
 * through the base class.
 */
public class ItemUnitBindingImpl extends ItemUnitBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_floor_name, 1);
        sViewsWithIds.put(R.id.tv_floor_name, 2);
        sViewsWithIds.put(R.id.iv_dropdown_mark, 3);
        sViewsWithIds.put(R.id.flex_room, 4);
    }

    // views
    private final android.widget.LinearLayout floorLayout;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before any pass runs.
     */
    private long dirtyFlags = -1L;

    public ItemUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 becomes the flexbox tagLayout, 3 the icon, 2 the title and 1 the card,
        // matching the id table above. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
        );
        this.floorLayout = (android.widget.LinearLayout) bindings[0];
        this.floorLayout.setTag(null);
        setRootTag(root);
        // Queues the first, empty, pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored, so callers never see a rejected
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll write under, so the
            // check sees either the old value or the new one.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change can never ask for a rebind.
        return false;
    }

}
