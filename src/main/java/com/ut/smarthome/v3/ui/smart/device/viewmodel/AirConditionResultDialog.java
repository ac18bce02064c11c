/*
 * Edits an air conditioner's scene result: power, set temperature, mode, wind speed and sweep
 * directions. Temperature, set temperature, wind speed and mode are the status model's own
 * ObservableFields, so writing them writes the model directly. Power and the two sweep flags are
 * booleans that property callbacks copy into the model's 0/1 fields. The base class calls bindView
 * before createModel, so the binding and listeners already exist when createModel fires the first
 * power callback and reads the mode. While power is off, input from the arc, the step buttons, the
 * mode checkboxes and the two popups is refused with a toast.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceAirControllerResultBindingBase;
import com.ut.smarthome.v3.ui.smart.rule.AirConditionStatusModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Air-conditioner result dialog. fanLevel is bound to settingTemp, and the arc and both step
 * buttons edit it. temperature is the indoor reading.
 */
public class AirConditionResultDialog extends BaseDeviceResultFragment<AirConditionStatusModel> {

    /**
     * createModel assigns these four to the status model's fields, so they are null until it runs.
     * The listeners wired in bindView read them only when an event arrives.
     */
    public ObservableField<Integer> temperature;
    public ObservableField<Integer> fanLevel;
    public ObservableField<Integer> windSpeed;
    public ObservableField<Integer> mode;
    /**
     * Assigned in bindView. refreshArcColor and applyTempLimits dereference it, and both can run
     * inside createModel, so bindView has to come first.
     */
    private DeviceAirControllerResultBindingBase binding;
    /**
     * Not a model field. Its callback writes switchState as 1 or 0, and every input handler checks
     * it before acting.
     */
    public ObservableField<Boolean> powerOn = new ObservableField<>();

    /**
     * true means that direction is sweeping. Each mirrors sweepLR or sweepUD (1 on, 0 off), but
     * only when devIds reports that direction as supported.
     */
    public ObservableField<Boolean> sweepLeftRight = new ObservableField<>();
    public ObservableField<Boolean> sweepUpDown = new ObservableField<>();

    /**
     * Both are derived from mode. The mode callback refreshes both, while the power callback
     * refreshes only the icon, because only the icon depends on power.
     */
    public ObservableField<String> modeText = new ObservableField<>();
    public ObservableField<Integer> modeIcon = new ObservableField<>();//这个图标随着模式变化

    /*sweep字段获取可能出现 只支持单个搜索或者无搜索功能的情况。
     * 可以直接用set
     * */
    private AirConditionStatusModel statusModel;
    /**
     * Supplies the mode codes, the status ids, the default temperature bounds, and the label maps
     * for sweep and wind speed.
     */
    private AirConditionDevIds devIds;

    public ObservableField<String> sweepText = new ObservableField<>();

    public ObservableField<String> windSpeedText = new ObservableField<>();

    /**
     * -1 means not yet known. applyTempLimits skips a -1 bound, so the arc keeps its previous
     * range.
     */
    private int lastMode = -1;
    /**
     * Every applyTempLimits call overwrites these with the bounds it just chose.
     */
    private int maxTempValue = -1;
    private int minTempValue = -1;

    public AirConditionResultDialog(Device device) {
        super(device);
        // devIds is assigned only here and depends only on the device type, so it stays fixed for
        // the dialog's life.
        devIds = new AirConditionDevIds(device.getDeviceType());
    }

    @Override
    protected boolean usesSharedModel() {
        return false;
    }

    /**
     * Later checks override earlier ones. Nothing supported shows the generic label. Supported but
     * all off shows the stop label. Both on, with both supported, shows the combined label.
     */
    private void refreshSweepText() {
        String defaultString = getString(R.string.string_sweep_stop);
        if (!devIds.isSupportLRSweep() && !devIds.isSupportUDSweep()) {
            defaultString = getString(R.string.string_sweep);
        }

        // Example: both directions are supported, left-right is on and up-down is off. This line
        // picks the left-right label, the up-down check is skipped, and the combined check fails,
        // so the left-right label remains.
        if (devIds.isSupportLRSweep() && sweepLeftRight.get())
            defaultString = getString(R.string.string_sweep_left_right);

        if (devIds.isSupportUDSweep() && sweepUpDown.get())
            defaultString = getString(R.string.string_sweep_up_down);

        if (devIds.isSupportLRSweep() && devIds.isSupportUDSweep()) {
            if (sweepLeftRight.get() && sweepUpDown.get())
                defaultString = getString(R.string.string_sweep_up_down_left_right);
        }
        sweepText.set(defaultString);
    }

