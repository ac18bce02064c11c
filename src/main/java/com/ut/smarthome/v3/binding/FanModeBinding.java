/*
 * Binds a fan mode-selection layout that has no bound variables. The static table maps eight view
 * ids to slots 1 to 8 of a nine-slot array that mapBindings fills from the root, and slot 0 holds
 * the root FrameLayout. The public constructor passes that array to the private one, which hands
 * the typed views to the ModeSelectBinding superclass, clears the root tag and calls
 * invalidateAll. setVariable returns true for every id and executeBindings only clears the dirty
 * flag, so a rebind never changes a view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class FanModeBinding extends ModeSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before invalidateAll
     * runs; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fy_nather, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.cb_switch, 3);
        sViewsWithIds.put(R.id.manual_mode, 4);
        sViewsWithIds.put(R.id.auto_mode, 5);
        sViewsWithIds.put(R.id.fy_fan, 6);
        sViewsWithIds.put(R.id.tv_device_name_fan, 7);
        sViewsWithIds.put(R.id.cb_switch_fan, 8);
    }

    public FanModeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FanModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the id table above, for example slot 5 is auto_mode and slot 3 is
        // cb_switch, and the casts must line up with the superclass constructor's parameter order.
        super(bindingComponent, root, 0, (RadioButton) bindings[5], (CheckBox) bindings[3], (CheckBox) bindings[8], (FrameLayout) bindings[6], (FrameLayout) bindings[1], (RadioButton) bindings[4], (TextView) bindings[2], (TextView) bindings[7]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
