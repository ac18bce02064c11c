/*
 * Runs the Wi-Fi setup step for an infrared device on top of WifiConfigFragment. When the user
 * confirms an SSID and password, it asks SyleDexViewModel to start AP networking, then reacts to
 * the view model's LiveData with a progress dialog followed by a success or failure dialog.
 * onCreate reads the home info and onlySetNetwork flag from the arguments, passes the home info to
 * the view model and subscribes to its events, and onStart and onStop pair registerWifi with
 * unregisterWifi. After success, the flag decides the exit: pop back when only setting the
 * network, otherwise go on to room assignment with the home info and the device the view model
 * returned.
 */
package com.ut.smarthome.v3.ui.mine.third.infrared;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.SyleDexViewModel;
import com.ut.smarthome.v3.ui.mine.xf.WifiConfigFragment;
import com.ut.smarthome.v3.ui.mine.xf.WifiPasswordDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class NetworkConfigInfraredFragment extends WifiConfigFragment<SyleDexViewModel> {

    /**
     * Holds the most recent dialog from wifiEvent; each event replaces the reference, and
     * onDestroyView dismisses only the one held here.
     */
    private WifiPasswordDialog progressDialog;
    private SmartHomeInfo smartHomeInfo;
    /**
     * Stays null until deviceLiveData delivers a non-null device; navigateToRoomAssign passes
     * whatever it holds at that moment.
     */
    private Device device;
    /**
     * False unless the arguments set it; it picks the success text and whether success leads back
     * or onward.
     */
    private boolean onlySetNetwork;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onConfirm(String ssid, String password) {
        // The superclass handles its own confirm step first, then the view model gets the flag so
        // it can start networking for either mode.
        super.onConfirm(ssid, password);
        //连接wifi
        viewModel.startApNetworkingForMode(onlySetNetwork, ssid, password);
    }

    /**
     * 观察 ViewModel 中的数据变化
     */
    private void observeViewModel() {
        // Observers use the fragment as lifecycle owner and are added once in onCreate, so they
        // follow the fragment's life rather than a single view.
        viewModel.wifiEvent.observe(this, this::showProgressDialog);
        // Both this observer and the deviceLiveData one open a result dialog, so an attempt that
        // emits on both shows two dialogs.
        viewModel.operationSuccess.observe(this, success -> {
            if (success) {
                showAddSuccessDialog();
            } else {
                showAddFailedDialog();
            }
        });
        // A non-null device is stored before the dialog opens so the dialog's button can pass it
        // to room assignment.
        viewModel.deviceLiveData.observe(this, device -> {
            if (device != null) {
                this.device = device;
                showAddSuccessDialog();
            } else {
                showAddFailedDialog();
            }
        });
    }

    /**
     * 用 ViewModel 下发的文本展示对话框
     */
    private void showProgressDialog(String password) {
        // The text comes straight from the view model event, and a new dialog is created for each
        // event.
        progressDialog = new WifiPasswordDialog(password);
        progressDialog.show(getParentFragmentManager(), null);
    }

    /**
     * 跳转到房间分配页面
     */
    private void navigateToRoomAssign() {
        NetworkConfigInfraredFragmentDirections.ActionNetworkConfigInfraredFragmentToRoomAssignFragment action = NetworkConfigInfraredFragmentDirections.builder();
        action.setSmartHomeInfo(smartHomeInfo);
        action.setDevice(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(action);
    }

    /**
     * 展示添加失败弹框
     */
    private void showAddFailedDialog() {
        NotifyDialogFragment dialog = NotifyDialogFragment
                .createNotCancelable(null,
                        getString(R.string.add_device_failed_tip),
                        getString(R.string.string_sure),
                        null);
        dialog.showDialog(getParentFragmentManager());
    }

    /**
     * 展示添加成功弹框
     */
    private void showAddSuccessDialog() {
        NotifyDialogFragment dialog = NotifyDialogFragment
                .createNotCancelable(null,
                        onlySetNetwork ? getString(R.string.add_device_success_only_tip) : getString(R.string.add_device_success_tip),
                        getString(R.string.string_sure),
                        view -> {
                            //仅配网时返回上一页
                            if (onlySetNetwork) {
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
                            } else {
                                //跳转到房间分配
                                navigateToRoomAssign();
                            }
                        });
        // Keeps the dialog from being cancelled so the flow ends through its button.
        dialog.setCancelableOption(false);
        dialog.showDialog(getParentFragmentManager());
    }

    @Override
    protected void initViewModel() {
        // Scoped to getStoreOwner(), which is this fragment, so the view model lives as long as
        // this screen does.
        viewModel = new ViewModelProvider(getStoreOwner()).get(SyleDexViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to null and false inside fromBundle.
        NetworkConfigInfraredFragmentArgs args = NetworkConfigInfraredFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfo();
        onlySetNetwork = args.getOnlySetNetwork();
        // viewModel must already be set when super.onCreate returns, since it is used here before
        // any view exists.
        viewModel.setSmartHomeInfo(smartHomeInfo);
        observeViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers the case where no wifiEvent ever arrived and no dialog was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Wi-Fi registration is held only while the fragment is started; onStop undoes it.
        viewModel.registerWifi();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.unregisterWifi();
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }
}
