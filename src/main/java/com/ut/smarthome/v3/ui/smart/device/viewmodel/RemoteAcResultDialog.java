/*
 * Edits the on/off state, target temperature, mode, sweep and wind speed that an air conditioner
 * takes in a scene. createModel builds the AirConditionStatusModel and points powerLevel,
 * targetProgress, windSpeed and mode at the model's own fields, so the view edits the model
 * directly. Callbacks keep switchState, sweep, the mode text, the icon, fanEnabled and the arc
 * colour in step. bindView attaches the layout and wires up the arc, the mode buttons and the
 * temperature arrows. For type 85, each control checks powerOn while the device is off and shows a
 * toast instead of acting.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceRemoteAcResultBindingBase;
import com.ut.smarthome.v3.ui.smart.rule.AirConditionStatusModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote air-conditioner screen. Type 85 devices block temperature, mode and wind-speed changes
 * while off and show dimmed icons. Other types are always treated as on.
 */
public class RemoteAcResultDialog extends BaseDeviceResultDialog<AirConditionStatusModel> {

    /**
     * This field, together with targetProgress, mode and windSpeed, is null until createModel
     * assigns the model's fields to it.
     */
    public ObservableField<Integer> powerLevel;
    public ObservableField<Integer> targetProgress;
    public ObservableField<Boolean> powerOn = new ObservableField<>();
    public ObservableField<Integer> mode;
    public ObservableField<Boolean> sweepOn = new ObservableField<>();
    public ObservableField<String> modeDescription = new ObservableField<>();
    public ObservableField<Integer> iconRes = new ObservableField<>();
    public ObservableField<Integer> windSpeed;
    public ObservableField<String> windSpeedDescription = new ObservableField<>();
    /**
     * Set by the powerOn callback. It is always true for types other than 85 and equals powerOn
     * for type 85.
     */
    public ObservableField<Boolean> fanEnabled = new ObservableField<>();

    private AirConditionStatusModel acModel;
    /**
     * Built from the device type in the constructor. It supplies the mode codes, the wind-speed
     * labels and whether sweep is supported.
     */
    private AirConditionDevIds deviceIds;
    private DeviceRemoteAcResultBindingBase binding;

    public RemoteAcResultDialog(Device device) {
        super(device);
        deviceIds = new AirConditionDevIds(device.getDeviceType());
    }


