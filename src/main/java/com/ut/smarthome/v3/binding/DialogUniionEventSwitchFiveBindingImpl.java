/*
 * Wires the dialog's views into the parent fields and keeps titleView in step with the bound
 * Device. setDevice, or setVariable with id 15, stores the device, ORs dirty bit 0x1 into
 * mDirtyFlags and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings copies
 * and clears the flags under the lock, then writes the device name into titleView when either bit
 * is present. The icon, divider, switcher and button are only looked up by id and are never
 * updated here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.SwitcherFiveView;

/**
 * Shows a Device's name in titleView. The other views are passed to the superclass unbound.
 */
public class DialogUniionEventSwitchFiveBindingImpl extends DialogUniionEventSwitchFiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is paired with its slot in the bindings array, and the private constructor casts
        // by the same numbers. Changing one side alone puts the wrong view into a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.edit_name_click, 3);
        sViewsWithIds.put(R.id.event_switch, 4);
        sViewsWithIds.put(R.id.save, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogUniionEventSwitchFiveBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 bindings: slot 0 is the root, slot 1 is titleView, and slots 2 to 5 come from the id
        // map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Casting order follows the parent constructor: slot 1 becomes titleView, and slots 2 to 5
     * become the icon, divider, switcher and button.
     */
    private DialogUniionEventSwitchFiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (SwitcherFiveView) bindings[4]
            , (Button) bindings[5]
        );
        // The title view's tag is cleared once the view is held in its field, and the root's tag
        // is cleared the same way below.
        this.titleView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested. It replaces the -1
        // start value with 0x2, so the first pass still writes the title.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 15 returns false and leaves the device unchanged.
        if (15 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        this.device = Device;
        // The flag update is locked because executeBindings reads and clears mDirtyFlags under the
        // same monitor. The OR also keeps a pending 0x2, so both reasons are served by one pass.
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that property 15 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setDevice that arrives during this
        // pass sets 0x1 again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceName = null;
        @Nullable
        Device device = this.device;

        // A null device leaves deviceName null, which clears the title rather than keeping the old
        // text.
        if ((dirtyFlags & 0x3L) != 0 && device != null) {
            deviceName = device.getDeviceName();
        }

        // Both setDevice (0x1) and invalidateAll (0x2) fall inside mask 0x3, so either path
        // rewrites the title; for example 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }
}
