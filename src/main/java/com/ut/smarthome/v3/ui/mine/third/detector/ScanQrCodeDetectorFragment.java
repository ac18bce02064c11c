/*
 * Scans a QR code for a detector. Once a code of the accepted length is read, it asks the
 * EasyLinkViewModel to bind and add the device, using the home info from the navigation arguments.
 * The view model's deviceLiveData decides what happens next: a device moves on through the
 * navigation action along with the home info, while null resumes scanning. Rejected scans show a
 * retry toast and also resume scanning.
 */
package com.ut.smarthome.v3.ui.mine.third.detector;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.EasyLinkViewModel;
import com.ut.smarthome.v3.ui.mine.xf.QrScanFragment;

public class ScanQrCodeDetectorFragment extends QrScanFragment<EasyLinkViewModel> implements com.king.zxing.OnCaptureCallback {

    private SmartHomeInfo smartHomeInfo;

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
    protected boolean onScanResult(String result) {
        LogUtil.logFormat("scanner result: %s", result);
        handleScanResult(result);
        // Returns true whatever the content; the outcome comes back later through deviceLiveData
        // or the retry path.
        return true;
    }

    private void handleScanResult(String result) {
        // Only a 24-character code is accepted; otherwise ask to retry and resume scanning
        if (!TextUtils.isEmpty(result) && result.length() == 24) {
            viewModel.bindAndAddDevice("5", "00", result);
        } else {
            // The toast and the scan restart are posted to the UI thread, since this handler is
            // not assumed to run there.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), getString(R.string.string_retry), Toast.LENGTH_SHORT).show();
                resumeScanDelayed();
            });
        }
    }

    private void observeDevice() {
        viewModel.deviceLiveData.observe(this, device -> {
            // A null value restarts scanning rather than navigating, so the user can try another
            // code.
            if (device != null) {
                navigateToRoomAssign(device);
            } else {
                resumeScanDelayed();
            }
        });
    }

    private void navigateToRoomAssign(Device device) {
        // The action from builder() is filled with the home info read in onCreate and the device
        // just emitted.
        ScanQrCodeDetectorFragmentDirections.ActionScanQrCodeDetectorFragmentToBindDetectorFragment action = ScanQrCodeDetectorFragmentDirections.builder();
        action.setSmartHomeInfo(smartHomeInfo);
        action.setDevice(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(getStoreOwner()).get(EasyLinkViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanQrCodeDetectorFragmentArgs args = ScanQrCodeDetectorFragmentArgs.fromBundle(getArguments());
        this.smartHomeInfo = args.getSmartHomeInfo();
        // Set before observing, so the view model holds the home info before any scan result can
        // reach bindAndAddDevice.
        viewModel.setSmartHomeInfo(smartHomeInfo);
        observeDevice();
    }
}
