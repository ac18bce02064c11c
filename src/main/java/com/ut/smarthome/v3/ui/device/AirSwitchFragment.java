/*
 * Shows an air-switch device as a status label and a toggle switch. The label is found by looking
 * up the device's state code in the AirSwitchDevIds state table. onContentAttached binds the view,
 * sets the first label and switch position, and installs the toggle listener. updateBinding
 * refreshes the label on each device update and sets the switch one second later on the UI thread.
 * A user toggle is sent through checkAndControl only while the device is online, and the label is
 * worked out again right after the send.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;
import com.ut.smarthome.v3.binding.DeviceAirSwitchBindingBase;
import com.ut.smarthome.v3.common.util.TaskDispatcher;

import java.util.LinkedHashMap;

/**
 * 空气开关
 */
public class AirSwitchFragment extends BaseDeviceFragment {

    public DeviceAirSwitchBindingBase binding;

    public AirSwitchFragment(Device device) {
        super(device);
    }

    public AirSwitchFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_air_switch;
    }

    /**
     * Walks the state table in insertion order and stops at the first description whose code
     * equals state. If no entry matches, the description and the binding are left as they were.
     */
    private void applyStateDesc(int state) {
        LinkedHashMap<String, Integer> states = AirSwitchDevIds.getStates();
        for (String desc : states.keySet()) {
            if (states.get(desc) == state) {
                device.setDeviceStatusDesc(desc);
                binding.setDevice(device);
                break;
            }
        }
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);

        // 更新状态信息
        applyStateDesc(device.getProductDevStatus(AirSwitchDevIds.getStateId()));

        // 更新开关
        TaskDispatcher.getInstance(binding.switchView).postSelfBackground(1000, () -> {
            // This runs as a background task after 1000 ms, so the fragment may be detached or
            // paused by then. The switch is touched only when the activity still exists and the
            // fragment is resumed, and the change is posted back to the UI thread.
            if (getActivity() != null && isResumed()) {
                getActivity().runOnUiThread(() -> binding.switchView.setChecked(device.getProductDevStatus(AirSwitchDevIds.getSwitchId()) == 1));
            }
        });
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);

        // 初始状态配置
        binding = DataBindingUtil.bind(view);
        // The binding must hold the device before applyStateDesc runs, because that method writes
        // into binding.
        binding.setDevice(device);
        applyStateDesc(device.getProductDevStatus(AirSwitchDevIds.getStateId()));
        binding.switchView.setOnCheckedChangeListener((compoundButton, b) -> {
            // The listener also fires for setChecked calls from updateBinding and for the rollback
            // toggle below; returning here unless the button is pressed keeps those from sending a
            // command.
            if (!compoundButton.isPressed()) return;
            // 只有在线时可以控制，否则回滚
            if (getDevice().getIsOnline() != 1) {
                // Flips the switch back to its previous position; that change is not a press, so
                // this listener ignores it.
                binding.switchView.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Checked sends value 1 and unchecked sends 0.
            checkAndControl(device, AirSwitchDevIds.getSwitchId(), b ? 1 : 0);
        });

        // 更新开关
        binding.switchView.setChecked(getDevice().getProductDevStatus(AirSwitchDevIds.getSwitchId()) == 1);
    }

    @Override
    protected void checkAndControl(Device current, int switchId, int value) {
        super.checkAndControl(current, switchId, value);
        // 如果在线就更新状态描述
        if (current.getIsOnline() == 1) {
            // The label is re-read from the state code only when the device reports online
            // (getIsOnline() == 1); offline, the old label stays.
            applyStateDesc(current.getProductDevStatus(AirSwitchDevIds.getStateId()));
        }
    }
}
