/*
 * Shows a saved infrared remote. It puts a type-specific control panel into rly_content, shows the
 * device name and location in the header, and lets the user rename the remote from either the name
 * text or the edit icon, while the back icon navigates up.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerAddedNormalDetailBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

/**
 * 红外遥控器详情
 */
public class InfraredControllerNormalDetailFragment extends BaseFragment<FragmentInfraredcontrollerAddedNormalDetailBinding, RemoteControlViewModel> {
    private Device device;

    @Override
    protected void initView() {
        // The device comes from the navigation arguments and is needed for every header field
        // below.
        device = InfraredControllerNormalDetailFragmentArgs.fromBundle(getArguments()).getDevice();
        BaseFragment fragment = null;
        // The device type picks the control panel: 70001 air conditioner, 70004 fan, 70003 TV.
        // Other types get no panel, but the header text is still filled in.
        if (device.getDeviceType() == 70001) {                                             //空调
            fragment = new InfraredControllerAirConditionFragment(device);
        } else if (device.getDeviceType() == 70004) {
            fragment = new DeviceRemoteFanFragment(device);
        } else if (device.getDeviceType() == 70003) {                                        //电视
            fragment = new InfraredControllerRemoteTvFragment(device);
        }
        if (fragment != null) {
            // Using replace on rly_content means a repeated initView swaps the panel instead of
            // stacking a second one.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.rly_content, fragment);
            transaction.commit();
        }
        binding.textView7.setText(device.getDeviceName());
        // The floor and region names are joined with no separator.
        binding.textView57.setText(device.getFloorName() + device.getRegionName());
    }

    @Override
    protected void initData() {
        // Tapping the name text and tapping imageView2 open the same rename dialog.
        binding.textView7.setOnClickListener(view -> {
            showRenameDialog();
        });
        binding.imageView2.setOnClickListener(view -> {
            showRenameDialog();
        });
        binding.imageView16.setOnClickListener(view -> {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
        });
    }

    /**
     * 重命名弹窗
     */
    private void showRenameDialog() {
        // The dialog is prefilled with the shown name. The header only updates after
        // updateDeviceName reports success.
        EditTextDialog.newInstanceWithText(getString(R.string.input_remote_control_name), binding.textView7.getText().toString(), text -> {
            viewModel.updateDeviceName(text, result -> {
                if (result) {
                    binding.textView7.setText(text);
                }
            });
        }).showDialog(getParentFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_added_normal_detail;
    }
}
