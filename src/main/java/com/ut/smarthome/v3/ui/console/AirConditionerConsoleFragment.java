/*
 * Binds one card per category 1 device in the console list run by DeviceConsoleFragment, filling
 * name, mode text and set temperature from the device's product status. The plus and minus buttons
 * read the stored temperature and send the stepped value through viewModel.setDeviceProperty. They
 * then write that value into the local status and call adapter.notifyDataSetChanged, so the card
 * is bound again with it. The power checkbox resets the local status through DeviceStatusHelper
 * and sends only the switch id's value. All three controls take their ids from an
 * AirConditionDevIds built from the device type.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.DeviceCardBinding;

import java.util.Locale;

/**
 * Console card for category 1 air conditioners: mode, set temperature with plus/minus steps and a
 * power switch.
 */
public class AirConditionerConsoleFragment extends DeviceConsoleFragment {
    @Override
    protected String getConsoleTitle() {
        return getString(R.string.string_air_condition);
    }

    @Override
    protected void bindDeviceView(View itemView, Device device) {
        DeviceCardBinding binding = DataBindingUtil.bind(itemView);
        // The binding's field names do not match their roles here: nameText is the plus button and
        // statusText the minus button.
        TextView nameView = binding.textView59;
        TextView modeView = binding.textView61;
        TextView tempView = binding.textFive;

        CheckBox checkStatus = binding.mCheckBox;
        TextView plusView = binding.nameText;
        TextView minusView = binding.statusText;
        AirConditionDevIds conditionDevIds = new AirConditionDevIds(device.getDeviceType());
        nameView.setText(device.getDeviceName());
        // Negative mode status is clamped to 0 before looking up the description.
        modeView.setText(conditionDevIds.getModeDescirption(Math.max(0, device.getProductDevStatus(conditionDevIds.getOperationModeId()))));
        int settingTemp = device.getProductDevStatus(conditionDevIds.getSettingTempId());
        // Temperatures below the device minimum are raised to it and written back to the device,
        // so the plus and minus handlers start from a valid value.
        if (settingTemp < conditionDevIds.getMinTemperature()) {
            settingTemp = conditionDevIds.getMinTemperature();
            device.addProdDevStatus(conditionDevIds.getSettingTempId(), settingTemp);
        }
        tempView.setText(String.format(Locale.getDefault(),"%d℃", settingTemp));
        // Adds one degree, capped at the maximum; e.g. max 30 with current 30 sends 30 again. The
        // local status is updated at once without waiting for the reply.
        plusView.setOnClickListener((v) -> {
           int t = device.getProductDevStatus(conditionDevIds.getSettingTempId());
           int value = Math.min(conditionDevIds.getMaxTemperature(), t + 1);
           // The reply callback is empty, so the local status below is written whatever the
           // outcome of the request.
           viewModel.setDeviceProperty(device, conditionDevIds.getSettingTempId(), value, s -> {

           });
           device.addProdDevStatus(conditionDevIds.getSettingTempId(), value);
           // Rebinding the list redraws the temperature text from the status just written.
           adapter.notifyDataSetChanged();
        });
        // Subtracts one degree, floored at the minimum, and updates the local status the same way.
        minusView.setOnClickListener((v) -> {
            int t = device.getProductDevStatus(conditionDevIds.getSettingTempId());
            int value = Math.max(conditionDevIds.getMinTemperature(), t - 1);
            viewModel.setDeviceProperty(device, conditionDevIds.getSettingTempId(), value, s -> {

            });
            device.addProdDevStatus(conditionDevIds.getSettingTempId(), value);
            adapter.notifyDataSetChanged();
        });
        checkStatus.setOnClickListener(v -> {
            // The click has already toggled the checkbox, so toggling again restores it while
            // nothing is sent.
            if (device.getIsOnline() == 0) {
                checkStatus.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // The whole status set is reset to default-on or initial values, and the switch id
            // value is then read back from it to send.
            if (checkStatus.isChecked()) {
                DeviceStatusHelper.setDefaultOnStatus(device);
            } else {
                DeviceStatusHelper.initProductStatus(device);
            }
            // Read after the reset, so the value sent is whatever the helper stored for the switch
            // id.
            int value = device.getProductDevStatus(conditionDevIds.getSwitchId());
            viewModel.setDeviceProperty(device, conditionDevIds.getSwitchId(),value, null);
        });
        boolean isDeviceOn = DeviceStatusHelper.isDeviceOn(device);
        // setChecked does not fire the click listener above, so binding sends no command.
        checkStatus.setChecked(isDeviceOn);
        // The temperature text is greyed while the device is off, even though plus and minus stay
        // clickable.
        if (!isDeviceOn) {
            tempView.setTextColor(getResources().getColor(R.color.color_grey_999));
        } else {
            tempView.setTextColor(getResources().getColor(R.color.color_text_black));
        }
        binding.setDevice(device);
    }

    @Override
    protected boolean matchesCategory(int category) {
        return category == 1;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_air_controller_view;
    }
}
