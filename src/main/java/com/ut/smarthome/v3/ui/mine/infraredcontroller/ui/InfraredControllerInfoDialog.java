/*
 * Device info dialog that shows device_infrared_controller_info as its content inside
 * BaseDeviceDialog and closes on a tap of either the left or the right area.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceInfraredControllerInfoBinding;
import com.ut.smarthome.v3.ui.BaseDeviceDialog;

public class InfraredControllerInfoDialog extends BaseDeviceDialog {

    private DeviceInfraredControllerInfoBinding contentBinding;

    public InfraredControllerInfoDialog(Device device) {
        super(device);
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        // Binds the content view passed in by the base dialog. Both handlers only dismiss, so
        // neither side sends or saves anything.
        contentBinding = DataBindingUtil.bind(view);
        contentBinding.layoutLeft.setOnClickListener((v) -> {
            dismiss();
        });
        contentBinding.layoutRight.setOnClickListener((v) -> {
            dismiss();
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_infrared_controller_info;
    }
}
