/*
 * Shows a remote control pad for a TV box and sends one fixed key code per control, always with
 * type 0, through the view model. Commands go out only while the device reports online status 1;
 * otherwise a toast says the device is offline. Together the 23 listeners cover each odd code from
 * 1 to 45 once.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBoxBinding;

public class RemoteTvBoxFragment extends BaseDeviceFragment {

    public RemoteTvBoxFragment() {
    }

    public RemoteTvBoxFragment(Device device) {
        // Assigns the field directly instead of calling the super constructor with the device.
        this.device = device;
    }

    private DeviceRemoteTvBoxBinding binding = null;

    /**
     * Calls viewModel.controlDevice directly rather than checkAndControl, and checks only the
     * online flag before sending.
     */
    private void sendRemoteKey(int type, int data ){
        if (this.getDevice().getIsOnline() == 1){
            viewModel.controlDevice(this.getDevice(), type, data);
        }else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }
    /**
     * Each code is tied to one view in the layout, so changing a code changes what that key sends.
     */
    private void bindClickListeners(){
        binding.iconFirst.setOnClickListener(v -> {
            sendRemoteKey(0,35);
        });
        binding.iconFourth.setOnClickListener(v -> {
            sendRemoteKey(0,27);
        });
        binding.iconSecond.setOnClickListener(v -> {
            sendRemoteKey(0,29);
        });
        binding.iconThird.setOnClickListener(v -> {
            sendRemoteKey(0,33);
        });
        binding.divider.setOnClickListener(v -> {
            sendRemoteKey(0,31);
        });
        binding.buttonSecond.setOnClickListener(v -> {
            sendRemoteKey(0,41);
        });
        binding.buttonFirst.setOnClickListener(v -> {
            sendRemoteKey(0,43);
        });
        binding.buttonFifth.setOnClickListener(v -> {
            sendRemoteKey(0,37);
        });
        binding.buttonSixth.setOnClickListener(v -> {
            sendRemoteKey(0,39);
        });

        binding.labelFirst.setOnClickListener(v -> {
            sendRemoteKey(0,23);
        });

        binding.labelSecond.setOnClickListener(v -> {
            sendRemoteKey(0,3);
        });
        binding.labelThird.setOnClickListener(v -> {
            sendRemoteKey(0,5);
        });
        binding.labelFourth.setOnClickListener(v -> {
            sendRemoteKey(0,7);
        });
        binding.labelFifth.setOnClickListener(v -> {
            sendRemoteKey(0,9);
        });
        binding.labelSixth.setOnClickListener(v -> {
            sendRemoteKey(0,11);
        });
        binding.labelSeventh.setOnClickListener(v -> {
            sendRemoteKey(0,13);
        });
        binding.labelEighth.setOnClickListener(v -> {
            sendRemoteKey(0,15);
        });
        binding.labelNinth.setOnClickListener(v -> {
            sendRemoteKey(0,17);
        });
        binding.labelTenth.setOnClickListener(v -> {
            sendRemoteKey(0,19);
        });
        binding.buttonThird.setOnClickListener(v -> {
            sendRemoteKey(0,21);
        });
        binding.buttonFourth.setOnClickListener(v -> {
            sendRemoteKey(0,45);
        });
        binding.iconSeventh.setOnClickListener(v -> {
            sendRemoteKey(0,25);
        });
        binding.iconSixth.setOnClickListener(v -> {
            sendRemoteKey(0,1);
        });


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_remote_tv_box;
    }

    @Override
    protected void onContentAttached(View parent) {
        super.onContentAttached(parent);
        // The listeners need the binding, so bindClickListeners must run after bind.
        binding = DataBindingUtil.bind(parent);
        bindClickListeners();
    }
}
