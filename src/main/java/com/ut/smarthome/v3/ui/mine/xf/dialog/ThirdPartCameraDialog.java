/*
 * Shows a management dialog for one integrated camera or detector device, where the user can
 * rename it, redo its network setup, or unbind it. Renames go through the ThirdDeviceViewModel
 * passed in by the caller, and the requested name is held in newName until successEvent reports
 * success. Category 15 devices go straight to detector network setup. Category 11 devices first
 * get a QR code built from the device fields, which SetNetworkViewModel probes; the result,
 * observed in onCreate, decides whether camera network setup opens. Unbinding asks for
 * confirmation and then calls the view model with a vendor code chosen by category.
 */
package com.ut.smarthome.v3.ui.mine.xf.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.DialogThirdportDetectorCameraModifyBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragmentDirections;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.SetNetworkViewModel;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartCameraDialog extends BaseDialogFragment {

    private ThirdDeviceViewModel viewModel;
    private SmartHomeInfo smartHomeInfo;
    private Device device;
    /**
     * Name last submitted for rename; the successEvent observer reads it to update the device and
     * the view.
     */
    private String newName;

    /**
     * Created in onCreate only for category 11 and null otherwise; prepareQrCode, its only user,
     * is reached only for category 11.
     */
    private SetNetworkViewModel cameraViewModel;

    public ThirdPartCameraDialog(ThirdDeviceViewModel viewModel, SmartHomeInfo smartHomeInfo, Device device) {
        this.viewModel = viewModel;
        this.smartHomeInfo = smartHomeInfo;
        this.device = device;
    }

    /**
     * Category 11 maps to vendor code "6" and 15 to "5"; any other category sends an empty vendor code.
     */
    private void unbindDevice(Device device) {

        // Starts empty so a category with no mapping still makes the unbind call; the fixed "00"
        // argument is passed through unchanged.
        String vendorCode = "";
        switch (device.getDeviceCategory()) {
            case 11: {
                vendorCode = "6";
                break;
            }
            case 15: {
                vendorCode = "5";
                break;
            }
        }

        viewModel.unbindIntegrationDevice(smartHomeInfo.getOrgId(), vendorCode, "00", device);

    }

    private void prepareQrCode() {

        // Stays null when extParam is empty, has no validateCode key, or is not valid JSON; string
        // concatenation below then writes the text null in its place.
        String validateCode = null;
        if (!TextUtils.isEmpty(device.getExtParam())) {
            JSONObject jObject = null;
            try {
                jObject = new JSONObject(device.getExtParam());
                if (jObject.has("validateCode")) {
                    validateCode = jObject.getString("validateCode");
                }
            } catch (JSONException e) {
                // A parse error is only logged, so the QR code is still built.
                e.printStackTrace();
            }

        }

        // Joins vendor code, serial, validation code and model with carriage returns, in that
        // order; CameraQrCode also gets each part on its own.
        String qrCode = device.getVendorCode() + "\r" + device.getDeviceSerial() + "\r" + validateCode + "\r" + device.getDeviceModel();
        CameraQrCode cameraQrCode = new CameraQrCode(qrCode, device.getVendorCode(), device.getDeviceSerial(), validateCode, device.getDeviceModel());

        cameraViewModel.setQrCode(cameraQrCode);
        // The probe result arrives later through qrCodeLiveData, whose observer in onCreate picks
        // the next step.
        cameraViewModel.checkProbeResult();
    }

    private View.OnClickListener buildRenameListener() {
        return v -> EditTextDialog.newInstanceWithText(
                getString(R.string.string_edit_device_name),
                device.getDeviceName(),
                newName -> {
                    if (newName.length() == 0) {
                        Toast.makeText(getContext(), getString(R.string.string_edit_device_name_null_tips), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Submitting the unchanged name is refused, so no update request is sent.
                    if (newName.equals(device.getDeviceName())) {
                        Toast.makeText(getContext(), getString(R.string.string_edit_device_name_same), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored before the request so the successEvent observer can apply the same
                    // value.
                    this.newName = newName;
                    viewModel.updateDeviceName(device, newName);
                }).showDialog(getParentFragmentManager());
    }

    private void navigateToDetectorNetworkConfig() {

        // Opens detector network setup in reconfigure-only mode, finding the nav controller
        // through the activity's nav_host_fragment rather than the dialog's view.
        DeviceManageFragmentDirections.NetworkConfigDetectorAction action = DeviceManageFragmentDirections.toNetworkConfigDetectorFragment();
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setDeviceArg(device);
        action.setOnlySetNetworkArg(true);

        Navigation
                .findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(action);
    }

    private void navigateToCameraNetworkConfig(CameraQrCode qrCode) {

        // Same route shape as the detector, plus the probed QR code for the camera setup screen.
        DeviceManageFragmentDirections.NetworkConfigCameraAction action = DeviceManageFragmentDirections.toNetworkConfigCameraFragment();
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setDeviceArg(device);
        action.setOnlySetNetworkArg(true);
        action.setCameraQrCodeArg(qrCode);

        Navigation
                .findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(action);
    }

    @Override
    protected void onContentViewCreated(View view) {

        DialogThirdportDetectorCameraModifyBinding binding = DataBindingUtil.bind(view);

        binding.setText(device.getDeviceName());

        // The icon and the subtitle both open the rename editor.
        binding.image.setOnClickListener(buildRenameListener());
        binding.subtitle.setOnClickListener(buildRenameListener());

        // Category 15 navigates and closes at once; category 11 only starts the QR probe and stays
        // open; other categories do nothing.
        binding.label.setOnClickListener(v -> {
            if (device.getDeviceCategory() == 15) {
                navigateToDetectorNetworkConfig();
                dismiss();
            } else if (device.getDeviceCategory() == 11) {
                prepareQrCode();
            }
        });

        // Registered each time the content view is created with the fragment as owner, so
        // onDestroyView removes it to keep observers from stacking.
        viewModel.successEvent.observe(this, success -> {
            if (success) {
                device.setDeviceName(newName);
                binding.setText(newName);
            }
        });

        binding.button.setOnClickListener(v -> {
                    // The unbind runs only after confirmation, and the dialog closes without
                    // waiting for its result.
                    NotifyDialogFragment.create(null, getString(R.string.string_thirdpartdevice_unbind_tips),
                            getString(R.string.string_sure), confirmButton -> {

                                unbindDevice(device);

                                dismiss();
                            }).showDialog(getParentFragmentManager());
                }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (device.getDeviceCategory() == 11) {
            cameraViewModel = new ViewModelProvider(this).get(SetNetworkViewModel.class);

            cameraViewModel.qrCodeLiveData.observe(this, cameraQrCode -> {
                // needReset is checked first, so a camera that needs a reset never reaches network
                // setup, even if it supports Wi-Fi.
                if (cameraQrCode.needReset) {
                    Toast.makeText(getContext(), getString(R.string.string_camera_need_reset), Toast.LENGTH_SHORT).show();
                } else if (cameraQrCode.supportWifi) {
                    // Navigates before dismissing; on both toast branches the dialog stays open.
                    navigateToCameraNetworkConfig(cameraQrCode);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), getString(R.string.string_camera_not_support_wifi), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only successEvent is cleared here; the qrCodeLiveData observer is tied to the fragment
        // lifecycle instead.
        viewModel.successEvent.removeObservers(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_thirdport_detector_camera_modify;
    }
}
