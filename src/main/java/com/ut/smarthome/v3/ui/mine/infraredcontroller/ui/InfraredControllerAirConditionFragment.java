/*
 * Air-conditioner remote panel that binds a Device and its AirConditionDevIds to the layout and
 * turns each tap into a device-status change. initData wires the arc, the temperature steps, the
 * mode boxes, wind speed, sweep and power, and every control goes through sendCommand. sendCommand
 * checks the online and power state, and updateDevStatus then writes the value into the Device,
 * refreshes the binding and sends the request through the view model. All handlers share the
 * device and devIds fields, so both must be set, by the constructor or by onCreate from the
 * arguments, before initData runs.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceRemoteAcBinding;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import java.util.List;

/**
 * 空调
 */
public class InfraredControllerAirConditionFragment extends BaseFragment<DeviceRemoteAcBinding, DeviceControlViewModel> {
    /**
     * Replaced by updateDevStatus after each accepted command, so later handlers read the status
     * that was just written.
     */
    private Device device;
    /**
     * Maps this device type to the devId numbers and mode values that the handlers send.
     */
    private AirConditionDevIds devIds;

    /**
     * For the system's re-creation: the device comes back from the arguments, and the control page
     * then puts a new panel with its device here.
     */
    public InfraredControllerAirConditionFragment() {
    }

    /**
     * devIds is derived from the device type, so device must be non-null when the fragment is
     * built. The device is kept in the arguments for the system's re-creation.
     */
    public InfraredControllerAirConditionFragment(Device device) {
        this.device = device;
        devIds = new AirConditionDevIds(device.getDeviceType());
        Bundle arguments = new Bundle();
        arguments.putParcelable("device", device);
        setArguments(arguments);
    }

