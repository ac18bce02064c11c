/*
 * Edits whether a fan is powered in a scene. createModel copies the model's powerSource into
 * powerOn, and a callback on powerOn writes each later change back as 1 or 0. bindView only
 * attaches the layout to this object.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceRemoteFanResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.PowerSourceCondition;

/**
 * Fan remote whose only state is power, kept in step with the model's powerSource, where 1 means
 * on.
 */
public class RemoteFanResultDialog extends BaseDeviceResultDialog<PowerSourceCondition> {
    public RemoteFanResultDialog(Device device) {
        super(device);
    }

    /**
     * Bound by the layout, and null until createModel sets it.
     */
    public ObservableField<Boolean> powerOn = new ObservableField<>();
    private PowerSourceCondition condition;

    @Override
    protected PowerSourceCondition createModel(Device device) {
        condition = new PowerSourceCondition(device);

        // initialize fields
        powerOn.set(condition.powerSource.get() == 1);
        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // From the first toggle on, only 0 or 1 is stored.
                condition.powerSource.set(powerOn.get() ? 1 : 0);
            }
        });

        return condition;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_remote_fan_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void bindView(View root) {
        // The layout reaches powerOn through its viewModel variable.
        DeviceRemoteFanResultBinding binding = DataBindingUtil.bind(root);
        binding.setViewModel(this);
    }
}
