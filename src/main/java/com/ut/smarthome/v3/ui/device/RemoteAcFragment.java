/*
 * Remote air-conditioner panel: binds a Device and its AirConditionDevIds to the layout, and turns
 * taps on the power, temperature, mode, sweep and wind-speed controls into checkAndControl calls,
 * each with a status id and a value. The status ids come from devIds, which the constructor builds
 * once from the device type. executeControl first writes the value into the device's own status
 * and rebinds it, so the screen follows the command. It then routes the request: device types 83
 * and 85 go to the parent class, and all others go straight to the view model.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceRemoteAcBinding;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.List;

public class RemoteAcFragment extends BaseDeviceFragment {
    private DeviceRemoteAcBinding binding;
    /**
     * Holds the status ids and mode values for this device type; it is set only in the
     * constructor.
     */
    private AirConditionDevIds devIds;

    /**
     * Sweep is toggled locally between 0 and 1 and is not read from the device, so the first tap
     * sends 1.
     */
    private int sweepState = 0;
    /**
     * Fallback position in the wind-speed list. It is used only when the device's current speed is
     * not one of the listed values, and it counts up and wraps to 0.
     */
    int windSpeedIndex = 0;

    public RemoteAcFragment(Device device) {
        super(device);
        this.devIds = new AirConditionDevIds(device.getDeviceType());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_remote_ac;
    }

    @Override
    protected void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
        binding = DataBindingUtil.bind(contentView);
        binding.setDevice(device);
        binding.setDevIds(devIds);
        setupControls();
    }

    private void setupControls() {
        // 开关
        binding.bottomDivider.setOnClickListener(v -> {
            // Sends 0 when the device is reported on and 1 when it is off.
            checkAndControl(getDevice(), devIds.getSwitchId(), DeviceStatusHelper.isDeviceOn(getDevice()) ? 0 : 1);
        });

        // 温度
        setupArc();
        setupTempButtons();

        // 操作模式
        setupModeButtons();

        // 扫风、风速
        setupSweepAndWind();
    }

    private void setupSweepAndWind() {
        // 扫风
        binding.middleDivider.setOnClickListener(v -> {
            // The expression 1 - sweepState turns 0 into 1 and 1 into 0, and stores the new value
            // before it is sent.
            checkAndControl(device, devIds.getSweepId(), sweepState = 1 - sweepState);
        });

        // 风速
        binding.sideDivider.setOnClickListener(v -> {
            // Speeds are taken in the order the map's values() returns them, and each tap moves to
            // the next one.
            List<Integer> windSpeedList = CollectionUtil.newList(devIds.getWindSpeedStatus().values().toArray(new Integer[0]));
            int windSpeedDevId = devIds.getWindSpeedId();

            int allocatedSpeed = getDevice().getProductDevStatus(windSpeedDevId);
            // If the current speed is found at i, the next speed is at (i + 1) mod size, so with
            // [1, 2, 3] and a current speed of 3 the tap sends 1.
            int index = -1;
            for (int i = 0; i < windSpeedList.size(); ++i) {
                if (windSpeedList.get(i) == allocatedSpeed) {
                    index = (i + 1) % windSpeedList.size();
                    allocatedSpeed = windSpeedList.get(index);
                    break;
                }
            }

            // check index and set
            if(index == -1) {
                // The current speed is not in the list, so the fragment's own counter steps
                // through it instead: with three speeds, the taps send entries 0, 1, 2, 0 and so
                // on.
                if(windSpeedIndex >= windSpeedList.size()) {
                    windSpeedIndex = 0;
                }

                allocatedSpeed = windSpeedList.get(windSpeedIndex);
                windSpeedIndex ++;
            }

            checkAndControl(getDevice(), windSpeedDevId, allocatedSpeed);
        });
    }

    private void setupModeButtons() {
        // 制冷
        binding.coolCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_coolgl);
            // Each mode button sets the mode icon at once and sends the operation-mode id with
            // that mode's value from devIds.
            checkAndControl(device, devIds.getOperationModeId(), devIds.getCodeMode());
        });

        // 除湿
        binding.heatCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_arefactiongl);
            checkAndControl(device, devIds.getOperationModeId(), devIds.getDehuMode());
        });

        // 制热
        binding.fanCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_hotgl);
            checkAndControl(device, devIds.getOperationModeId(), devIds.getHeatingMode());
        });

        // 送风
        binding.sleepCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_windgl);
            checkAndControl(device, devIds.getOperationModeId(), devIds.getWindyMode());
        });

        // 自动
        binding.powerCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_autogl);
            checkAndControl(device, devIds.getOperationModeId(), devIds.getAutoMode());
        });
    }

    private void setupTempButtons() {
        // 增加
        binding.coolLayout.setOnClickListener(v -> {
            // The new value is based on the number shown in windText, not on the device status,
            // and it is capped at 30, so a shown 30 gives 31 and then 30.
            int newTemp = Integer.parseInt(binding.windText.getText().toString()) + 1;
            newTemp = Math.min(newTemp, 30);
            // Progress set here is not a user drag, so the listener in setupArc only refreshes the
            // number text while this handler sends the command itself.
            binding.arcProgress.setProgress(newTemp);
            checkAndControl(device, devIds.getSettingTempId(), newTemp);
        });

        // 降低
        binding.heatLayout.setOnClickListener(v -> {
            int newTemp = Integer.parseInt(binding.windText.getText().toString()) - 1;
            // The value is floored at 16, matching the cap of 30 on the increase button.
            newTemp = Math.max(newTemp, 16);
            binding.arcProgress.setProgress(newTemp);
            checkAndControl(device, devIds.getSettingTempId(), newTemp);
        });
    }

    private void setupArc() {
        binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start), ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
        binding.arcProgress.setProgressListener((progress, fromUser) -> {
            // Only user drags send a command; other progress changes only update the number text.
            if (fromUser) {
                checkAndControl(device, devIds.getSettingTempId(), progress);
            } else {
                binding.windText.setText(String.valueOf(progress));
            }
        });

        // Shows the device's stored set temperature when the panel opens.
        binding.arcProgress.setProgress(device.getProductDevStatus(devIds.getSettingTempId()));
    }

    @Override
    protected void executeControl(Device device, int statusId, int value) {
        // 首先将控制的值添加到设备设备状态中
        device.addProdDevStatus(statusId, value);

        // 然后更新设备显示到UI界面
        if (null != binding) {
            // Keeps the fragment's device pointing to the object just updated, then rebinds it so
            // the layout shows the new value. This step is skipped if the view has not been bound
            // yet.
            this.device = device;
            binding.setDevice(device);
        }

        // 设备类型 83、85 交由父类处理，其他类型直接发送控制请求
        if (device.getDeviceType() == 83 ||
                device.getDeviceType() == 85) {
            super.executeControl(device, statusId, value);
        } else {
            if (null != viewModel) {
                // Sent directly, guarded against a missing view model; the last argument is -1
                // here, as in the other remote panels.
                viewModel.sendIntegrationRequest(device, statusId, value, -1);
            }
        }
    }
}
