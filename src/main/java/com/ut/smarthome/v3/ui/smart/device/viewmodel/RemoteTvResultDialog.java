/*
 * Edits whether a TV is powered in a scene. createModel reads the model's powerSource into
 * powerOn, then listens to powerOn and writes 1 or 0 back on every later change. bindView attaches
 * the layout to this object.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceRemoteTvResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.PowerSourceCondition;

/**
 * TV remote whose only state is power, mirrored into the model's powerSource, where 1 means on.
 */
public class RemoteTvResultDialog extends BaseDeviceResultDialog<PowerSourceCondition> {

    /**
     * Read and toggled by the layout, and null until createModel runs.
     */
    public ObservableField<Boolean> powerOn = new ObservableField<>();
    private DeviceRemoteTvResultBinding binding;
    private PowerSourceCondition condition;

    public RemoteTvResultDialog(Device device) {
        super(device);
    }

    @Override
    protected PowerSourceCondition createModel(Device device) {
        condition = new PowerSourceCondition(device);

        // Initialize status fields
        powerOn.set(condition.powerSource.get() == 1);
        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // After any toggle, powerSource holds only 0 or 1.
                condition.powerSource.set(powerOn.get() ? 1 : 0);
            }
        });

        return condition;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_remote_tv_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void bindView(View root) {
        binding = DataBindingUtil.bind(root);
        // This layout names its variable item, not viewModel as the other dialogs do.
        binding.setItem(this);
    }
}
