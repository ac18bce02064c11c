/*
 * Binds console cards for category 9 and 20 devices in one item layout, showing the plain light
 * block or the dimming block by category and hiding the other. Plain lights send the switch id as
 * 1 or 0. Dimming lights send brightness through the dimming id, from either the brightness slider
 * or the checkbox, and colour temperature through its own id. The header click asks the view model
 * to batch control every child device and flips the header checkbox once the batch calls back.
 */
package com.ut.smarthome.v3.ui.console;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

import java.util.List;

/**
 * Console card for category 9 and 20 devices; plain lights get a single switch, category 20 gets
 * brightness and optional colour temperature sliders.
 */
public class DimmingLightConsoleFragment extends DeviceConsoleFragment {
    @Override
    protected String getConsoleTitle() {
        return getString(R.string.string_light_brightness);
    }

    @Override
    protected View.OnClickListener getHeaderClickListener() {
        // The child list is taken at each click, so it holds whatever devices the adapter has at
        // that moment.
        return v -> {
            List<Device> devices = adapter.getAllChildren();
            viewModel.batchControlCloud(allSelected, devices, () -> {
                // The batch callback may arrive off the main thread, so the checkbox flip is
                // posted to the UI thread.
                Activity activity = getActivity();
                // A detached fragment has no activity, so the header is left as it is.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The header flips from whatever state it currently shows; a header that is
                    // not a CheckBox gets no visual change.
                    if (v instanceof CheckBox) {
                        if (((CheckBox) v).isChecked()) {
                            ((CheckBox) v).setChecked(false);
                        } else {
                            ((CheckBox) v).setChecked(true);
                        }
                    }
                });
            });
            // Flips before the batch callback runs, so the call above receives the old value and
            // the flag tracks what the next header click should request.
            allSelected = !allSelected;
        };
    }

    @Override
    protected void bindDeviceView(View itemView, Device item) {
        // category 9: plain light, category 20: dimming/toning light
        if (item.getDeviceCategory() == 9) {
            // Category 9 shows only the light_content block; the dimming block is hidden so a view
            // previously bound to a category 20 device does not keep showing it.
            itemView.findViewById(R.id.light_content).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.dimming_toning_light_content).setVisibility(View.GONE);
            bindLightSwitch(itemView, item);
        } else if (item.getDeviceCategory() == 20) {
            itemView.findViewById(R.id.light_content).setVisibility(View.GONE);
            itemView.findViewById(R.id.dimming_toning_light_content).setVisibility(View.VISIBLE);
            bindDimmingView(itemView, item);
        }
    }

    /**
     * Both sliders send each progress change without checking the online flag, unlike the checkbox
     * below.
     */
    private void bindDimmingView(View itemView, Device item) {
        boolean isOn = DeviceStatusHelper.isDeviceOn(item);
        GradientColorSeekBar seekBar = itemView.findViewById(R.id.seekBar_br);
        seekBar.setActive(true);
        // The stored dimming status is shown directly as progress, with no clamping.
        seekBar.setProgress(item.getProductDevStatus(DimmingDevIds.getDimmingId()));
        seekBar.setOnProgressChangedListener(progress -> {
            viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), progress, null);
        });

        // these device types have no colour temperature control
        if (item.getDeviceType() != 47 && item.getDeviceType() != 32537) {
            itemView.findViewById(R.id.fy_seekbar_ct).setVisibility(View.VISIBLE);
            GradientColorSeekBar seekBarCt = itemView.findViewById(R.id.seekBar_ct);
            // Colour temperature is only adjustable while the light is on; brightness stays active
            // either way.
            seekBarCt.setActive(isOn);
            seekBarCt.setEnabled(isOn);
            // Colour temperature is likewise shown from the stored status without clamping.
            seekBarCt.setProgress(item.getProductDevStatus(DimmingDevIds.getColorTemperatureId()));
            seekBarCt.setOnProgressChangedListener(progress -> {
                viewModel.setDeviceProperty(item, DimmingDevIds.getColorTemperatureId(), progress, null);
            });
        } else {
            // Hidden for the excluded types, so no colour temperature is ever sent for them.
            itemView.findViewById(R.id.fy_seekbar_ct).setVisibility(View.GONE);
        }

        TextView textView = itemView.findViewById(R.id.tv_device_name_2);
        textView.setText(item.getDeviceName());
        CheckBox switchBox = itemView.findViewById(R.id.cb_switch_2);
        // setChecked does not trigger the click listener, so binding sends nothing.
        switchBox.setChecked(isOn);
        switchBox.setOnClickListener(v ->{
            // Offline: the click already toggled the box, so toggling again restores the shown
            // state and nothing is sent.
            if (item.getIsOnline() == 0) {
                switchBox.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Clicking has already flipped the checkbox, so checked means the user asked for on;
            // 0x32 (50) is sent as the dimming value for on and 0x00 for off.
            if (switchBox.isChecked()) {
                viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), 0x32, null);
            } else {
                viewModel.setDeviceProperty(item, DimmingDevIds.getDimmingId(), 0x00, null);
            }
        });
    }

    /**
     * Plain light: the switch id from LightDevIds carries 1 for on and 0 for off.
     */
    private void bindLightSwitch(View itemView, Device device) {
        TextView textView = itemView.findViewById(R.id.tv_device_name);
        CheckBox switchBox = itemView.findViewById(R.id.cb_switch);
        textView.setText(device.getDeviceName());
        boolean isOn = DeviceStatusHelper.isDeviceOn(device);
        switchBox.setChecked(isOn);
        switchBox.setOnClickListener(v -> {
            if (device.getIsOnline() == 0) {
                switchBox.toggle();
                viewModel.showToast(getString(R.string.string_device_is_offline));
                return;
            }
            // Uses the isOn captured at bind time, not the checkbox, so a second click before the
            // view is rebound sends the same value again.
            viewModel.setDeviceProperty(device, LightDevIds.getSwitchId(), !isOn ? 1 : 0, null);
        });
    }

    /**
     * Only categories 9 and 20 are listed here; bindDeviceView leaves other categories untouched.
     */
    @Override
    protected boolean matchesCategory(int category) {
        return category == 9
                || category == 20;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_light_view;
    }
}
