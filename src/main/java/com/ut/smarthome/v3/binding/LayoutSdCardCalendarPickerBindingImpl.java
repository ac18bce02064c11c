/*
 * Wraps an inflated layout that has no expressions. Construction maps three slots, keeps the root
 * LinearLayout, passes slots 1 and 2 up as avatarIcon and itemList, and then invalidates. The
 * dirty flag only records that a pass is owed: executeBindings clears it, and hasPendingBindings
 * reads it under the same lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Data-binding class for a layout with a close image and a calendar list; it binds no variables,
 * so only the two child views are exposed.
 */
public class LayoutSdCardCalendarPickerBindingImpl extends LayoutSdCardCalendarPickerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 of the bindings array; it is used only to clear its tag.
     */
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so the binding is pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    static {
        // These ids map to slots 1 and 2 of the bindings array; slot 0 is left for the root
        // layout, which is why mapBindings is asked for 3 slots.
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.rc_calender, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so executing just clears the dirty state that invalidateAll set.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This locked read pairs with the locked writes in executeBindings and invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending; hasPendingBindings only tests for
            // nonzero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so nothing can request a rebind
        // this way.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    public LayoutSdCardCalendarPickerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root, iv_close and rc_calender.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap) );
    }

    private LayoutSdCardCalendarPickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // iv_close in slot 1 becomes avatarIcon, and rc_calender in slot 2 becomes itemList.
        super(bindingComponent, view, 0, (ImageView)bindings[1], (RecyclerView)bindings[2] );

        // The root is slot 0 of the mapped array; its tag is cleared so it is not mapped again.
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag( view );

        // Starts out dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

}
