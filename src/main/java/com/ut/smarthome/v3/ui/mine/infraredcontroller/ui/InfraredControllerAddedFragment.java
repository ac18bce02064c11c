/*
 * Lists the remotes attached to a host device and lets the user open, select or delete them. The
 * host comes from navigation arguments or, if none is passed, from the view model. The list
 * arrives through the view model's LiveData observed from onCreate, so every fetch, reload or
 * reset ends in showDevices. The editMode flag is shared by the row click listener, showDevices
 * and the delete container: outside edit mode a tap opens a remote by its type, and inside it a
 * tap toggles a check while the container deletes the checked remotes after a confirmation dialog.
 * System back and the toolbar navigation icon both reset the view model's list and pop back to
 * deviceManageFragment.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.example.util.NetworkUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.RemoteDevice;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerAddedBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class InfraredControllerAddedFragment extends BaseFragment<FragmentInfraredcontrollerAddedBinding, RemoteControlViewModel> {
    private Device device = null;
    private HeaderFooterAdapter<RemoteDevice> deviceAdapter;
    /**
     * Toggled only by the toolbar right text; read whenever rows are clicked or redrawn.
     */
    private AtomicBoolean editMode = new AtomicBoolean(false);


    @Override
    protected String getTitle() {
        return getString(R.string.string_had_added_remotes);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.string_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_added;
    }

    private void onDeviceClick(RemoteDevice device) {
        // The type is read from the RemoteDevice before conversion and decides the route once the
        // converted Device is stored in the view model.
        int type = device.getDeviceType();
        viewModel.convertToDevice(device, convertedDevice -> {
            viewModel.setDevice(convertedDevice);
            // Type 70002 opens the custom key list, and 70001, 70003, 70004 and 85 open the normal
            // detail screen with the device as an argument. Any other type is stored but opens
            // nothing.
            if(type == 70002){
                NavDirections action = InfraredControllerAddedFragmentDirections.actionToAddCustomerKeyList();
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
            }else if(type == 70001 || type == 70003 || type == 70004 || type == 85) {
                InfraredControllerAddedFragmentDirections.ActionToNormalDetailFragment action = InfraredControllerAddedFragmentDirections.actionToNormalDetail();
                action.setDevice(convertedDevice);
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                navController.navigate(action);
            }

        });
    }

    private void showDevices(List<RemoteDevice> devices) {
        // With an empty list the adapter's items are replaced as well, so no earlier rows remain
        // while the empty view is set.
        if (devices.isEmpty()) {
            deviceAdapter.replaceItems(devices);
            deviceAdapter.setEmptyView(R.layout.layout_empty_no_data);
        } else {
            for (RemoteDevice device : devices) {
                // Each row mirrors the current mode, and leaving edit mode clears every check so
                // the next edit session starts unselected.
                device.setInEdited(this.editMode.get());
                if (!editMode.get()) {
                    device.setChecked(false);
                }
            }
            deviceAdapter.replaceItems(devices);
        }
    }

    private void refreshEditState() {
        // Redraws the current rows from a copy of the adapter's items, applying the new mode
        // without reloading.
        showDevices(new ArrayList<>(deviceAdapter.getItems()));
        setRightText(getString(editMode.get() ? R.string.cancel : R.string.string_edit));
        if (editMode.get()) {
            // The container acts as the batch-delete control, so it shows only in edit mode.
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        InfraredControllerAddedFragmentArgs args = InfraredControllerAddedFragmentArgs.fromBundle(getArguments());
        device = args.getDevice();

        // A host passed in arguments becomes the view model's host; without one, the screen falls
        // back to the host the view model already holds.
        if (device != null) {
            viewModel.setHostDevice(device);
        } else {
            device = viewModel.getHostDevice();
        }

        SmartHomeInfo smartHomeInfo = args.getSmarthomeInfo();
        viewModel.setSmartHomeInfo(smartHomeInfo);


        viewModel.clearIndex(1);
        // With no network the fetch is skipped and a no-network empty view is shown; otherwise the
        // result arrives through the observer set in onCreate.
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            deviceAdapter.setEmptyView(R.layout.layout_empty_no_network);
        } else {
            viewModel.fetchRemoteDevices(this.device.getDeviceId());
        }
    }

    @Override
    protected void initData() {
        deviceAdapter = new HeaderFooterAdapter<>(getHostActivity(),
                R.layout.item_infraedcontroller_added,
                70, new ArrayList<>());
        binding.deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setItemClickListener((v, device) -> {
            if (editMode.get()) {
                device.setChecked(!device.isChecked());
                // Rebinds variable 70, the same id the adapter uses, on just this row, so its
                // check redraws without rebuilding the list; a view with no binding is left as is.
                ViewDataBinding binding = DataBindingUtil.findBinding(v);
                if(binding != null) {
                    binding.setVariable(70, device);
                }
            } else {
                onDeviceClick(device);
            }
        });
        binding.container.setOnClickListener(v -> {
            if (editMode.get()) {
                //批量删除
                List<RemoteDevice> checkedDevices = CollectionUtil.filter(deviceAdapter.getItems(), device -> device.isChecked());
                if (checkedDevices == null || checkedDevices.isEmpty()) {
                    viewModel.showToast(getString(R.string.string_please_selected_controllers_whitch_need_deleted));
                } else {
                    NotifyDialogFragment.create(null, getString(R.string.string_sure_delete_the_remote_controller), getString(R.string.confirm), confirmButton -> {
                        // Ids are joined with commas and the trailing one dropped, so ids 5 and 9
                        // give "5,9".
                        StringBuilder deviceIds = new StringBuilder();
                        for (RemoteDevice item : checkedDevices) {
                            deviceIds.append(item.getDeviceId()).append(",");
                        }
                        if(deviceIds.length() > 0){
                            deviceIds.deleteCharAt(deviceIds.length() -1);
                        }
                        viewModel.deleteRemoteControl(deviceIds.toString(), success -> {
                            if (success) {
                                // Here device is the host field, so a successful delete reloads
                                // the host's remotes into the observed LiveData.
                                viewModel.loadRemoteDevices(device.getDeviceId());
                            }
                        });
                    }).showDialog(getParentFragmentManager());
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to this fragment's lifecycle; popBackStack with inclusive false keeps
        // deviceManageFragment and removes the screens above it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                viewModel.resetRemoteDevices();
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack(R.id.deviceManageFragment, false);
            }
        });
        viewModel.getRemoteDevices().observe(this, devices -> {
            showDevices(devices);
        });

    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        // Same steps as the system back callback, so both exits leave the view model's list reset.
        return v -> {
            viewModel.resetRemoteDevices();
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack(R.id.deviceManageFragment, false);
        };
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> {
            // Flips the mode, then redraws the rows, the right text and the container.
            editMode.set(!editMode.get());
            refreshEditState();
        };
    }
}
