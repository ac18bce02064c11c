/*
 * Fills the light-sensor dialog's fields from an 8-slot bindings array and keeps titleText showing
 * the bound Device's name. setDevice, or setVariable with id 15, stores the device, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings swaps the flags for 0
 * under the lock, and if either bit is set it writes getDeviceName() into titleText. The pickers,
 * icons, layout and button are wired once and never updated here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds only the title text to the device name; the pickers, buttons and history view are just
 * looked up by id.
 */
public class EventLightSensorDialogBindingImpl extends EventLightSensorDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with its slot in the bindings array, and the constructor casts by
        // those same numbers, so the two must match.
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.history, 3);
        sViewsWithIds.put(R.id.picker_layout, 4);
        sViewsWithIds.put(R.id.cmp_picker, 5);
        sViewsWithIds.put(R.id.light_value_picker, 6);
        sViewsWithIds.put(R.id.save, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: device changed, 0x2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EventLightSensorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: root 0, the tagged title at 1, and ids 2 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EventLightSensorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (cmp_picker) becomes hourPicker, slot 6 (light_value_picker) becomes
        // minutePicker, and slot 2 (editName) becomes confirmIcon. The arguments follow the
        // parent's parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (com.aigestudio.wheelpicker.WheelPicker) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.aigestudio.wheelpicker.WheelPicker) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.Button) bindings[7]
        );
        // The tags of the title and the root are cleared once those views are held in their
        // fields.
        this.titleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass. That pass
        // writes the title even when no device is set, so the title starts out cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x2 falls inside the 0x3 mask, so an invalidate rebinds the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value, including the all-ones start, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered there is nothing to observe, so the answer is always
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setDevice((Device) variable);
        } else {
            // Other ids return false, which tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        // The device is stored before the flag is set, so the pass requested below sees the new
        // value.
        this.device = Device;
        synchronized (this) {
            // The OR keeps a pending 0x2 from invalidateAll, so a rebind owed for both reasons
            // runs in one pass with flags 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that property 15 changed before the rebind is
        // requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setDevice that arrives afterwards
        // sets 0x1 again and asks for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceDeviceName = null;
        // The field is read once into a local, so the whole pass works on one device even if
        // setDevice runs meanwhile.
        Device device = this.device;
        if ((dirtyFlags & 0x3L) != 0) {


            // Inside the outer check, this test and the one below always pass. With flags 0x1, 0x2
            // or 0x3, the name is read and the title is set in the same pass.
            if ((dirtyFlags & 0x3L) != 0) {


                Device device1 = device;

                boolean device1NotNull = device1 != null;
                // A null device leaves the name null, and the title is then set to null, which
                // clears it.
                if (device1NotNull) {
                    // read device.deviceName
                    deviceDeviceName = device1.getDeviceName();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Runs only after the name has been resolved, so the title receives either the
                // device name or null.
                TextViewBindingAdapter.setText(this.titleText, deviceDeviceName);
            }
        }
    }

}
