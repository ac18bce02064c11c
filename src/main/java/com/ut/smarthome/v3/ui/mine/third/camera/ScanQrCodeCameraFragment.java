/*
 * Handles camera QR scans. Each scan result is split into fields, wrapped in a CameraQrCode,
 * stored in SetNetworkViewModel and then sent to it for binding, and the view model's replies
 * choose what happens next. A found device leads to room assignment, and an unbound camera that is
 * online leads to the bind screen. Other replies either resume scanning or show a dialog whose
 * button leaves the screen. The home comes from the arguments in onCreate and is passed to the
 * view model and to both next screens.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.SetNetworkViewModel;
import com.ut.smarthome.v3.ui.mine.xf.QrScanFragment;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class ScanQrCodeCameraFragment extends QrScanFragment<SetNetworkViewModel> implements com.king.zxing.OnCaptureCallback {

    private SmartHomeInfo smartHomeInfo;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initViewModel() {
        getStoreOwner();
        // Scoped to this fragment, so the scanner's view model is separate from the one on the
        // network configuration screen.
        viewModel = new ViewModelProvider(this).get(SetNetworkViewModel.class);
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanQrCodeCameraFragmentArgs scanQrCodeFragmentArgs = ScanQrCodeCameraFragmentArgs.fromBundle(getArguments());
        this.smartHomeInfo = scanQrCodeFragmentArgs.getSmartHomeInfoArg();
        viewModel.setSmartHomeInfo(smartHomeInfo);
        observeViewModel();
    }

    private void observeViewModel() {
        // A null device means the view model found no match, so scanning resumes after a delay
        // instead of leaving the screen.
        viewModel.deviceLiveData.observe(this, device -> {
            if (device != null) {
                navigateToExistingDevice(device);
            } else {
                resumeScanDelayed();
            }
        });
        // Only true shows the dialog, and false is ignored. The dialog's button goes back through
        // the activity.
        viewModel.probeFailedLiveData.observe(this, bool -> {
            if (bool) {
                NotifyDialogFragment.createNotCancelable(null, getString(R.string.binded_by_other_app), getString(R.string.string_sure), v -> getActivity().onBackPressed()).showDialog(getParentFragmentManager());
            }
        });
        //摄像头解析结果
        viewModel.qrCodeLiveData.observe(this, cameraQrCode -> {
            // Only unbound codes are handled. A bound result does nothing in this observer.
            if (!cameraQrCode.bound){
                if (cameraQrCode.online){
                    // The device is passed as null, so the bind screen receives the camera only
                    // through the parsed QR code.
                    navigateToBindDevice(null,cameraQrCode);
                }else{
                    //设备不在线
                    NotifyDialogFragment.createNotCancelable(null, "设备不在线,无法添加，请检查后重试", getString(R.string.string_sure), v -> getActivity().onBackPressed()).showDialog(getParentFragmentManager());
                }
            }
        });
    }

    private void navigateToExistingDevice(Device device) {
        ScanQrCodeCameraFragmentDirections.ActionScanQrCodeToRoomAssign action = ScanQrCodeCameraFragmentDirections.actionToRoomAssignFragment();
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setDeviceArg(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void navigateToBindDevice(Device device,CameraQrCode cameraQrCode) {
        ScanQrCodeCameraFragmentDirections.ActionScanQrCodeCameraToBindCamera bindCamera = ScanQrCodeCameraFragmentDirections.actionToBindCameraFragment();
        bindCamera.setSmartHomeInfoArg(smartHomeInfo);
        bindCamera.setDeviceArg(device);
        bindCamera.setCameraQrCodeArg(cameraQrCode);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(bindCamera);
    }

    @Override
    protected boolean onScanResult(String result) {
        // Logs the raw text before parsing, so malformed codes still show up in the log.
        LogUtil.logFormat("scanner result: %s", result);
        handleScanResult(result);
        // The result is always reported as handled, including when parsing fails and scanning is
        // resumed from the branch below.
        return true;
    }

    private void handleScanResult(String scanResult) {
        // the scan result needs at least four fields, separated by "\r" or by spaces
        if (TextUtils.isEmpty(scanResult) || ((scanResult.split("\r").length < 4) && (scanResult.split(" ").length < 4))) {
            // The toast and the resume go through runOnUiThread, so they run on the main thread
            // whichever thread delivered the result.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), getString(R.string.string_retry), Toast.LENGTH_SHORT).show();
                resumeScanDelayed();
            });
            return;
        }
        // Carriage returns are tried first, and spaces only when that gives fewer than four
        // fields. For example, "a b c d" splits into 1 field by "\r", then into 4 by spaces.
        // Fields after the fourth are ignored.
        String[] arr = scanResult.split("\r");
        if (arr.length < 4) {
            arr = scanResult.split(" ");
        }
        // The full raw string is kept together with the first four fields, so later steps can
        // still use the original text.
        CameraQrCode cameraQrCode = new CameraQrCode(scanResult,arr[0], arr[1], arr[2], arr[3]);
        viewModel.setQrCode(cameraQrCode);
        // The raw scan text is sent, not the parsed fields; the QR code stored just before is how
        // the parsed values reach the view model.
        viewModel.bindAndAddDevice("6", "00", scanResult);
    }

}
