/*
 * Collects a name for a new custom remote and creates it through the shared
 * RemoteControlViewModel. The submit button is enabled only while the field holds non-blank text,
 * and input is held to 20 characters. On submit the view model creates the remote and its callback
 * supplies the new device id. That id is wrapped in a Device, stored back in the view model, and
 * then the screen navigates to the key-list editor. The window's soft-input mode is set to resize
 * while the screen is shown and set back to pan when its view is destroyed.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerNameEditBinding;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

public class InfraredControllerAddCustomerNameEditFragment extends BaseFragment<FragmentInfraredControllerCustomerNameEditBinding, RemoteControlViewModel> {


    @Override
    protected String getTitle() {
        return getString(R.string.string_add_remote_control);
    }

    @Override
    protected int getLayoutId() {
        // Set here so resizing is in effect before the layout is shown; onDestroyView switches the
        // window back to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.fragment_infrared_controller_customer_name_edit;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void setStatusBarStyle() {
        DisplayUtil.setStatusBarStyle(requireActivity(), 0, Color.WHITE);
    }

    @Override
    protected void initView() {

    }

    private void updateSubmitState(boolean isEnabled) {
        binding.actionButton.setEnabled(isEnabled);
    }

    @Override
    protected void initData() {
        // Starts disabled because the field starts empty; only the watcher below enables it.
        updateSubmitState(false);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting a character re-enters afterTextChanged, so an over-long paste loses one
                // final character per nested call, with a toast each time, until 20 remain. A 21st
                // character typed at the end is simply removed.
                if (s.length() > 20) {
                    viewModel.showToast(getString(R.string.string_character_limit_exceeded));
                    s.delete(s.length() - 1, s.length());
                }
                // Whitespace-only names count as empty and keep the button disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    updateSubmitState(false);
                } else {
                    updateSubmitState(true);
                }
            }
        });
        binding.actionButton.setOnClickListener(v -> {
            // Sent untrimmed, so any surrounding spaces stay part of the name.
            String keyName = binding.inputEdit.getText().toString();
            viewModel.addRemoteDevice(keyName, deviceId -> {
                // The Device is built locally and stored in the view model so the key-list screen
                // can read it; the navigation argument passed is 0.
                Device device = new Device();
                device.setDeviceId(deviceId);
                device.setDeviceName(keyName);
                device.setDeviceCategory(27);
                viewModel.setDevice(device);
                InfraredControllerAddCustomerNameEditFragmentDirections.ActionInfraredControllerAddCustomerNameEditFragmentToInfraredControllerAddCustomerKeyListEditFragment action = InfraredControllerAddCustomerNameEditFragmentDirections.toInfraredControllerAddCustomerKeyListEditAction(0);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

}
