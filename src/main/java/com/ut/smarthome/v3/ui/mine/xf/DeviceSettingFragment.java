/*
 * Shows one device in a bottom sheet and lets the user unbind or rename it through
 * ThirdDeviceViewModel. It closes the shared BottomContainerDialog once either request is sent.
 */
package com.ut.smarthome.v3.ui.mine.xf;

import android.os.Bundle;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentModifyLockerBinding;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.widget.BottomContainerDialog;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class DeviceSettingFragment extends BaseFragment<FragmentModifyLockerBinding, ThirdDeviceViewModel> {
    /**
     * Filled by newInstance, then replaced in onCreate from the "device" argument, so after
     * recreation it holds the restored copy.
     */
    private Device device;

    /**
     * The device is also kept in the arguments, so it comes back when the system recreates the
     * fragment.
     */
    public static DeviceSettingFragment newInstance(Device device) {
        DeviceSettingFragment fragment = new DeviceSettingFragment();
        fragment.device = device;
        Bundle arguments = new Bundle();
        arguments.putParcelable("device", device);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets; a fragment created another way has none.
        device = getArguments().getParcelable("device");
    }

    @Override
    protected void initView() {
        binding.setDevice(device);
    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(v -> {
            // Unbinding goes through a confirm dialog. Only its confirm button calls
            // removeDeviceFromOrg, with the device's own org id, and closes the bottom sheet.
            NotifyDialogFragment.create(null, getString(R.string.string_thirdpartdevice_unbind_tips), getString(R.string.string_sure), view -> {
                //解绑设备
                viewModel.removeDeviceFromOrg(device.getOrgId(), device);
                BottomContainerDialog.getInstance().dismiss();
            }).showDialog(getParentFragmentManager());

        });

        binding.frameLayout.setOnClickListener(v -> {
            EditTextDialog.newInstanceWithText(getString(R.string.string_edit_device_name), device.getDeviceName(), text -> {
                // An empty entry or the unchanged name only shows a toast and keeps the sheet
                // open; renaming "Lock" to "Lock" is rejected. The text is not trimmed, so "Lock "
                // passes.
                if (text.length() == 0) {
                    viewModel.showToast(getString(R.string.string_edit_device_name_null_tips));

                } else if (text.equals(device.getDeviceName())) {
                    viewModel.showToast(getString(R.string.string_edit_device_name_same));

                } else {
                    // The Device object is renamed first, and the view model then sends the
                    // update.
                    device.setDeviceName(text);
                    viewModel.updateDeviceName(device, text);
                    BottomContainerDialog.getInstance().dismiss();
                }
            }).showDialog(getParentFragmentManager());
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_locker;
    }
}