    /**
     * Rebuilds device and devIds from the "device" argument, so the arguments must hold it. On a
     * re-created fragment the fields start null, and this is where they are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = getArguments().getParcelable("device");
        devIds = new AirConditionDevIds(device.getDeviceType());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_remote_ac;
    }

    @Override
    protected void initView() {
    }

    /**
     * Each of the five check boxes swaps the mode icon and sends one operation-mode value under
     * the same operation-mode devId. The icon changes at once, even when sendCommand then refuses
     * the command because the device is off or offline.
     */
    private void setupModeButtons() {
        binding.coolCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_coolgl);
            sendCommand(device, devIds.getOperationModeId(), devIds.getCodeMode());
        });
        binding.heatCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_arefactiongl);
            sendCommand(device, devIds.getOperationModeId(), devIds.getDehuMode());
        });
        binding.fanCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_hotgl);
            sendCommand(device, devIds.getOperationModeId(), devIds.getHeatingMode());
        });
        binding.sleepCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_windgl);
            sendCommand(device, devIds.getOperationModeId(), devIds.getWindyMode());
        });
        binding.powerCheckBox.setOnClickListener(v -> {
            binding.modeIcon.setImageResource(R.drawable.device_air_autogl);
            sendCommand(device, devIds.getOperationModeId(), devIds.getAutoMode());
        });
    }

    /**
     * Both buttons read the number shown in windText, step it by one and clamp it to 16..30: 25
     * becomes 26 or 24, 30 stepped up stays 30, and 16 stepped down stays 16. parseInt throws if
     * windText is not a plain number. The arc moves before the command is sent.
     */
    private void setupTempButtons() {
        binding.coolLayout.setOnClickListener(v -> {
            int temp = Integer.parseInt(binding.windText.getText().toString());

            int matrixTemp = temp + 1;
            if (matrixTemp > 30) {
                matrixTemp = 30;
            }
            binding.arcProgress.setProgress(matrixTemp);

            sendCommand(device, devIds.getSettingTempId(), matrixTemp);
        });

        binding.heatLayout.setOnClickListener(v -> {
            int temp = Integer.parseInt(binding.windText.getText().toString());

            int matrixTemp = temp - 1;
            if (matrixTemp < 16) {
                matrixTemp = 16;
            }
            binding.arcProgress.setProgress(matrixTemp);

            sendCommand(device, devIds.getSettingTempId(), matrixTemp);
        });
    }

    /**
     * 设置圆形进度条
     */
    private void setupTempSeekBar() {
        binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(),  R.color.color_arc_progress_start),
                                                                 ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
        // A drag by the user sends the new setpoint. Any other progress change only writes the
        // number into windText, and the step buttons read the current value back from there.
        binding.arcProgress.setProgressListener((progress, fromUser) -> {
            if (fromUser) {
                sendCommand(device, devIds.getSettingTempId(), progress);
            } else {
                binding.windText.setText(String.valueOf(progress));
            }
        });
        // Starts the arc from the setpoint stored in the device.
        binding.arcProgress.setProgress(device.getProductDevStatus(devIds.getSettingTempId()));
    }

    /**
     * Position in the speed list, used only when the current wind-speed status is not one of the
     * listed values. It keeps its value between taps, so repeated taps step through the list.
     */
    int windSpeedCursor = 0;
    private void setupSpeedAndSweep() {
        // Sweep toggles: a status of 1 sends 0, and any other status sends 1.
        binding.middleDivider.setOnClickListener(v -> {
            int sweepId = devIds.getSweepId();
            int sweepStatus = device.getProductDevStatus(sweepId);
            int newMode = sweepStatus == 1 ? 0 : 1;
            sendCommand(device, sweepId, newMode);
        });
        binding.sideDivider.setOnClickListener(v -> {
            // Wind-speed values in the order that values() of getWindSpeedStatus returns them. The
            // list must be non-empty, because the fallback reads index 0.
            final List<Integer> speeds = CollectionUtil.newList(devIds.getWindSpeedStatus()
                    .values()
                    .toArray(new Integer[0]));
            final int windSpeedId = devIds.getWindSpeedId();
            int windSpeedStatus = device.getProductDevStatus(windSpeedId);

            // -1 marks that the current status was not found. The loop finds the current status
            // and takes the next value, wrapping around: with speeds [1, 2, 3], a status of 2
            // gives 3 and a status of 3 gives 1.
            int newSpeedStatus = -1;
            for(int i = 0; i < speeds.size(); i++) {
                if(speeds.get(i) == windSpeedStatus) {
                    newSpeedStatus = speeds.get((i + 1) % speeds.size());
                    break;
                }
            }

            // For an unknown status, takes the value at windSpeedCursor and advances the cursor,
            // resetting it to 0 once it passes the end. With three speeds, successive taps use
            // indexes 0, 1, 2, 0.
            if(newSpeedStatus == -1) {
                if(windSpeedCursor >= speeds.size()) {
                    windSpeedCursor = 0;
                }
                newSpeedStatus = speeds.get(windSpeedCursor);
                windSpeedCursor++;
            }

            sendCommand(device, windSpeedId, newSpeedStatus);
        });
    }

    @Override
    public void initData() {
        binding.setDevice(device);
        binding.setDevIds(devIds);
        setupTempSeekBar();
        setupTempButtons();
        setupModeButtons();
        setupSpeedAndSweep();
        // Power toggles against the state DeviceStatusHelper reads from the device: off sends 1,
        // on sends 0.
        binding.bottomDivider.setOnClickListener(v -> {
            sendCommand(device, devIds.getSwitchId(), !DeviceStatusHelper.isDeviceOn(device) ? 1 : 0);
        });
        binding.topDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * An offline device gets a toast and nothing else. Online, the command passes when no switch
     * id is known, when devId is the switch id, or when the device category is 27. Any other
     * command needs the device on; otherwise the user is asked to turn it on first.
     */
    protected void sendCommand(Device device, int devId, int value) {
        if (device.getIsOnline() == 1) {
            int switchId = DeviceStatusHelper.getSwitchStateId(device);
            if (switchId == -1) {
                //如果没法得到开关devId，不做判断
                updateDevStatus(device, devId, value);
            } else {
                if (devId == switchId) {
                    //来自于开关的控制
                    updateDevStatus(device, devId, value);
                } else {
                    if (device.getDeviceCategory() == 27) {

                        updateDevStatus(device, devId, value);
                    } else {
                        //来自于其它控制,需要先判断开关状态
                        if (DeviceStatusHelper.isDeviceOn(device)) {
                            updateDevStatus(device, devId, value);
                        } else {
                            viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                        }
                    }
                }
            }
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }

    /**
     * 更新设备状态
     */
    protected void updateDevStatus(Device device, int devId, int value) {
        // The status is written into the Device before the request, so toggles read the new value
        // at once. The binding is refreshed only while it exists, and the view model sends the
        // same devId and value with -1L.
        device.addProdDevStatus(devId, value);
        if (binding != null) {
            this.device = device;
            binding.setDevice(device);
        }
        if (null != viewModel) {
            viewModel.sendIntegrationRequest(device, devId, value, -1L);
        }
    }

}
