/*
 * Edits a dimmable light's brightness as a rule result inside a ResultDialog. createModel builds a
 * DimmingStatusModel and exposes its dimming field as brightness, so every write from the arc
 * slider or the power checkbox goes into the returned model. powerOn is a derived flag that each
 * writer recomputes from brightness. onContentAttached binds the layout to this object and wires
 * the two controls.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceDimmingLightResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.DimmingStatusModel;

public class DimmingLightResult extends ResultDialog<DimmingStatusModel> {
    private DimmingStatusModel statusModel;
    private DeviceDimmingLightResultBinding contentBinding;
    public ObservableField<Integer> brightness;
    public ObservableField<Boolean> powerOn = new ObservableField<>();

    public DimmingLightResult(Device device) {
        super(device);
    }

    @Override
    protected DimmingStatusModel createModel(Device device) {
        statusModel = new DimmingStatusModel(device);
        brightness = statusModel.dimming;
        // A stored value of 0 is replaced by 50, so the dialog opens at half brightness and
        // powerOn starts true for any non-negative reading.
        if (brightness.get() == 0) {
            brightness.set(50);
        }
        powerOn.set(brightness.get() > 0);

        return statusModel;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setSelectedItem(this);
        contentBinding.arcProgress.setArcColor(0xFF52577A, -1);
        // Each slider move writes brightness and recomputes powerOn, so dragging to 0 turns power
        // off.
        contentBinding.arcProgress.setProgressListener((progress, fromUser) -> {
            brightness.set(progress);
            powerOn.set(progress > 0);
        });

        // Reads powerOn as it stands when the click is handled: true gives brightness 50, false
        // gives 0; powerOn itself is not written here.
        contentBinding.powerCheckBox.setOnClickListener(v -> brightness.set(powerOn.get() ? 50 : 0));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_dimming_light_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
