/*
 * Drives a roller curtain from four controls. Two preset buttons send a target position of 0 or
 * 100, a pause button sends the motor pause status, and a seek bar sends its position when
 * released. Device types 32 and 77 also get a motor command of 0 or 1 before the preset position.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.binding.DeviceCurtainRollerBinding;

public class CurtainRollerFragment extends BaseDeviceFragment {
    /**
     * Set to 0 and false only by the device constructor; the no-argument constructor leaves both
     * null.
     */
    public ObservableField<Integer> targetPosition = new ObservableField<>();
    public ObservableField<Boolean> isMoving = new ObservableField<>();

    private DeviceCurtainRollerBinding binding;

    public CurtainRollerFragment() {
    }

    public CurtainRollerFragment(Device device) {
        super(device);
        targetPosition.set(0);
        isMoving.set(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_roller;
    }

    @Override
    protected void onContentAttached(View parent) {
        super.onContentAttached(parent);
        binding = DataBindingUtil.bind(parent);
        binding.setDevice(getDevice());
        binding.frameSecond.setOnClickListener(v -> {
            // For types 32 and 77 the motor command goes out before the position command.
            if (getDevice().getDeviceType() == 32 || getDevice().getDeviceType() == 77) {
                checkAndControl(getDevice(), CurtainDevIds.getSingleMotorId(), 0);
            }
            checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), 0);
        });
        binding.frameThird.setOnClickListener(v -> {
            if (getDevice().getDeviceType() == 32 || getDevice().getDeviceType() == 77) {
                checkAndControl(getDevice(), CurtainDevIds.getSingleMotorId(), 1);
            }
            checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), 100);
        });

        binding.frameFourth.setOnClickListener(v -> {
            // Sends the pause value from CurtainDevIds to the motor id.
            checkAndControl(getDevice(), CurtainDevIds.getSingleMotorId(), CurtainDevIds.getSingleMotorPauseStatus());
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only release sends a command, so a drag produces one position write instead of one
            // per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), progress);
            }
        });
    }
}