    private void refreshArcColor() {
        // Called from the power callback, so the arc turns grey as soon as power goes off and
        // returns to the normal gradient when power comes back on.
        if (!powerOn.get())
            binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start_gray),
                    ContextCompat.getColor(getContext(), R.color.color_arc_progress_end_gray));
        else
            binding.arcProgress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start),
                    ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
    }

    //临时存储用于判断之前是否是制热模式
    // 如果是 后又切换到了其他模式 则上下限统一最大最小值

    private void onModeChanged() {
        // Only device type 100 has mode-dependent temperature limits. Other types keep the arc
        // range unchanged.
        if (device.getDeviceType() == 100) {
            // lastMode must be updated before applyTempLimits, because that method picks
            // device-reported heating bounds or the devIds bounds by lastMode alone. For example,
            // leaving heating for a cooling mode swaps the reported bounds for the devIds ones.
            lastMode = mode.get();
            applyTempLimits();
        }

    }


    /**
     * Returns the lit icon when powered on and the grey one when off. Returns 0 for a mode that
     * matches none of the codes.
     */
    private int getModeIcon(int mode) {
        // Codes are compared in this fixed order, so if devIds gave two modes the same code, the
        // earlier branch would win. Both the power and the mode callbacks call this, so the icon
        // follows either change.
        if (mode == devIds.getCodeMode()) {
            return powerOn.get() ? R.drawable.device_air_coolgl : R.drawable.device_air_cool;
        } else if (mode == devIds.getHeatingMode()) {
            return powerOn.get() ? R.drawable.device_air_hotgl : R.drawable.device_air_hot;
        } else if (mode == devIds.getWindyMode()) {
            return powerOn.get() ? R.drawable.device_air_windgl : R.drawable.device_air_wind;
        } else if (mode == devIds.getDehuMode()) {
            return powerOn.get() ? R.drawable.device_air_arefactiongl : R.drawable.device_air_arefaction;
        } else if (mode == devIds.getAutoMode()) {
            return powerOn.get() ? R.drawable.device_air_autogl : R.drawable.device_air_auto;
        } else if (mode == devIds.getFloorHeatingMode()) {
            return powerOn.get() ? R.drawable.device_yueke_underheatinggl : R.drawable.device_yueke_underheating;
        } else if (mode == devIds.getAllHeatingMode()) {
            return powerOn.get() ? R.drawable.ic_mode_all_warm : R.drawable.ic_mode_all_warm_grey;
        }
        return 0;
    }

    /**
     * Reads the current operating mode for device type 100. Heating limits are applied only if
     * that mode is heating; other modes keep the arc range until the mode changes.
     */
    private void syncModeFromDevice() {
        if (device.getDeviceType() == 100) {
            device.getProductDevStatus(devIds.getDiffTemperatureId());
            // lastMode is read from the device's reported status, not from the mode field, so the
            // heating check uses the device's state at creation.
            lastMode = device.getProductDevStatus(devIds.getOperationModeId());
            if (lastMode == devIds.getHeatingMode())
                applyTempLimits();
        }
    }

    /**
     * Takes the first label in map order whose value matches windSpeed. If none matches,
     * windSpeedText keeps its old value.
     */
    private void refreshWindSpeedText() {
        // Called once from createModel, because the wind popup sets the label itself. The map's
        // Integer values are unboxed, so codes compare by value. If two labels share a code, the
        // one earlier in map order wins.
        LinkedHashMap<String, Integer> statusMap = devIds.getWindSpeedStatus();
        for (String key : statusMap.keySet()) {
            int value = statusMap.get(key);
            if (windSpeed.get() == value) {
                windSpeedText.set(key);
                break;
            }
        }
    }

    /**
     * Called from bindView, before createModel has assigned the model fields. The lambdas below
     * read those fields only when an event arrives.
     */
    private void bindListeners() {
        // With no sweep options the sweep text is dimmed and disabled, so showSweepPopup cannot be
        // opened from it.
        if (devIds.getSweepStatus().size() <= 0) {
            binding.textTemp.setAlpha(0.45f);
            binding.textTemp.setEnabled(false);
            //没有搜索模式的 搜索文件 不可用
        }

        // fromUser is ignored, so every progress change the arc reports becomes the set
        // temperature. The step buttons' min and max caps do not apply on this path.
        binding.arcProgress.setProgressListener((progress, fromUser) -> fanLevel.set(progress));
        // Returning true while off consumes the touch, so the arc cannot be dragged.
        binding.arcProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!powerOn.get()) {
                    SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                    return true;
                }
                return false;
            }
        });
        // Each checkbox writes the devIds code passed below. The mode callback then updates the
        // text, the icon and the limits.
        binding.checkBoxDry.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getCodeMode());
        });
        binding.checkBoxFan.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getDehuMode());
        });
        binding.checkBoxSwing.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getHeatingMode());
        });

        binding.checkBoxSleep.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getWindyMode());
        });
        binding.checkBoxAuto.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getFloorHeatingMode());
        });

        binding.checkBoxCool.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getAllHeatingMode());
        });
        binding.checkBoxHeat.setOnClickListener(v -> {
            onModeButtonClick(v, devIds.getAutoMode());
        });

        // Steps up by 1, capped at AirConditionStatusModel.maxTemperature rather than the arc's
        // per-mode maximum.
        binding.layoutPower.setOnClickListener(v -> {
            if (!powerOn.get()) {
                SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            int level = fanLevel.get();
            // fanLevel is the model's settingTemp, so the new set temperature reaches the model
            // directly. A value already at the cap is written back unchanged.
            level = Math.min(level + 1, AirConditionStatusModel.maxTemperature);
            fanLevel.set(level);
        });

        // Steps down by 1, floored at AirConditionStatusModel.minTemperature.
        binding.layoutMode.setOnClickListener(v -> {
            if (!powerOn.get()) {
                SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                return;
            }
            int level = fanLevel.get();
            // Likewise, a value already at minTemperature stays there.
            level = Math.max(level - 1, AirConditionStatusModel.minTemperature);
            fanLevel.set(level);
        });
    }

    /**
     * While off, the click has already toggled the box. Flipping it back undoes the visual change
     * and leaves mode untouched.
     */
    private void onModeButtonClick(View v, int m) {
        // Only the mode checkboxes are wired to this method, so the cast holds.
        final CheckBox checkBox = (CheckBox) v;
        if (!powerOn.get()) {
            checkBox.setChecked(!checkBox.isChecked());
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            return;
        }

        // mode is the model's operationMode, so this write reaches the model directly. The mode
        // callback only updates the display and, on device type 100, the bounds.
        mode.set(m);
    }


    /**
     * In heating mode the limits come from the device's reported status. In other modes they come
     * from devIds. The arc is only updated when a bound is known and differs.
     */
    private void applyTempLimits() {
        //制热模式不一样
        if (lastMode == devIds.getHeatingMode()) {
            maxTempValue = device.getProductDevStatus(devIds.getMaxTemperatureId());
            minTempValue = device.getProductDevStatus(devIds.getMinTemperatureId());
        } else {
            maxTempValue = devIds.getMaxTemperature();
            minTempValue = devIds.getMinTemperature();
        }

        // The two bounds are checked separately, and max is applied before min. A known max with
        // an unknown min therefore changes only the arc's maximum.
        if (maxTempValue != -1 && binding.arcProgress.getAc_max() != maxTempValue)
            binding.arcProgress.setAc_max(maxTempValue);
        if (minTempValue != -1 && binding.arcProgress.getAc_min() != minTempValue)
            binding.arcProgress.setAc_min(minTempValue);
    }

    @Override
    protected AirConditionStatusModel createModel(Device device) {
        // The aliases below and statusModel always refer to this same model instance.
        statusModel = new AirConditionStatusModel(device);
        temperature = statusModel.indoorTemp;
        fanLevel = statusModel.settingTemp;
        windSpeed = statusModel.windSpeed;
        mode = statusModel.operationMode;
        // Registered before set(true) so the first set fires it. That writes switchState 1 and
        // sets the initial icon and arc colors.
        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                statusModel.switchState.set(powerOn.get() ? 1 : 0);
                //刷新图标
                modeIcon.set(getModeIcon(mode.get()));

                refreshArcColor();
            }
        });
        powerOn.set(true);//刷新颜色与icon


        // Runs after power is set and before the mode callback exists. If it applies heating
        // bounds it needs binding, which bindView has already assigned.
        syncModeFromDevice();
        // Added after syncModeFromDevice, so only later mode changes rerun onModeChanged.
        mode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                modeText.set(devIds.getModeDescirption(mode.get()));
                modeIcon.set(getModeIcon(mode.get()));

                onModeChanged();
            }
        });

        // Sets the first label and icon by hand, because the mode callback was added after mode
        // already held its starting value.
        modeText.set(devIds.getModeDescirption(mode.get()));
        modeIcon.set(getModeIcon(mode.get()));

        // Sweep fields are bound only for supported directions. An unsupported field stays unset,
        // which is why refreshSweepText checks support before reading it.
        if (devIds.isSupportLRSweep()) {
            sweepLeftRight.set(statusModel.sweepLR.get() == 1);
            sweepLeftRight.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    statusModel.sweepLR.set(sweepLeftRight.get() ? 1 : 0);
                }
            });
        }

        if (devIds.isSupportUDSweep()) {
            sweepUpDown.set(statusModel.sweepUD.get() == 1);
            sweepUpDown.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    statusModel.sweepUD.set(sweepUpDown.get() ? 1 : 0);
                }
            });
        }

        // Sets the first labels. Later, the sweep label changes only through the sweep popup, and
        // the wind label only through the wind popup.
        refreshSweepText();
        refreshWindSpeedText();

        return statusModel;
    }

    /**
     * Options already on are listed as disabled. A pick toggles left-right when its value equals
     * the left-right id; any other pick toggles up-down.
     */
    public void showSweepPopup() {
        if (!powerOn.get()) {
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            return;
        }


        LinkedHashMap<String, Integer> statusMap = devIds.getSweepStatus();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        Map.Entry<String, Integer>[] _tempStatus = statusMap.entrySet().toArray(new Map.Entry[0]);
        for (Map.Entry<String, Integer> status : _tempStatus) {
            String title = status.getKey();
            int index = statusMap.get(title);
            // Boolean.TRUE.equals tolerates a sweep field that was never set because its direction
            // is unsupported. Example: with left-right on, its entry is disabled while the up-down
            // entry stays enabled.
            boolean disabled = (Boolean.TRUE.equals(sweepLeftRight.get()) && index == devIds.getSweepLRId()) || (Boolean.TRUE.equals(sweepUpDown.get()) && index == devIds.getSweepUDId());
            PopupHelper.PopupItem item = new PopupHelper.PopupItem(title, disabled);
            items.add(item);
        }
        PopupHelper.PopupSelectListener<PopupHelper.PopupItem> callback = new PopupHelper.PopupSelectListener<PopupHelper.PopupItem>() {
            @Override
            public void onItemSelected(PopupHelper.PopupItem item) {
                int value = statusMap.get(item.label);
                // Any value other than the left-right id toggles up-down, including a third option
                // the map might hold. The sweep callbacks registered in createModel then write the
                // model's sweepLR or sweepUD as 1 or 0.
                if (value == devIds.getSweepLRId()) {
                    sweepLeftRight.set(!sweepLeftRight.get());
                } else {
                    sweepUpDown.set(!sweepUpDown.get());
                }

                // The label is rebuilt after either toggle, because the sweep callbacks only
                // update the model.
                refreshSweepText();
            }
        };

        // Anchored to textTemp, which bindListeners dims and disables when there are no sweep
        // options.
        PopupHelper.createPopup(getContext(), items, binding.textTemp, true, R.drawable.left_pop_2, callback);
    }


    public void showWindSpeedPopup() {
        if (!powerOn.get()) {
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            return;
        }


        LinkedHashMap<String, Integer> statusMap = devIds.getWindSpeedStatus();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        for (String title : statusMap.keySet()) {
            int value = statusMap.get(title);
            // The second argument is true only for the current wind speed.
            PopupHelper.PopupItem item = new PopupHelper.PopupItem(title, windSpeed.get() == value, value);
            items.add(item);
        }

        PopupHelper.PopupSelectListener<PopupHelper.PopupItem> callback = new PopupHelper.PopupSelectListener<PopupHelper.PopupItem>() {
            @Override
            public void onItemSelected(PopupHelper.PopupItem item) {
                // Sets the value and the label together, so refreshWindSpeedText is not needed
                // here.
                windSpeed.set((Integer) item.value);
                windSpeedText.set(item.label);
            }
        };


        // Opens below textHint. Like the sweep popup, it never opens while power is off.
        PopupHelper.createPopupBelow(getContext(), items, binding.textHint, true, R.drawable.right_pop_2, callback);
    }

    @Override
    protected void bindView(View view) {
        // Must run before createModel, because the power callback fired there recolors
        // binding.arcProgress. setViewModel hands the layout this object while its aliased fields
        // are still null.
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        binding.setDevIds(devIds);
        bindListeners();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_air_controller_result;
    }
}
