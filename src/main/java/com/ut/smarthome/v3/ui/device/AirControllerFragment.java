/*
 * Renders an air conditioner control screen and turns taps, drags and popup picks into device
 * commands through checkAndControl. Temperature taps change a local pending value and write it
 * into the device's status so the UI shows it at once, then send it after a delay. Until that
 * send, updateBinding keeps pushing the pending value over incoming device updates. Operation mode
 * decides the range on the arc control and the step limits; for device type 100 a temperature
 * offset and heating-mode limits are also read from device status. Listeners are wired once in
 * bindViews, after the binding and id set exist.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceAirControllerBindingBase;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AirControllerFragment extends BaseDeviceFragment {

    private DeviceAirControllerBindingBase binding;
    private AirConditionDevIds airConditionIds;

    /**
     * -1000 marks "no pending edit"; any other value is a temperature the user has stepped to but
     * that has not been sent yet.
     */
    private int uiTemperature = -1000;
    private int operationMode = -1;
    /**
     * Offset added to the displayed temperature before sending; it is read only for device type
     * 100.
     */
    private int diffTemperature = 0;
    /**
     * -1 as the maximum means the up button has no upper cap; values come from
     * applyTemperatureRange or the id set's defaults.
     */
    private int maxTemperature = -1;
    private int minTemperature = -1;

    public AirControllerFragment() {
    }

    public AirControllerFragment(Device device) {
        super(device);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_air_controller;
    }

    @Override
    protected void onContentAttached(View parent) {
        super.onContentAttached(parent);
        // The id set depends on the device type, so it must exist before bindViews, which reads
        // ids and limits from it.
        binding = DataBindingUtil.bind(parent);
        airConditionIds = new AirConditionDevIds(device.getDeviceType());
        binding.setAirConditionDevIds(airConditionIds);
        bindViews();
        binding.setDevice(device);
    }

    private void updateArcColor(){
        // Gray when the device is offline or its switch status is 0, colored otherwise.
        if (getDevice().getIsOnline() == 0 || getDevice().getProductDevStatus(airConditionIds.getSwitchId()) == 0) {
            binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start_gray), ContextCompat.getColor(getContext(), R.color.color_arc_progress_end_gray));
        }else {
            binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start), ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
        }
    }
    private void loadOperationMode(){
        // Only type 100 tracks mode here; other types keep the limits set in bindViews.
        if (device.getDeviceType() == 100) {
            operationMode = device.getProductDevStatus(airConditionIds.getOperationModeId());
            applyTemperatureRange();
        }
    }

    /**
     * The icon changes only while the device is on, but the mode command is passed to
     * checkAndControl either way. v is not read.
     */
    private void setMode(View v, int mode, int id) {
        if (DeviceStatusHelper.isDeviceOn(getDevice())) {
            binding.iconView.setImageResource(mode);
        }
        checkAndControl(device, airConditionIds.getOperationModeId(), id);
    }

    private int getTargetTemperature() {
        // Example: a displayed 24 with an offset of 2 sends 26 for type 100; other types send 24.
        if (device.getDeviceType() == 100) {
            return uiTemperature + diffTemperature;
        }
        return uiTemperature;
    }

    private void loadTemperatureState() {
        if (device.getDeviceType() == 100) {
            diffTemperature = device.getProductDevStatus(airConditionIds.getDiffTemperatureId());
            operationMode = device.getProductDevStatus(airConditionIds.getOperationModeId());
            // Outside heating mode the static limits already set by bindViews stay in place.
            if (operationMode == airConditionIds.getHeatingMode()) {
                applyTemperatureRange();
            }
        }
    }
    private void bindModeButtons() {

        binding.upButton.setOnClickListener(v -> setMode(binding.upButton, R.drawable.device_air_coolgl,
                airConditionIds.getCodeMode()));
        binding.downButton.setOnClickListener(v -> setMode(binding.downButton, R.drawable.device_air_arefactiongl,
                airConditionIds.getDehuMode()));
        binding.lockButton.setOnClickListener(v -> setMode(binding.lockButton, R.drawable.device_air_hotgl,
                airConditionIds.getHeatingMode()));
        binding.lightButton.setOnClickListener(v -> setMode(binding.lightButton, R.drawable.device_air_windgl,
                airConditionIds.getWindyMode()));
        binding.rightButton.setOnClickListener(v -> setMode(binding.rightButton, R.drawable.device_air_autogl,
                airConditionIds.getAutoMode()));
        binding.leftButton.setOnClickListener(v -> setMode(binding.leftButton, R.drawable.ic_mode_all_warm,
                airConditionIds.getAllHeatingMode()));
        binding.timerButton.setOnClickListener(v -> setMode(binding.timerButton, R.drawable.device_yueke_underheatinggl,
                airConditionIds.getFloorHeatingMode()));
    }

    private void bindTemperatureButtons() {
        binding.topLayout.setOnClickListener(v -> {
            if (!DeviceStatusHelper.isDeviceOn(getDevice())) {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            // Seeds from the device's reported setting on the first tap after a send, so
            // consecutive taps build on the pending value instead of the device state.
            if (uiTemperature == -1000) {
                uiTemperature = device.getProductDevStatus(airConditionIds.getSettingTempId());
            }
            // Example: pending 29 with max 30 gives 30; the next tap gives min(31, 30) = 30 again.
            int temperature = maxTemperature == -1 ? uiTemperature + 1 : Math.min(uiTemperature + 1, maxTemperature);
            // Writing into the device status and rebinding shows the new value at once, before any
            // command is sent.
            device.addProdDevStatus(airConditionIds.getSettingTempId(), temperature);
            binding.setDevice(device);
            uiTemperature = temperature;
            // 延时发送
            TaskDispatcher.getInstance(v).postBackground(500, this, () -> {
                // Resetting to -1000 after sending lets the next tap reseed and stops
                // updateBinding from overriding device updates.
                checkAndControl(device, airConditionIds.getSettingTempId(), getTargetTemperature());
                uiTemperature = -1000;
            });
        });


        binding.bottomLayout.setOnClickListener(v -> {
            if (!DeviceStatusHelper.isDeviceOn(getDevice())) {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            if (uiTemperature == -1000) {
                uiTemperature = device.getProductDevStatus(airConditionIds.getSettingTempId());
            }
            // Clamped below by minTemperature; example: pending 17 with min 16 gives 16, and a
            // further tap stays at 16.
            int temperature = Math.max(uiTemperature - 1, minTemperature);
            device.addProdDevStatus(airConditionIds.getSettingTempId(), temperature);
            binding.setDevice(device);
            uiTemperature = temperature;
            // 延时发送
            TaskDispatcher.getInstance(v).postBackground(500, this, () -> {
                checkAndControl(device, airConditionIds.getSettingTempId(), getTargetTemperature());
                uiTemperature = -1000;
            });
        });
    }

    private void bindArcSlider() {
        updateArcColor();
        // progress is the arc's temperature value as shown; the arc starts from the device's
        // setting temperature, set below.
        binding.arcProgress.setProgressListener((progress, touchEnd) -> {
            if (touchEnd){
                // During a drag only the label changes. The command goes out on release, with
                // the type 100 offset.
                checkAndControl(device, airConditionIds.getSettingTempId(), device.getDeviceType() == 100 ? progress + diffTemperature : progress);
            }else {
                binding.unitView.setText(String.valueOf(progress));
            }
        });
        // The initial position is the device's current setting temperature, without the offset.
        binding.arcProgress.setProgress(device.getProductDevStatus(airConditionIds.getSettingTempId()));
    }

    private void bindViews() {
        // Tapping the hint view toggles power: it sends 0 when the device is on and 1 when it is
        // off.
        binding.hintView.setOnClickListener(v -> checkAndControl(getDevice(), airConditionIds.getSwitchId(), DeviceStatusHelper.isDeviceOn(getDevice()) ? 0 : 1));
        // Static limits come first; loadTemperatureState may replace them with device-reported
        // heating limits.
        maxTemperature = airConditionIds.getMaxTemperature();
        minTemperature = airConditionIds.getMinTemperature();
        bindArcSlider();
        bindTemperatureButtons();
        bindModeButtons();
        bindSweepButtons();
        // Runs last, so applyTemperatureRange finds the arc already bound.
        loadTemperatureState();
    }

    private void bindSweepButtons() {
        binding.labelView.setOnClickListener(v -> {
            if (DeviceStatusHelper.isDeviceOn(getDevice())) {
                showSweepPopup();
            } else {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
            }
        });
        binding.footerView.setOnClickListener(v -> {
            if (DeviceStatusHelper.isDeviceOn(getDevice())) {
                showWindSpeedPopup();
            } else {
                viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
            }
        });
    }

    /**
     * Heating mode takes limits reported by the device; every other mode uses the id set's fixed
     * limits.
     */
    private void applyTemperatureRange() {
        if (operationMode == airConditionIds.getHeatingMode()) {
            maxTemperature = device.getProductDevStatus(airConditionIds.getMaxTemperatureId());
            minTemperature = device.getProductDevStatus(airConditionIds.getMinTemperatureId());
        } else {
            maxTemperature = airConditionIds.getMaxTemperature();
            minTemperature = airConditionIds.getMinTemperature();
        }
        // A -1 limit or an unchanged limit leaves the arc untouched.
        if (maxTemperature != -1 && binding.arcProgress.getAc_max() != maxTemperature) {
            binding.arcProgress.setAc_max(maxTemperature);
        }
        if (minTemperature != -1 && binding.arcProgress.getAc_min() != minTemperature) {
            binding.arcProgress.setAc_min(minTemperature);
        }
    }

    private void showSweepPopup() {
        int upDownId = airConditionIds.getSweepUDId();
        int rightLeftId = airConditionIds.getSweepLRId();
        LinkedHashMap<String, Integer> sweepStatus = airConditionIds.getSweepStatus();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        int upDownValue = device.getProductDevStatus(upDownId);
        int rightLeftValue = device.getProductDevStatus(rightLeftId);
        // An id of 0 or less adds no row for that sweep axis.
        if (upDownId > 0)
            items.add(new PopupHelper.PopupItem(getString(R.string.string_sweep_up_down), upDownValue == 1));
        if (rightLeftId > 0)
            items.add(new PopupHelper.PopupItem(getString(R.string.string_sweep_left_right), rightLeftValue == 1));
        PopupHelper.createPopup(getContext(), items, binding.statusIcon, true, R.drawable.left_pop_2, filterItem -> {
            // The label maps back to its io id through getSweepStatus, so that map's keys must
            // equal the two label strings; a tap sends 1 for an unselected axis and 0 for a
            // selected one.
            int ioId = sweepStatus.get(filterItem.label);
            checkAndControl(device, ioId, !filterItem.selected ? 1 : 0);
        });
    }

    private void showWindSpeedPopup() {
        int ioId = airConditionIds.getWindSpeedId();
        int value = device.getProductDevStatus(ioId);
        LinkedHashMap<String, Integer> windSpeedStatus = airConditionIds.getWindSpeedStatus();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        // LinkedHashMap keeps the rows in the id set's order; a row is checked when its value
        // equals the current wind speed.
        for (Map.Entry<String, Integer> entry : windSpeedStatus.entrySet()) {
            String key = entry.getKey();
            boolean isChecked = value == windSpeedStatus.get(key);
            items.add(new PopupHelper.PopupItem(key, isChecked));
        }
        PopupHelper.createPopup(getContext(), items, binding.logoView, true, R.drawable.right_pop_2, item -> {
            // Sends the value mapped to the picked label to the wind speed id.
            int itemId = windSpeedStatus.get(item.label);
            checkAndControl(device, ioId, itemId);
        });
    }

    @Override
    protected void updateBinding(Device newDevice) {
        super.updateBinding(newDevice);
        updateArcColor();
        loadOperationMode();
        LogUtil.logFormat("ac receive setting temperature %d, current ui temperature %d", newDevice.getProductDevStatus(airConditionIds.getSettingTempId()), uiTemperature);
        // While an edit is pending and the fragment is resumed, the incoming device gets the
        // pending value, so a push that arrives inside the delay does not snap the display back.
        if (isResumed() && uiTemperature != -1000) {
            newDevice.addProdDevStatus(airConditionIds.getSettingTempId(), uiTemperature);
            binding.setDevice(newDevice);
        }
    }
}
