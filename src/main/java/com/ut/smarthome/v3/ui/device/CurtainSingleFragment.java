/*
 * Controls a single curtain with open, close and pause buttons, plus a seek bar that sends its
 * position on release. The seek bar is enabled only while the device reports online status 1.
 * Device updates reach the binding after a delay rather than immediately.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.binding.DeviceCurtainSingleBinding;
import com.ut.smarthome.v3.common.util.TaskDispatcher;

public class CurtainSingleFragment extends BaseDeviceFragment {
    public ObservableField<Integer> targetPosition = new ObservableField<>();
    public ObservableField<Boolean> isMoving = new ObservableField<>();

    private DeviceCurtainSingleBinding binding;

    public CurtainSingleFragment() {
    }

    public CurtainSingleFragment(Device device) {
        super(device);
        targetPosition.set(0);
        isMoving.set(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_curtain_single;
    }

    @Override
    protected void updateBinding(final Device device) {
        // The refresh is posted with a delay of 500 under the "thread_main" key, and
        // super.updateBinding is not called. The binding gets the passed device, while the seek
        // bar's enabled state reads getDevice().
        TaskDispatcher.getInstance(this).postSelfTask(500, "thread_main", () -> {
            binding.setDevice(device);
            binding.seekBar.setEnabled(getDevice().getIsOnline() == 1);
        });
    }

    @Override
    protected void onContentAttached(View parent) {
        super.onContentAttached(parent);
        binding = DataBindingUtil.bind(parent);
        binding.setDevice(getDevice());
        // Preset targets 0 and 100 go to the same position id the seek bar writes.
        binding.frameLayout2.setOnClickListener(v -> checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), 0));
        binding.frameLayout3.setOnClickListener(v -> checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), 100));
        binding.frameLayout4.setOnClickListener(v -> checkAndControl(getDevice(), CurtainDevIds.getSingleMotorId(), CurtainDevIds.getSingleMotorPauseStatus()));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only release sends a command, so a drag yields one position write.
                int progress = seekBar.getProgress();
                checkAndControl(getDevice(), CurtainDevIds.getSingleTargetPositionId(), progress);
            }
        });
        // Sets the initial enabled state; updateBinding repeats the same check on each refresh.
        binding.seekBar.setEnabled(getDevice().getIsOnline() == 1);
    }
}
