/*
 * Builds the device entry binding from an inflated root. mapBindings walks the tree into a
 * ten-slot array, using sViewsWithIds to place views by resource id, and the private constructor
 * casts each slot into the base class fields. The layout binds no variables, so the dirty-flag
 * cycle only marks the binding as pending on creation or invalidateAll, and executeBindings clears
 * the flag.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.R;

public class DeviceEntryBindingImpl extends DeviceEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to array slots 1 to 9. Slot 0 is the root, which mapBindings fills
     * itself, so the array length passed below must stay at 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_device_entry_set, 2);
        sViewsWithIds.put(R.id.tv_entry_device_setting, 3);
        sViewsWithIds.put(R.id.iv_entry_device, 4);
        sViewsWithIds.put(R.id.tv_device_entry_state, 5);
        sViewsWithIds.put(R.id.tv_device_entry_number, 6);
        sViewsWithIds.put(R.id.btn_layout, 7);
        sViewsWithIds.put(R.id.btn_key_add_exit, 8);
        sViewsWithIds.put(R.id.btn_key_add_next, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public DeviceEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag by which mapBindings located the root, so the tag field is free once the
        // binding is built.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout uses. Any nonzero value makes
            // hasPendingBindings true until executeBindings sets it back to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any id, and the method reports true whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only clear the dirty flags
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
