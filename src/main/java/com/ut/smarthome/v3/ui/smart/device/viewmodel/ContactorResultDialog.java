/*
 * Edits a contactor's scene result with separate on and off buttons. createModel copies the
 * model's switchStatus into enabled and then registers a callback that writes enabled back as 1 or
 * 0. The buttons only set enabled.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceContactorResultBindingImpl;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

/**
 * Scene result sheet for a contactor: on or off, mirrored into the model's switchStatus, where 1
 * means on.
 */
public class ContactorResultDialog extends ResultDialog<SwitchStatusCondition> {
    public ObservableField<Boolean> enabled = new ObservableField<>();
    private SwitchStatusCondition condition;

    public ContactorResultDialog(Device device) {
        super(device);
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        condition = new SwitchStatusCondition(device);
        // Read before the callback is registered, so the initial value is not written back to the
        // model.
        enabled.set(condition.switchStatus.get() == 1);
        enabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.switchStatus.set(enabled.get() ? 1 : 0);
            }
        });
        return condition;
    }

    @Override
    protected void onContentAttached(View itemView) {
        DeviceContactorResultBindingImpl binding = DataBindingUtil.bind(itemView);
        // Hands this object to the layout as its state variable, and the layout reads enabled from
        // it.
        binding.setState(this);
        // The buttons set fixed values rather than toggling, so pressing on twice leaves the
        // contactor on.
        itemView.findViewById(R.id.on).setOnClickListener(v -> enabled.set(true));
        itemView.findViewById(R.id.off).setOnClickListener(v -> enabled.set(false));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_contactor_result;
    }
}
