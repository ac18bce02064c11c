/*
 * Maps four ids to slots 1 to 4, with the RelativeLayout root in slot 0, and casts them onto the
 * base parameters in reverse order. Slot 4 becomes confirmButton, slot 3 wheel1, slot 2 wheel2 and
 * slot 1 dividerView. It accepts a device through setVariable and keeps a dirty flag guarded by
 * the instance lock. invalidateAll marks bit 1 and requests a rebind, hasPendingBindings checks
 * for any set bit, and executeBindings clears them all.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the temperature range picker; it holds a device variable but no view expression
 * reads it.
 */
public class FragmentLightSensorConditionSettingBindingImpl extends FragmentLightSensorConditionSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block below and shared by every instance.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot indices for mapBindings; note the constructor passes slot 3 (end picker) before
        // slot 2 (start picker), so the order must follow the superclass parameters, not this
        // table.
        viewIdMap.put(com.ut.smarthome.v3.R.id.toolbar_ls, 1);
        viewIdMap.put(com.ut.smarthome.v3.R.id.tempStartPicker, 2);
        viewIdMap.put(com.ut.smarthome.v3.R.id.tempEndPicker, 3);
        viewIdMap.put(com.ut.smarthome.v3.R.id.save, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FragmentLightSensorConditionSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private FragmentLightSensorConditionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable fields are tracked, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (com.aigestudio.wheelpicker.WheelPicker) bindings[3]
                , (com.aigestudio.wheelpicker.WheelPicker) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last and replaces the all-ones initial flags with 0x2, which schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind flag here, because bit 0 is reserved for device in the
                // flag mapping.
                dirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock, so the later executeBindings can take the lock
        // itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 15 is accepted; any other id returns false so the caller knows it
            // was not handled.
            if (15 == variableId) {
                // The cast throws ClassCastException for a value that is not a Device, while null
                // passes the cast and clears the stored device.
                setDevice((com.ut.smarthome.v3.base.model.Device) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.ut.smarthome.v3.base.model.Device Device) {
        // Only stores the device; no dirty bit or rebind is requested, since no view depends on
        // it.
        this.device = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every local field id falls through to return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing just clears the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
