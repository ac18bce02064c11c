/*
 * Generated binding for the power condition dialog row. It ties the switch to viewModel.checked in
 * both directions and ties the name label to device.getDeviceName(). The setters store a variable,
 * set its dirty bit and request a rebind. executeBindings then takes the flags under the lock and
 * updates only the views whose bits are set. Changes flow back in two ways: checkedListener writes
 * the switch state into the ObservableField, and onFieldChange marks bit 1 when that field
 * changes.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.l5.arming.PowerConditionDialog;

/**
 * Binding for a switch row: the switch is two-way bound to viewModel.checked, and the label shows
 * the device name.
 */
public class DialogCondition1BindingImpl extends DialogCondition1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The save button and textView7 take slots 3 and 4. Slots 1 and 2, the name label and the
        // switch, come from the tagged views instead.
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * When the switch changes, the new state is written to viewModel.checked. If the model or the
     * field is null, this is skipped.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch after it changes and pushes the value into the model field. If the
            // value differs, that field's own change notification then sets bit 1.
            boolean newValue = DialogCondition1BindingImpl.this.switchToggle.isChecked();
            PowerConditionDialog viewModel = DialogCondition1BindingImpl.this.viewModel;
            if ((viewModel != null)) {
                ObservableField<Boolean> checked = viewModel.checked;
                boolean vall = (checked != null);
                if (vall) {
                    checked.set(newValue);
                }
            }
        }
    };
    /**
     * Bits: 1 means checked changed, 2 means the device was set, 4 means the view model was set,
     * and 8 means a full rebind. -1 keeps everything dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogCondition1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 slots: 0 to 2 are tagged views, and 3 to 4 are found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DialogCondition1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Local field count 1, matching the single observed field, viewModel.checked, in slot 0.
        super(bindingComponent, view, 1,
                (Button) objects[3],
                (SwitchCompat) objects[2],
                (TextView) objects[1],
                (TextView) objects[4]);
        // Slot 0 is the root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.switchToggle.setTag(null);
        this.textName.setTag(null);
        setRootTag(view);
        // Starts with a full rebind, so the first pass sets the text, the switch and its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 already covers every update the other bits
            // trigger: 8 & 10 and 8 & 13 are both nonzero.
            mDirtyFlags = 8;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the device and id 13 is the view model. Any other id returns false.
        if (15 == variableId) {
            setDevice((Device) variable);
        } else if (13 == variableId) {
            setViewModel((PowerConditionDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds viewModel.checked as registered in executeBindings, and the
                // unchecked cast relies on that.
                return onChangeCheckedField((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckedField(ObservableField<Boolean> checked, int fieldId) {
        // Only fieldId 0, a whole-field change, sets the dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PowerConditionDialog viewModel) {
        // The field is stored before the flag is set, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        // Notifies listeners on this binding that variable 13 changed, before the rebind is
        // queued.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable Device device) {
        // Follows the same pattern as setViewModel, using bit 2 and id 15. A new device only
        // refreshes the name label, since 2 & 13 is 0.
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String deviceDeviceName = null;
        boolean checked = false;
        synchronized (this) {
            // The flags are read and cleared under the lock, so updates that arrive during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so every check in this pass sees the same
        // objects.
        Device device = this.device;
        PowerConditionDialog viewModel = this.viewModel;
        ObservableField<Boolean> checkedField = null;
        Boolean checkedGet = null;

        // 10 is 8 + 2: a full rebind or a new device.
        if ((dirtyFlags & 10) != 0) {
            if (device != null) {
                // read device.deviceName
                deviceDeviceName = device.getDeviceName();
            }
        }
        // 13 is 8 + 4 + 1: a full rebind, a new view model, or a change in checked.
        if ((dirtyFlags & 13) != 0) {
            // Example: after setViewModel alone the flags are 4. Then 4 & 13 re-reads checked,
            // while 4 & 10 skips the name. A null model leaves checkedField null.
            if (viewModel != null) {
                // read viewModel.checked
                checkedField = viewModel.checked;
            }
            // Moves the slot-0 observer to the current field. A null field unregisters it.
            updateRegistration( 0, checkedField);


            if (checkedField == null) {
            } else {
                checkedGet = checkedField.get();
            }
            // A missing field or value unboxes to false, so the switch shows as unchecked.
            checked = safeUnbox(checkedGet);
        }
        if ((dirtyFlags & 13) != 0) {
            // Uses the same mask as the read above, so checked is applied only after it has been
            // computed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchToggle, checked);
        }
        // Bits 1, 2 and 4 on their own never re-attach listeners, so the listener set on the first
        // pass stays in place.
        if ((dirtyFlags & 8) != 0) {

            // The inverse listener is attached only on a full rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchToggle, null, checkedListener);
        }
        if ((dirtyFlags & 10) != 0) {

            // When the device is null, deviceDeviceName stays null and the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, deviceDeviceName);
        }
    }
}
