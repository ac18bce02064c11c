/*
 * Controls a return-water pump and its target temperature. The power button starts or stops the
 * pump, and the arc slider shows the dragged temperature and sends it on commit. The left and
 * right frames step the target by one degree within 30–60 and send it 500 ms later.
 * targetTemperature holds the stepped value between a tap and its delayed send, and updateBinding
 * writes that value back into the device so an incoming update does not overwrite the display.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.binding.BackWaterBinding;
import com.ut.smarthome.v3.common.util.TaskDispatcher;

/**
 * 回水
 */
public class BackWaterFragment extends BaseDeviceFragment {

    private BackWaterBinding binding;

    // 待提交的目标温度，-1000 表示没有
    private int targetTemperature = -1000;

    public BackWaterFragment(Device device) {
        super(device);
    }

    public BackWaterFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_backwater;
    }

    private void updateWaterColor() {
        // The arc uses fixed warm colors only when the device is online and switched on; offline
        // or off, it uses the two grey color resources.
        if (getDevice().getIsOnline() == 1 && DeviceStatusHelper.isDeviceOn(getDevice())) {
            // 在线且打开
            binding.temperatureArc.setArcColor(-13413, -417925);
        } else {
            // 离线或关闭
            binding.temperatureArc.setArcColor(
                    ContextCompat.getColor(getContext(), R.color.color_arc_progress_start_gray),
                    ContextCompat.getColor(getContext(), R.color.color_arc_progress_end_gray)
            );
        }
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);
        binding.powerInclude.setDevice(device);

        updateWaterColor();

        // 有未提交的目标温度时，继续显示该值
        if (isResumed() && targetTemperature != -1000) {
            // The pending value is written back only while the fragment is resumed.
            device.addProdDevStatus(BackWaterDevIds.getTargetTemperatureId(), targetTemperature);
            binding.setDevice(device);
        }
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        binding = DataBindingUtil.bind(view);
        binding.powerInclude.setDevice(getDevice());
        binding.setDevice(getDevice());

        updateWaterColor();

        // Sends the stop value when the device is on and the start value otherwise, both on the
        // pump-state id.
        binding.powerInclude.container.setOnClickListener(v -> {
            if (DeviceStatusHelper.isDeviceOn(getDevice())) {
                checkAndControl(getDevice(), BackWaterDevIds.getWaterPumpStateId(), BackWaterDevIds.stopWaterPumping());
            } else {
                checkAndControl(getDevice(), BackWaterDevIds.getWaterPumpStateId(), BackWaterDevIds.startWaterPumping());
            }
        });
        binding.temperatureArc.setProgressListener((newValue, isCommit) -> {
            // Dragging only changes the title text; the target is sent once, when the drag is
            // committed.
            if (isCommit) {
                // 提交
                checkAndControl(getDevice(), BackWaterDevIds.getTargetTemperatureId(), newValue);
            } else {
                // 临时更新一下，不提交给服务器
                binding.title.setText(newValue + "℃");
            }
        });

        binding.rightFrame.setOnClickListener(v -> {
            if (!DeviceStatusHelper.isDeviceOn(getDevice())) {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            // The first tap in a burst starts from the device's current target, and later taps
            // build on the pending value. For example, from 40, three quick taps give 41, 42 and
            // 43.
            if (targetTemperature == -1000) {
                targetTemperature = device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId());
            }
            // 增加温度，最大值 60
            int newVal = Math.min(targetTemperature + 1, 60);
            // The new value goes into local device status at once so the display moves before
            // anything is sent.
            device.addProdDevStatus(BackWaterDevIds.getTargetTemperatureId(), newVal);
            binding.setDevice(device);
            // 记录当前显示的值，刷新时会根据这个值来刷新状态
            targetTemperature = newVal;
            // 延迟 500ms 提交
            TaskDispatcher.getInstance(v).postBackground(500, this, () -> {
                // The send reads the target back from device status, which holds the last stepped
                // value. The pending marker is then cleared so updateBinding stops writing it
                // back.
                checkAndControl(getDevice(), BackWaterDevIds.getTargetTemperatureId(), device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId()));
                targetTemperature = -1000;
            });
        });

        // 减少温度，最小值 30
        binding.leftFrame.setOnClickListener(v -> {
            if (!DeviceStatusHelper.isDeviceOn(getDevice())) {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            if (targetTemperature == -1000) {
                targetTemperature = device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId());
            }
            // The target cannot drop below 30; a tap at 30 keeps 30 and still schedules a send.
            int newVal = Math.max(targetTemperature - 1, 30);
            device.addProdDevStatus(BackWaterDevIds.getTargetTemperatureId(), newVal);
            binding.setDevice(device);
            // 记录当前设置值
            targetTemperature = newVal;
            // 延迟 500ms 提交
            TaskDispatcher.getInstance(v).postBackground(500, this, () -> {
                // Same delayed send as the increase button: the last stepped value is sent and the
                // pending marker is cleared.
                checkAndControl(getDevice(), BackWaterDevIds.getTargetTemperatureId(), device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId()));
                targetTemperature = -1000;
            });
        });
    }

}