    /**
     * Reads binding, so it can only run after bindView has stored it.
     */
    private void updateArcColor() {
        // Grey arc only for type 85 when off. Every other type always gets the normal colours.
        if (device.getDeviceType() != 85 || powerOn.get()) {
            binding.arcProgress.setArcColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_arc_progress_start),
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_arc_progress_end)
            );
        } else {
            binding.arcProgress.setArcColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_arc_progress_start_gray),
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_arc_progress_end_gray)
            );
        }
    }


    @Override
    protected AirConditionStatusModel createModel(Device device) {
        // These fields share the model's ObservableField instances, so setting them writes
        // straight into acModel.
        acModel = new AirConditionStatusModel(device);
        // powerLevel is the model's indoorTemp, and targetProgress is its settingTemp.
        powerLevel = acModel.indoorTemp;
        targetProgress = acModel.settingTemp;
        windSpeed = acModel.windSpeed;
        mode = acModel.operationMode;

        // Registered before powerOn.set(true). The change from null fires this at once, which sets
        // switchState, fanEnabled and the icon.
        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Mirrors power into the model as 1 for on and 0 for off.
                acModel.switchState.set(powerOn.get() ? 1 : 0);
                if (RemoteAcResultDialog.this.device.getDeviceType() == 85) {
                    fanEnabled.set(powerOn.get());
                } else {
                    fanEnabled.set(true);
                }
                // The icon depends on power as well as mode, so it is recomputed here. A type 85
                // device in the getCodeMode mode that switches off moves from device_air_coolgl to
                // device_air_cool.
                iconRes.set(iconForMode(mode.get()));
                // updateArcColor reads binding, so this callback, and the powerOn.set call below,
                // need bindView to have run before createModel.
                updateArcColor();
            }
        });
        // Starts on whatever the model's switchState held, and writes 1 back into it.
        powerOn.set(true);

        mode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The description and the icon follow every later mode change, including changes
                // made through onModeClicked.
                modeDescription.set(deviceIds.getModeDescirption(mode.get()));
                iconRes.set(iconForMode(mode.get()));
            }
        });
        // The mode callback only fires on later changes, so the description and icon for the
        // starting mode are set by hand here.
        modeDescription.set(deviceIds.getModeDescirption(mode.get()));
        iconRes.set(iconForMode(mode.get()));

        if (deviceIds.isSupportSweep()) {
            // Sweep is only mirrored and observed when supported. Otherwise toggleSweep does
            // nothing.
            sweepOn.set(acModel.sweep.get() == 1);
            sweepOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // Each toggle writes 1 or 0 back into the model's sweep.
                    acModel.sweep.set(sweepOn.get() ? 1 : 0);
                }
            });
        }

        if (this.device.getDeviceType() == 85) {
            // Type 85 shows the map label for the current speed. Other types keep one fixed text,
            // and later speed changes never alter it.
            updateWindSpeedText();
        } else {
            windSpeedDescription.set(getString(R.string.string_wind_speed));
        }

        return acModel;
    }

    private int iconForMode(int mode) {
        // Dimmed only for a type 85 device that is off. A mode outside the known set gives 0.
        boolean dimmed = device.getDeviceType() == 85 && !powerOn.get();
        // Only five modes have icons. Each pair gives the dimmed and the normal drawable for one
        // mode.
        if (mode == deviceIds.getCodeMode()) {
            return dimmed ? R.drawable.device_air_cool : R.drawable.device_air_coolgl;
        } else if (mode == deviceIds.getHeatingMode()) {
            return dimmed ? R.drawable.device_air_hot : R.drawable.device_air_hotgl;
        } else if (mode == deviceIds.getWindyMode()) {
            return dimmed ? R.drawable.device_air_wind : R.drawable.device_air_windgl;
        } else if (mode == deviceIds.getDehuMode()) {
            return dimmed ? R.drawable.device_air_arefaction : R.drawable.device_air_arefactiongl;
        } else if (mode == deviceIds.getAutoMode()) {
            return dimmed ? R.drawable.device_air_auto : R.drawable.device_air_autogl;
        }
        return 0;
    }

    /**
     * Does nothing unless sweep is supported, which is also the only case in which createModel
     * gives sweepOn a value.
     */
    public void toggleSweep() {
        if (deviceIds.isSupportSweep()) {
            sweepOn.set(!sweepOn.get());
        }
    }

    /**
     * Type 85: picks from a popup below the hint text, in the map's insertion order, with the
     * current speed marked. It is refused while off. Other types cycle through 0, 1, 2, 3, then
     * back to 0.
     */
    public void onWindSpeedClicked() {
        if (device.getDeviceType() == 85) {
            if (!powerOn.get()) {
                SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            // Iterated in insertion order, so the popup lists the speeds in the order the map was
            // filled.
            LinkedHashMap<String, Integer> speedMap = deviceIds.getWindSpeedStatus();
            List<PopupHelper.PopupItem> items = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : speedMap.entrySet()) {
                String label = entry.getKey();
                int value = speedMap.get(label);
                // An entry is marked when its value equals the current speed, so two labels that
                // share a value would both be marked.
                items.add(new PopupHelper.PopupItem(label, windSpeed.get() == value, value));
            }

            PopupHelper.createPopupBelow(getContext(), items, binding.tvWindSpeed, true, R.drawable.right_pop_2, pick -> {
                // The picked value and its label are written together, so windSpeed and its text
                // stay in step.
                windSpeed.set((Integer) pick.value);
                windSpeedDescription.set(pick.label);
            });
        } else {
            int speed = windSpeed.get();
            // Worked through: 1 becomes 2, 3 becomes 0, and any value above 3 also becomes 0.
            speed = speed < 3 ? speed + 1 : 0;
            windSpeed.set(speed);
        }
    }

    /**
     * Takes the label of the first map entry equal to the current speed, or the default text if
     * none matches.
     */
    private void updateWindSpeedText() {
        LinkedHashMap<String, Integer> speedMap = deviceIds.getWindSpeedStatus();
        for (Map.Entry<String, Integer> entry : speedMap.entrySet()) {
            String key = entry.getKey();
            int value = speedMap.get(key);
            // Both sides are compared as ints, so the boxed values match by value and not by
            // reference.
            if (windSpeed.get() == value) {
                windSpeedDescription.set(key);
                return;
            }
        }
        windSpeedDescription.set(deviceIds.getDefaultWindSpeedDescription());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_remote_ac_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void bindView(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        // The layout also reads deviceIds, alongside this dialog's fields.
        binding.setDevIds(deviceIds);
        bindListeners();
    }

    private void bindListeners() {
        // Every progress report, finished or not, writes into targetProgress and so into the
        // model's settingTemp.
        binding.arcProgress.setProgressListener((progress, finished) -> targetProgress.set(progress));

        // Returning true swallows the touch, so the arc cannot be dragged while a type 85 device
        // is off. False lets the arc handle it.
        binding.arcProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (device.getDeviceType() == 85 && !powerOn.get()) {
                    SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                    return true;
                }
                return false;
            }
        });

        // Each mode button passes its own code from deviceIds, and onModeClicked decides whether
        // that code applies.
        binding.modeCode.setOnClickListener(v -> onModeClicked(v, deviceIds.getCodeMode()));
        binding.modeDehu.setOnClickListener(v -> onModeClicked(v, deviceIds.getDehuMode()));
        binding.modeHeating.setOnClickListener(v -> onModeClicked(v, deviceIds.getHeatingMode()));
        binding.modeWindy.setOnClickListener(v -> onModeClicked(v, deviceIds.getWindyMode()));
        binding.modeFloorHeating.setOnClickListener(v -> onModeClicked(v, deviceIds.getFloorHeatingMode()));
        binding.modeAllHeating.setOnClickListener(v -> onModeClicked(v, deviceIds.getAllHeatingMode()));
        binding.modeAuto.setOnClickListener(v -> onModeClicked(v, deviceIds.getAutoMode()));

        // Raises the target by 1, capped at maxTemperature. ivTempLow below lowers it by 1,
        // floored at minTemperature.
        binding.ivTempHigh.setOnClickListener(v -> {
            if (device.getDeviceType() != 85 || powerOn.get()) {
                // If the target is already at maxTemperature, another press keeps it there.
                targetProgress.set(Math.min(targetProgress.get() + 1, AirConditionStatusModel.maxTemperature));
            } else {
                SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            }
        });

        binding.ivTempLow.setOnClickListener(v -> {
            if (device.getDeviceType() != 85 || powerOn.get()) {
                targetProgress.set(Math.max(targetProgress.get() - 1, AirConditionStatusModel.minTemperature));
            } else {
                SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            }
        });
    }

    private void onModeClicked(View v, int targetMode) {
        // The cast only holds if every mode button is a CheckBox.
        CheckBox checkBox = (CheckBox) v;
        if (device.getDeviceType() == 85 && !powerOn.get()) {
            // The CheckBox has already toggled itself before the click reaches here. Flipping it
            // back undoes the press.
            checkBox.setChecked(!checkBox.isChecked());
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
        } else {
            // Setting mode fires the mode callback, which updates modeDescription and iconRes.
            mode.set(targetMode);
        }
    }
}
