/*
 * Shows a light device page whose label and icon both toggle the light's switch.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.binding.DeviceLightBindingBase;

public class LightFragment extends BaseDeviceFragment {


    private DeviceLightBindingBase binding;

    public LightFragment(Device device) {
        super(device);
    }

    public LightFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_light;
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        binding = DataBindingUtil.bind(view);
        // When binding the view fails, no data or click listeners are set.
        if (binding == null) return;
        binding.setDevice(getDevice());
        // Sends 0 to the switch when the device currently reads as on and 1 otherwise, so each tap
        // asks for the opposite of the state at tap time.
        binding.label.setOnClickListener(v -> {
            //这里要根据实时的状态来修改值
            if (DeviceStatusHelper.isDeviceOn(device)) {
                checkAndControl(device, LightDevIds.getSwitchId(), 0);
            } else {
                checkAndControl(device, LightDevIds.getSwitchId(), 1);
            }
        });
        // Tapping the icon runs the label's click handler, so both views behave the same.
        binding.icon.setOnClickListener(v -> binding.label.performClick());
    }
}
