/*
 * Binds rows for category-20 lights: a brightness bar, a colour-temperature bar and an on/off
 * switch. Both bars are active only while DeviceStatusHelper reports the device on. Moving either
 * bar sends its property through setDeviceProperty right away. The switch writes brightness 50 to
 * turn the light on and 0 to turn it off.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

public class DimmingDeviceFragment extends DeviceConsoleFragment {
    @Override
    protected boolean matchesCategory(int deviceCategory) {
        return deviceCategory == 20;
    }

    @Override
    protected String getConsoleTitle() {
        return "调光调色灯";
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_dimming_light;
    }

    @Override
    protected void bindDeviceView(@NonNull View itemView, Device item) {
        // The on state is read once per bind, and status pushes refresh it by rebinding the row.
        boolean isDeviceOn = DeviceStatusHelper.isDeviceOn(item);
        //1明暗度
        GradientColorSeekBar seekBarBr = itemView.findViewById(R.id.seekBar_br);
        seekBarBr.setActive(isDeviceOn);
        seekBarBr.setProgress(item.getProductDevStatus(DimmingDevIds.getDimmingId()));
        seekBarBr.setOnProgressChangedListener((progress) -> viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), progress, null));
        //2色温
        GradientColorSeekBar seekBarCt = itemView.findViewById(R.id.seekBar_ct);
        seekBarCt.setActive(isDeviceOn);
        seekBarCt.setProgress(item.getProductDevStatus(DimmingDevIds.getColorTemperatureId()));
        seekBarCt.setOnProgressChangedListener((progress) -> viewModel.setDeviceProperty(item, DimmingDevIds.getColorTemperatureId(), progress, null));
        //3开关
        CheckBox checkBox = itemView.findViewById(R.id.cb_switch);
        checkBox.setChecked(isDeviceOn);
        // By the time the click fires, the check box has already toggled, so isChecked() is the
        // requested state: checked sends brightness 50, and unchecked sends 0.
        checkBox.setOnClickListener((view) -> {
            if (checkBox.isChecked()) {
                viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), 50, null);
            } else {
                viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), 0, null);
            }
        });
    }


}
