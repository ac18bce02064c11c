/*
 * Runs the Wi‑Fi setup step for a camera. The user confirms an SSID and password on the inherited
 * Wi‑Fi form, and the fragment hands them to SetNetworkViewModel together with the onlySetNetwork
 * flag. onCreate reads the home, the flag and the QR code from the arguments, gives the home and
 * the QR code to the view model, and subscribes to its results, which appear as non-cancelable
 * dialogs. The view model's Wi‑Fi registration follows onStart and onStop. On success the screen
 * either goes back, if only the network was being set, or continues to room assignment with the
 * device that the view model reported.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.SetNetworkViewModel;
import com.ut.smarthome.v3.ui.mine.xf.WifiConfigFragment;
import com.ut.smarthome.v3.ui.mine.xf.WifiPasswordDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class NetworkConfigCameraFragment extends WifiConfigFragment<SetNetworkViewModel> {

    private Device device;
    private SmartHomeInfo smartHomeInfo;
    /**
     * Kept so that the dialog opened for hotspot credentials can be dismissed when the view is
     * destroyed.
     */
    private WifiPasswordDialog qrCodeDialog;
    /**
     * Read once in onCreate, and false when the caller did not set it. It chooses the connect
     * mode, the success message and where the success button leads.
     */
    private boolean onlySetNetwork;
    private CameraQrCode cameraQrCode;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onConfirm(String ssid, String password) {
        super.onConfirm(ssid, password);
        // The base form handling runs first, then the connect request is sent with the SSID,
        // password and mode.
        viewModel.connectWifiWithMode(onlySetNetwork, ssid, password);
    }

    @Override
    protected void initViewModel() {
        getStoreOwner();
        // Scoped to this fragment, so each instance of this screen gets its own
        // SetNetworkViewModel.
        viewModel = new ViewModelProvider(this).get(SetNetworkViewModel.class);
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkConfigCameraFragmentArgs networkConfigCameraFragmentArgs = NetworkConfigCameraFragmentArgs.fromBundle(getArguments());
        this.smartHomeInfo = networkConfigCameraFragmentArgs.getSmartHomeInfo();
        this.onlySetNetwork = networkConfigCameraFragmentArgs.isOnlySetNetwork();
        this.cameraQrCode = networkConfigCameraFragmentArgs.getCameraQrCode();
        // Home and QR code go to the view model here. The device argument is not read on this
        // screen; the device field is filled only from deviceLiveData.
        viewModel.setSmartHomeInfo(smartHomeInfo);
        viewModel.setQrCode(cameraQrCode);
        observeViewModel();
    }

    private void observeViewModel() {
        // The observers use the fragment as lifecycle owner, so they stay bound for the fragment's
        // lifetime rather than the view's. Credentials arrive as an array holding the SSID first
        // and the password second.
        viewModel.hotspotCredentialsLiveData.observe(this, this::showQrCodeDialog);
        viewModel.hotspotNotFoundLiveData.observe(this, s -> showDeviceNotFoundDialog());
        viewModel.operationSuccess.observe(this, success -> {
            if (success) {
                showAddSuccessDialog();
            } else {
                showAddFailedDialog();
            }
        });
        // Both this observer and operationSuccess open the same dialogs, but only this one stores
        // the device that navigateToNextStep passes on.
        viewModel.deviceLiveData.observe(this, device -> {
            if (device != null) {
                NetworkConfigCameraFragment.this.device = device;
                showAddSuccessDialog();
            } else {
                showAddFailedDialog();
            }
        });
    }

    private void showQrCodeDialog(String[] ssidPass) {
        // Reads index 0 as the SSID and index 1 as the password. An array with fewer than two
        // elements throws ArrayIndexOutOfBoundsException.
        qrCodeDialog = new WifiPasswordDialog(ssidPass[0], ssidPass[1]);
        qrCodeDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog exists only after credentials were received, hence the null check.
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the view model's Wi‑Fi
        // registration is held only while the fragment is started.
        viewModel.registerWifi();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.unregisterWifi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void navigateToNextStep() {
        NetworkConfigCameraFragmentDirections.ActionNetworkConfigCameraToRoomAssign action = NetworkConfigCameraFragmentDirections.actionToRoomAssignFragment();
        // The device may still be null here if success was reported through operationSuccess
        // rather than deviceLiveData.
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setDeviceArg(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void showDeviceNotFoundDialog() {
        NotifyDialogFragment.createNotCancelable(null, getString(R.string.not_find_device_try_again), getString(R.string.string_sure), null).showDialog(getParentFragmentManager());
    }

    private void showAddFailedDialog() {
        NotifyDialogFragment.createNotCancelable(null, getString(R.string.add_device_failed_tip), getString(R.string.string_sure), null).showDialog(getParentFragmentManager());
    }

    private void showAddSuccessDialog() {
        // Both the message and the button action depend on onlySetNetwork. True pops back one
        // screen; false moves on to room assignment.
        NotifyDialogFragment notifyDialogFragment = NotifyDialogFragment.createNotCancelable(null, onlySetNetwork ? getString(R.string.add_device_success_only_tip) : getString(R.string.add_device_success_tip), getString(R.string.string_sure), v -> {
            if (onlySetNetwork) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            } else {
                navigateToNextStep();
            }
        });
        notifyDialogFragment.setCancelableOption(false);
        notifyDialogFragment.showDialog(getParentFragmentManager());
    }


}
