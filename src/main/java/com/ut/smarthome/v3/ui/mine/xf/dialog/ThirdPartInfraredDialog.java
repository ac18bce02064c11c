/*
 * Shows a management dialog for one infrared hub device, with options to rename it, add a
 * controller type, view added controllers, redo network setup, or unbind it. All server calls go
 * through the ThirdDeviceViewModel passed in by the caller. A rename stores the requested name in
 * newName; when successEvent reports success, the device, the view and an EventBus message are
 * updated. Each navigation passes the device and home info on through the activity's
 * nav_host_fragment and closes the dialog.
 */
package com.ut.smarthome.v3.ui.mine.xf.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.DialogThirdportInfraredModifyBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.mine.DeviceManageFragmentDirections;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class ThirdPartInfraredDialog extends BaseDialogFragment {

    private ThirdDeviceViewModel viewModel;
    private SmartHomeInfo smartHomeInfo;
    private Device device;
    /**
     * Requested name, applied only once successEvent reports success.
     */
    private String newName;

    public ThirdPartInfraredDialog(ThirdDeviceViewModel viewModel, SmartHomeInfo smartHomeInfo, Device device) {
        this.viewModel = viewModel;
        this.smartHomeInfo = smartHomeInfo;
        this.device = device;
    }

    private void unbindDevice(Device device) {
        // Infrared devices are always unbound with vendor code "7".
        String vendorCode = "7";
        viewModel.unbindIntegrationDevice(smartHomeInfo.getOrgId(), vendorCode, "00", device);
    }

    /**
     * Empty and unchanged names are refused with a toast before any request is made.
     */
    private View.OnClickListener buildRenameListener() {
        return v -> {
            EditTextDialog.newInstanceWithText(
                    getString(R.string.string_edit_device_name),
                    device.getDeviceName(),
                    newName -> {
                        if (newName.length() == 0) {
                            Toast.makeText(getContext(), getString(R.string.string_edit_device_name_null_tips), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (newName.equals(device.getDeviceName())) {
                            Toast.makeText(getContext(), getString(R.string.string_edit_device_name_same), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Saved before the update so the observer below can apply the same value.
                        this.newName = newName;

                        viewModel.updateDeviceName(device, newName);
                    }).showDialog(getParentFragmentManager());

        };
    }

    @Override
    protected void onContentViewCreated(View view) {

        DialogThirdportInfraredModifyBinding binding = DataBindingUtil.bind(view);

        binding.setContent(device.getDeviceName());

        // One listener instance serves both the icon and the fourth text item.
        View.OnClickListener listener = buildRenameListener();
        binding.imageIcon.setOnClickListener(listener);
        binding.textFourth.setOnClickListener(listener);

        binding.textFirst.setOnClickListener(v -> {
            // Closes first, then opens controller type selection for this device.
            dismiss();
            DeviceManageFragmentDirections.InfraredControllerSelectTypeAction action = DeviceManageFragmentDirections.toInfraredControllerSelectType();
            action.setDevice(device);
            action.setSmarthomeInfo(smartHomeInfo);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });

        binding.textSecond.setOnClickListener(v -> {
            // Same order for the list of controllers already added to this hub.
            dismiss();
            DeviceManageFragmentDirections.InfraredControllerAddedAction action = DeviceManageFragmentDirections.toInfraredControllerAddedFragment();
            action.setDeviced(device);
            action.setSmarthomeInfo(smartHomeInfo);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        });

        binding.textThird.setOnClickListener(v -> {
            // Reopens infrared network setup in reconfigure-only mode and closes the dialog after
            // navigating.
            DeviceManageFragmentDirections.NetworkConfigInfraredAction action =
                    DeviceManageFragmentDirections.toNetworkConfigInfraredFragment();
            action.setSmartHomeInfoArg(smartHomeInfo);
            action.setDeviceArg(device);
            action.setOnlySetNetworkArg(true);

            Navigation
                    .findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(action);
            dismiss();
        });



        // Observed on the caller's view model with the fragment as owner, so onDestroyView removes
        // it to keep recreated views from adding duplicates.
        viewModel.successEvent.observe(this, success -> {
            if (success) {
                device.setDeviceName(newName);
                binding.setContent(newName);

                // After updating the local copy, posts a named message on the default EventBus so
                // subscribers elsewhere can react to the rename.
                EventBus.getDefault().post(new EventBusMessage("third_infrared_cange", null));
            }
        });

        binding.buttonAction.setOnClickListener(v -> {
                    // Unbind runs only after confirmation, and the dialog closes without waiting
                    // for the result.
                    NotifyDialogFragment.create(null, getString(R.string.string_thirdpartdevice_unbind_tips),
                            getString(R.string.string_sure), confirmButton -> {

                                unbindDevice(device);

                                dismiss();
                            }).showDialog(getParentFragmentManager());
                }
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewModel.successEvent.removeObservers(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_thirdport_infrared_modify;
    }
}
