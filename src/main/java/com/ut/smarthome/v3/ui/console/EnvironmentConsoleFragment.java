/*
 * Binds console cards for category 17 and 10 devices in one item layout. Category 17 shows the
 * fy_nather block with a power switch and auto/manual radio buttons; any other category shows the
 * fy_fan block with one switch. Commands go through viewModel.setDeviceProperty; category 17 ids
 * come from a NatherDevIds built from the device type, and the fan switch id comes from
 * DeviceStatusHelper. updateModeButton keeps each radio button's enabled state, checked state and
 * right-hand icon in step, and the mode handlers call it before sending.
 */
package com.ut.smarthome.v3.ui.console;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;

/**
 * Console card for category 17 devices, which have auto/manual work modes, and category 10, which
 * is shown as a plain fan switch.
 */
public class EnvironmentConsoleFragment extends DeviceConsoleFragment {
    @Override
    protected String getConsoleTitle() {
        return getString(R.string.string_environment);
    }

    @Override
    protected void bindDeviceView(View itemView, Device item) {
        // category 17 has work modes, everything else is shown as a fan
        if (item.getDeviceCategory() == 17) {
            bindNatherView(itemView, item);
        } else {
            bindFanView(itemView, item);
        }
    }

    /**
     * Used for category 10 and for any other category that reaches this card.
     */
    private void bindFanView(View itemView, Device device) {
        // Both blocks live in one layout, so the unused one is hidden on every bind.
        itemView.findViewById(R.id.fy_fan).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.fy_nather).setVisibility(View.GONE);
        TextView textView = itemView.findViewById(R.id.tv_device_name_fan);

        textView.setText(device.getDeviceName());
        CheckBox checkBox = itemView.findViewById(R.id.cb_switch_fan);
        // setChecked does not fire the click listener, so binding sends nothing.
        checkBox.setChecked(DeviceStatusHelper.isDeviceOn(device));
        checkBox.setOnClickListener(v -> {
            if (device.getIsOnline() == 0) {
                // The click has already toggled the checkbox; toggling back keeps the display
                // unchanged for an offline device.
                checkBox.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Reads on/off from the device status at click time rather than the checkbox, so the
            // command is the inverse of the last known status.
            viewModel.setDeviceProperty(device, DeviceStatusHelper.getSwitchStateId(device), !DeviceStatusHelper.isDeviceOn(device) ? 1 : 0, null);
        });
    }

    private void bindNatherView(View itemView, Device device) {
        itemView.findViewById(R.id.fy_fan).setVisibility(View.GONE);
        itemView.findViewById(R.id.fy_nather).setVisibility(View.VISIBLE);

        TextView textView = itemView.findViewById(R.id.tv_device_name);
        textView.setText(device.getDeviceName());
        CheckBox checkBox = itemView.findViewById(R.id.cb_switch);
        // Read once per bind and used for the checkbox and for enabling the mode buttons.
        boolean isOn = DeviceStatusHelper.isDeviceOn(device);
        checkBox.setChecked(isOn);
        // Switch and work-mode ids depend on the device type, so they are resolved once per bind.
        NatherDevIds natherIds = new NatherDevIds(device.getDeviceType());
        checkBox.setOnClickListener((v) -> {
            if (device.getIsOnline() == 0) {
                checkBox.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Unlike the fan, this sends from the checkbox state the click has just produced:
            // checked sends 1, unchecked 0.
            if (checkBox.isChecked()) {
                viewModel.setDeviceProperty(device, natherIds.getSwitchId(), 1, null);
            } else {
                viewModel.setDeviceProperty(device, natherIds.getSwitchId(), 0, null);
            }
        });

        RadioButton rbAutoMode = itemView.findViewById(R.id.auto_mode);
        RadioButton rbManualMode = itemView.findViewById(R.id.manual_mode);
        // Updates the buttons before sending; the device status is not changed here, so the next
        // bind reverts to the reported mode.
        rbAutoMode.setOnClickListener((v) -> {
            // Both buttons stay enabled after a click whatever the on/off state; the next bind
            // disables them again if the device is off or offline.
            updateModeButton(rbAutoMode, true, true);
            updateModeButton(rbManualMode, true, false);
            viewModel.setDeviceProperty(device, natherIds.getWorkModeId(), 0, null);
        });

        rbManualMode.setOnClickListener((v) -> {
            updateModeButton(rbManualMode, true, true);
            updateModeButton(rbAutoMode, true, false);
            viewModel.setDeviceProperty(device, natherIds.getWorkModeId(), 1, null);
        });

        // Mode buttons are enabled only when the device is online and on; work mode 0 is auto and
        // 1 is manual.
        updateModeButton(rbAutoMode, device.getIsOnline() == 1 && isOn ,device.getProductDevStatus(natherIds.getWorkModeId()) == 0);
        // A reported work mode other than 0 or 1 leaves both buttons unchecked.
        updateModeButton(rbManualMode, device.getIsOnline() == 1 && isOn, device.getProductDevStatus(natherIds.getWorkModeId()) == 1);
    }

    /**
     * isOnline here means enabled; it picks the checked icon, while an unchecked button always
     * uses the same icon.
     */
    private void updateModeButton(RadioButton radioButton, boolean isOnline, boolean isChecked) {
        // Called at bind time with the online-and-on state, and from the mode handlers with true.
        radioButton.setEnabled(isOnline);
        radioButton.setChecked(isChecked);

        Drawable img;
        if (isChecked) {
            img = getResources().getDrawable(isOnline ? R.drawable.point_gray : R.drawable.point);
        } else {
            img = getResources().getDrawable(R.drawable.login_quan);
        }
        // setCompoundDrawables does not size the drawable itself, so bounds must be set first or
        // it would not be drawn.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        // The icon goes on the right side; the other three sides are cleared.
        radioButton.setCompoundDrawables(null, null, img, null);
    }

    @Override
    protected boolean matchesCategory(int category) {
        return category == 17
                || category == 10;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_nather;
    }
}
