/*
 * Edits an on/off condition for a device. The public checked field is passed to the layout as its
 * view model and starts from the device's current on state. Confirming writes checked back as the
 * switch state and then notifies the listener.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DialogCondition1Binding;

public class PowerConditionDialog extends DeviceConditionDialog {
    public ObservableField<Boolean> checked = new ObservableField<>();
    private Device device;
    private DialogCondition1Binding binding;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public PowerConditionDialog() {
    }

    public PowerConditionDialog(Device device) {
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            // Re-created by the system: the device's row is tapped again in the linkage editor.
            dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_condition1;
    }

    private void refreshState() {
        // Called at the end of onContentViewCreated, after the click handler is set, so checked
        // holds a value before any click can read it.
        checked.set(DeviceStatusHelper.isDeviceOn(device));
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        binding.setDevice(device);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.clearProductDevs();
                // Clearing first leaves the switch state as the only product dev. True writes 1
                // and false writes 0, under the id that DeviceStatusHelper picks for this device.
                device.addProdDevStatus(DeviceStatusHelper.getSwitchStateId(device), checked.get() ? 1 : 0);
                if (listener != null) listener.onDeviceSelected(device);
                dismiss();
            }
        });
        refreshState();
    }
}
