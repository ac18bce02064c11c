/*
 * Shows the remote fan panel for one device and turns each button tap into an infrared command
 * sent through the shared device-control view model. initData binds the device to the layout and
 * wires five buttons, each passing a fixed operation id from RemoteFanDevIds to sendIrCommand,
 * which sends only when the device reports online and otherwise shows an offline toast.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.binding.DeviceRemoteFanBinding;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

public class DeviceRemoteFanFragment extends BaseFragment<DeviceRemoteFanBinding, DeviceControlViewModel> {

    /**
     * Set only by the one-argument constructor; sendIrCommand reads its online flag before every
     * send.
     */
    private Device device;

    /**
     * For the system's re-creation: the control page then puts a new panel with its device here.
     */
    public DeviceRemoteFanFragment() {
    }

    /**
     * The fragment takes its device through this constructor.
     */
    public DeviceRemoteFanFragment(Device device) {
        this.device = device;
    }

    /**
     * Sends only when getIsOnline() returns 1, passing 1 as the value and -1L as the last
     * argument; any other online value shows the offline toast instead. The check reads the field
     * while the send uses the parameter, and each caller in initData passes the field, so both are
     * the same device.
     */
    private void sendIrCommand(Device device, int operationId) {
        if (this.device.getIsOnline() == 1) {
            viewModel.sendIntegrationRequest(device, operationId, 1, -1L);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_remote_fan;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        binding.powerText.setBackgroundResource(R.color.color_transparent);
        // Hands the device to the layout binding so views bound to it can show its data.
        binding.setDevice(device);
        // power
        binding.powerText.setOnClickListener(view -> {
            sendIrCommand(device, RemoteFanDevIds.getPowerId());
        });

        // swing
        binding.textView71.setOnClickListener(view -> {
            sendIrCommand(device, RemoteFanDevIds.getSwingId());
        });

        // mode
        binding.textView72.setOnClickListener(view -> {
            sendIrCommand(device, RemoteFanDevIds.getModeId());
        });

        // wind speed up
        binding.textView73.setOnClickListener(view -> {
            sendIrCommand(device, RemoteFanDevIds.getWindSpeedIncreaseId());
        });

        // wind speed down
        binding.textView74.setOnClickListener(view -> {
            sendIrCommand(device, RemoteFanDevIds.getWindSpeedDecreaseId());
        });
    }

}
