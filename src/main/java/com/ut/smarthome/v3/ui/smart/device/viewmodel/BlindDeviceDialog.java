package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.ArcProgressBinding;
import com.ut.smarthome.v3.ui.smart.rule.DimmingCondition;

/**
 * Dimming result dialog. progress is bound to dimming, speed to colorTemperature and
 * mode to illumination, so writing these fields writes the model.
 */
public class BlindDeviceDialog extends BaseDeviceResultFragment<DimmingCondition> {

    public ObservableField<Integer> progress;
    public ObservableField<Boolean> checked = new ObservableField<>();

    public ObservableField<Integer> speed;

    private DimmingCondition toningModel;

    private ArcProgressBinding toningBinding;

    public ObservableField<Integer> mode;


    public BlindDeviceDialog(Device device) {
        super(device);

    }

    /**
     * Only the four exact preset pairs map to an index. For example (10,80) gives 2 and (10,50)
     * gives 1. Any other pair gives -1.
     */
    private void updateMode() {
        if (progress.get() == 80 && speed.get() == 20) {
            mode.set(0);
        } else if (progress.get() == 10 && speed.get() == 50) {
            mode.set(1);
        } else if (progress.get() == 10 && speed.get() == 80) {
            mode.set(2);
        } else if (progress.get() == 50 && speed.get() == 10) {
            mode.set(3);
        } else {
            mode.set(-1);//自定义
        }
    }

    private void updateArcColor() {
        // A zero value draws the secondary arc at alpha 0x7F, about half transparent. Otherwise it
        // is drawn opaque.
        if (progress.get() == 0) {
            toningBinding.progressArcSecondary.setArcColor(0x7FF1694C, 0x7FFFF860, 0x7F70DCC3);
        } else {
            toningBinding.progressArcSecondary.setArcColor(0xFFF1694C, 0xFFFFF860, 0xFF70DCC3);
        }
    }

    @Override
    protected DimmingCondition createModel(Device device) {
        toningModel = new DimmingCondition(device);
        progress = toningModel.dimming;
        speed = toningModel.colorTemperature;
        mode = toningModel.illumination;
        // A stored zero is replaced by 50 on open, so checked always starts true.
        if (progress.get() == 0)
            progress.set(50);
        checked.set(progress.get() > 0);

        updateArcColor();

        return toningModel;
    }

    /**
     * The presets set values only. mode follows these pairs through updateMode in the arc
     * listeners.
     */
    public void onModeOneClick() {
        progress.set(80);
        speed.set(20);
    }

    public void onModeThreeClick() {
        progress.set(10);
        speed.set(80);
    }

    public void onModeFourClick() {
        progress.set(50);
        speed.set(10);
    }

    public void onModeTwoClick() {
        progress.set(10);
        speed.set(50);

    }

    @Override
    protected void bindView(View view) {
        toningBinding = DataBindingUtil.bind(view);
        toningBinding.setViewModel(this);
        toningBinding.progressArc.setArcColor(0xFF52577A, 0xFFFFFFFF);
        toningBinding.progressArc.setProgressListener((value, fromUser) -> {
            progress.set(value);
            checked.set(value > 0);
            updateMode();
            updateArcColor();
        });
        toningBinding.progressArcSecondary.setProgressListener((value, fromUser) -> {
            speed.set(value);
            updateMode();
        });
        // The switch restores 50 when checked is true and writes 0 when it is false. Only dimming
        // is changed here.
        toningBinding.checkBox.setOnClickListener(v -> {
            progress.set(checked.get() ? 50 : 0);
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
