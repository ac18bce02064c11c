/*
 * Backs a light-setting dialog whose two arc sliders edit the dimming and colorTemperature fields
 * of a DimmingCondition. createModel builds that condition from the device and exposes those
 * fields as temperature and brightness, and its illumination field as modeIndex, which records
 * which of four preset pairs the sliders match, or -1. The listeners set in bindView write slider
 * progress straight into these shared observables.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceToningLightResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.DimmingCondition;

public class BlindDeviceDialog extends BaseDeviceResultFragment<DimmingCondition> {

    public ObservableField<Integer> temperature;
    public ObservableField<Boolean> lightOn = new ObservableField<>();

    public ObservableField<Integer> brightness;

    private DimmingCondition toningModel;

    private DeviceToningLightResultBinding toningBinding;

    public ObservableField<Integer> modeIndex;


    public BlindDeviceDialog(Device device) {
        super(device);

    }

    /**
     * Matches the current pair against the presets in an order unlike the method names: 80/20
     * gives 0, 10/50 gives 1 (applyPresetFour), 10/80 gives 2 (applyPresetTwo), 50/10 gives 3
     * (applyPresetThree). Both values are unboxed, so they must be non-null.
     */
    private void updateMode() {
        if (temperature.get() == 80 && brightness.get() == 20) {
            modeIndex.set(0);
        } else if (temperature.get() == 10 && brightness.get() == 50) {
            modeIndex.set(1);
        } else if (temperature.get() == 10 && brightness.get() == 80) {
            modeIndex.set(2);
        } else if (temperature.get() == 50 && brightness.get() == 10) {
            modeIndex.set(3);
        } else {
            modeIndex.set(-1);//自定义
        }
    }

    /**
     * The secondary arc keeps the same three colours but at reduced alpha while temperature is 0.
     */
    private void updateArcColor() {
        if (temperature.get() == 0) {
            toningBinding.progressArcSecondary.setArcColor(0x7FF1694C, 0x7FFFF860, 0x7F70DCC3);
        } else {
            toningBinding.progressArcSecondary.setArcColor(0xFFF1694C, 0xFFFFF860, 0xFF70DCC3);
        }
    }

    @Override
    protected DimmingCondition createModel(Device device) {
        toningModel = new DimmingCondition(device);
        temperature = toningModel.dimming;
        brightness = toningModel.colorTemperature;
        modeIndex = toningModel.illumination;
        // A stored zero is replaced by 50 before lightOn is derived, so lightOn starts true unless
        // the stored value is negative.
        if (temperature.get() == 0)
            temperature.set(50);
        lightOn.set(temperature.get() > 0);

        updateArcColor();

        return toningModel;
    }

    /**
     * The preset methods only set the two fields; modeIndex is recomputed by updateMode, which in
     * this class only the arc listeners call.
     */
    public void applyPresetOne() {
        temperature.set(80);
        brightness.set(20);
    }

    public void applyPresetTwo() {
        temperature.set(10);
        brightness.set(80);
    }

    public void applyPresetThree() {
        temperature.set(50);
        brightness.set(10);
    }

    public void applyPresetFour() {
        temperature.set(10);
        brightness.set(50);

    }

    @Override
    protected void bindView(View view) {
        toningBinding = DataBindingUtil.bind(view);
        toningBinding.setViewModel(this);
        toningBinding.progressArc.setArcColor(0xFF52577A, 0xFFFFFFFF);
        toningBinding.progressArc.setProgressListener((progress, fromUser) -> {
            temperature.set(progress);
            lightOn.set(progress > 0);
            updateMode();
            updateArcColor();
        });
        toningBinding.progressArcSecondary.setProgressListener((progress, fromUser) -> {
            brightness.set(progress);
            updateMode();
        });
        // Reads lightOn as it stands when the click is handled (true gives 50, false gives 0);
        // this handler never sets lightOn itself.
        toningBinding.checkBox.setOnClickListener(v -> {
            temperature.set(lightOn.get() ? 50 : 0);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_toning_light_result;
    }

    @Override
    protected boolean usesSharedModel() {
        return false;
    }
}
