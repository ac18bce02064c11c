/*
 * Remote fan panel: each of the five buttons sends one fixed key id from RemoteFanDevIds with the
 * value 1 through the view model, and the fragment keeps no state. The online check runs on every
 * tap, so an offline device only gets a toast.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.binding.DeviceRemoteFanBinding;

public class RemoteFanFragment extends BaseDeviceFragment {
    public RemoteFanFragment(Device device) {
        super(device);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_remote_fan;
    }

    @Override
    protected void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
        // The binding is a local variable because nothing outside this method uses it.
        DeviceRemoteFanBinding binding = DataBindingUtil.bind(contentView);
        binding.setDevice(getDevice());

        //电源键
        binding.powerText.setOnClickListener(v -> sendKey(getDevice(), RemoteFanDevIds.getPowerId()));

        //摆扇键
        binding.textView71.setOnClickListener(v -> sendKey(getDevice(), RemoteFanDevIds.getSwingId()));

        //模式键
        binding.textView72.setOnClickListener(v -> sendKey(getDevice(), RemoteFanDevIds.getModeId()));

        //增加风速
        binding.textView73.setOnClickListener(v -> sendKey(getDevice(), RemoteFanDevIds.getWindSpeedIncreaseId()));

        //减小风速
        binding.textView74.setOnClickListener(v -> sendKey(getDevice(), RemoteFanDevIds.getWindSpeedDecreaseId()));

    }

    private void sendKey(Device device, int key) {
        if (getDevice().getIsOnline() == 1) {
            // Every fan key is sent as a press with the value 1.
            viewModel.sendIntegrationRequest(device, key, 1, -1);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }
}
