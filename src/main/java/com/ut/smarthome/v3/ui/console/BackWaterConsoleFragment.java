/*
 * Binds one card per category 4 device: a pump checkbox that sends the start or stop value from
 * BackWaterDevIds, and a GradientColorSeekBar whose every progress change sends the target
 * temperature. Both controls show as active only when the device is online and on.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

/**
 * Console card for category 4: pump switch plus a target temperature slider.
 */
public class BackWaterConsoleFragment extends DeviceConsoleFragment {
    @Override
    protected String getConsoleTitle() {
        return getString(R.string.string_back_water);
    }

    @Override
    protected void bindDeviceView(View itemView, Device item) {
        TextView textView = itemView.findViewById(R.id.tv_device_name);
        textView.setText(item.getDeviceName());
        CheckBox checkStatus = itemView.findViewById(R.id.cb_switch);
        // Read once per bind; the checkbox and the slider state use this value until the card is
        // bound again.
        boolean isOn = DeviceStatusHelper.isDeviceOn(item);
        // Offline devices always show as off, whatever their stored status.
        checkStatus.setChecked(item.getIsOnline() == 1 && isOn);
        checkStatus.setOnClickListener(v -> {
            // The click has already toggled the checkbox, so toggling back restores the shown
            // state before the offline toast.
            if (item.getIsOnline() == 0) {
                checkStatus.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            if (checkStatus.isChecked()) {
                // The pump state id takes the values returned by BackWaterDevIds rather than
                // literal 1 and 0.
                viewModel.setDeviceProperty(item, BackWaterDevIds.getWaterPumpStateId(), BackWaterDevIds.startWaterPumping(), null);
            } else {
                viewModel.setDeviceProperty(item, BackWaterDevIds.getWaterPumpStateId(), BackWaterDevIds.stopWaterPumping(), null);
            }
        });

        GradientColorSeekBar seekBar = itemView.findViewById(R.id.seekBar);
        // Lower bound of the displayed range; 60 is the upper bound.
        int defalutTemperature = 30;
        // Target temperature is clamped to 30..60 for display; e.g. stored 0 shows 30 and 75 shows
        // 60. Only the displayed value is clamped; slider moves send progress unchanged.
        seekBar.setProgress(Math.min(60, Math.max(item.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId()), defalutTemperature)));
        seekBar.setOnProgressChangedListener(progress -> viewModel.setDeviceProperty(item, BackWaterDevIds.getTargetTemperatureId(), progress, null));
        // The slider is enabled only while the device is online and on.
        seekBar.setActive(item.getIsOnline() == 1 && isOn);
        seekBar.setEnabled(item.getIsOnline() == 1 && isOn);
    }

    @Override
    protected boolean matchesCategory(int category) {
        return category == 4;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_back_water;
    }
}
