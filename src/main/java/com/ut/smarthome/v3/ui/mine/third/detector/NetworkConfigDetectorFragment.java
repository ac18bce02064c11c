/*
 * Runs the network setup step for a detector. It reads home info, device and an only-set-network
 * flag from its navigation arguments and hands the first two to its EasyLinkViewModel. It then
 * starts networking with the Wi-Fi name and password the user confirms. Device status pushes
 * received on the main thread are forwarded to the view model, whose operationSuccess result opens
 * a success or failure dialog. On success the flag decides the exit: pop back when only the
 * network was being set, otherwise go on to room assignment with home info and device.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.PushMessage;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.EasyLinkViewModel;
import com.ut.smarthome.v3.ui.mine.xf.WifiConfigFragment;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkConfigDetectorFragment extends WifiConfigFragment<EasyLinkViewModel> {
    private SmartHomeInfo smartHomeInfo;
    private Device device;
    private boolean onlySetNetwork;

    private void observeConnectResult() {
        // Registered from onCreate with the fragment as owner, so there is one observer per
        // fragment instance and it survives view rebuilds.
        viewModel.operationSuccess.observe(this, success -> {
            if (success) {
                showAddSuccessDialog();
            } else {
                showAddFailedDialog();
            }
        });
    }

    private void navigateToRoomAssign() {
        NetworkConfigDetectorFragmentDirections.ActionNetworkConfigDetectorFragmentToRoomAssignFragment action = NetworkConfigDetectorFragmentDirections.actionToRoomAssign();
        action.setSmartHomeInfo(smartHomeInfo);
        action.setDevice(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void showAddFailedDialog() {
        // No click action is passed, so a failure starts no navigation from here.
        NotifyDialogFragment.createNotCancelable(null, getString(R.string.add_device_failed_tip), getString(R.string.string_sure), null).showDialog(getParentFragmentManager());
    }

    private void showAddSuccessDialog() {
        // The flag picks both the message and what the confirm button does. For example, true
        // shows the only-set text and pops back, and false shows the normal text and moves to room
        // assignment.
        NotifyDialogFragment dialog = NotifyDialogFragment.createNotCancelable(null, onlySetNetwork ? getString(R.string.add_device_success_only_tip) : getString(R.string.add_device_success_tip), getString(R.string.string_sure), v -> {
            if (onlySetNetwork) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
            } else {
                navigateToRoomAssign();
            }
        });
        dialog.setCancelableOption(false);
        dialog.showDialog(getParentFragmentManager());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network_config;
    }

    @NonNull
    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onConfirm(String wifi, String passwd) {
        // The base handling runs first, then networking starts with the same credentials.
        super.onConfirm(wifi, passwd);
        viewModel.startNetworking(wifi, passwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushAction(PushMessage message) {
        // Putting the constant first keeps a null type from throwing. Every other push type is
        // ignored.
        if ("device_status_change".equals(message.type)) {
            viewModel.onDeviceStatusChanged(message);
        }
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment through getStoreOwner, so each new instance of this screen gets
        // its own view model.
        viewModel = new ViewModelProvider(getStoreOwner()).get(EasyLinkViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkConfigDetectorFragmentArgs args = NetworkConfigDetectorFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfo();
        device = args.getDevice();
        onlySetNetwork = args.isOnlySetNetwork();
        // viewModel is used right after super.onCreate, so it must already exist by then. The view
        // model is given its home info and device before the result observer is attached.
        viewModel.setSmartHomeInfo(smartHomeInfo);
        viewModel.setDevice(device);
        observeConnectResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
