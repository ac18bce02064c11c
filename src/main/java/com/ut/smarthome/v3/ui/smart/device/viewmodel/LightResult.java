/*
 * Shows a light's on/off switch state as a rule result. createModel mirrors the condition's
 * switchStatus into on, and a callback writes 1 or 0 back whenever on changes, so the returned
 * condition tracks the UI. onContentAttached binds the layout to this object and makes a tap on
 * the icon act as a tap on the checkbox.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceLightResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

public class LightResult extends ResultDialog<SwitchStatusCondition> {
    private SwitchStatusCondition condition;
    public ObservableField<Boolean> on = new ObservableField<>();

    public LightResult(Device device) {
        super(device);
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        condition = new SwitchStatusCondition(device);
        // Only status 1 counts as on; unlike FanResult's > 0 test, a status of 2 shows as off
        // here.
        on.set(condition.switchStatus.get() == 1);
        on.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.switchStatus.set(on.get() ? 1 : 0);
            }
        });

        return condition;
    }

    @Override
    protected void onContentAttached(View itemView) {
        DeviceLightResultBinding binding = DataBindingUtil.bind(itemView);
        binding.setItem(this);
        binding.iconView.setOnClickListener(v -> binding.checkBox.performClick());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_light_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

}
