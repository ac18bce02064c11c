/*
 * Binds one card per category 24 or 19 device with its name, a power checkbox and a powered or
 * unpowered label. Clicking the checkbox sends the switch id from AirSwitchDevIds as 1 or 0.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;

/**
 * Console card for categories 24 and 19: a single power switch with an energised/de-energised
 * label.
 */
public class AirSwitchConsoleFragment extends DeviceConsoleFragment {
    @Override
    protected String getConsoleTitle() {
        return getString(R.string.power);
    }

    @Override
    protected void bindDeviceView(View itemView, Device item) {
        TextView textView = itemView.findViewById(R.id.tv_device_name);
        CheckBox checkStatus = itemView.findViewById(R.id.cb_switch);
        textView.setText(item.getDeviceName());
        // On/off comes from DeviceStatusHelper reading the device status, not from the online
        // flag, so an offline device can still show as on.
        boolean isDeviceOn = DeviceStatusHelper.isDeviceOn(item);
        checkStatus.setChecked(isDeviceOn);
        TextView status = itemView.findViewById(R.id.tv_switch_status);
        // The label follows the status at bind time, not later clicks, until the item is rebound.
        status.setText(isDeviceOn ? R.string.string_tong_dian_2 : R.string.string_duandian_2);
        checkStatus.setOnClickListener((v) -> {
            // The click has already toggled the checkbox; toggling again undoes it, so an offline
            // device shows no change and nothing is sent.
            if (item.getIsOnline() == 0) {
                checkStatus.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Clicking has already toggled the box, so checked means the user asked for power on
            // (1).
            if (checkStatus.isChecked()) {
                viewModel.setDeviceProperty(item, AirSwitchDevIds.getSwitchId(), 1, null);
            } else {
                viewModel.setDeviceProperty(item, AirSwitchDevIds.getSwitchId(), 0, null);
            }
        });
    }

    @Override
    protected boolean matchesCategory(int category) {
        // Both categories share this layout and the same switch id.
        return category == 24 || category == 19;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_air_switch;
    }
}
