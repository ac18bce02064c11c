/*
 * Shows the camera binding screen for a scanned camera. In onCreate it reads a home, a device and
 * a parsed camera QR code from its navigation arguments, and it uses the home's org name as the
 * screen title. When the button is tapped it passes the same three values on to the network
 * configuration screen. The view model is scoped to this fragment, because getStoreOwner returns
 * the fragment itself.
 */
package com.ut.smarthome.v3.ui.mine.third.camera;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentBindCameraBinding;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

public class BindCameraFragment extends BaseFragment<FragmentBindCameraBinding, ThirdDeviceViewModel> {

    private SmartHomeInfo smartHomeInfo;
    private Device device;
    private CameraQrCode cameraQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_camera;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindCameraFragmentArgs bindCameraFragmentArgs = BindCameraFragmentArgs.fromBundle(getArguments());
        this.smartHomeInfo = bindCameraFragmentArgs.getSmartHomeInfo();
        this.device = bindCameraFragmentArgs.getDevice();
        this.cameraQrCode = bindCameraFragmentArgs.getCameraQrCode();
    }

    @Override
    protected String getTitle() {
        // Falls back to an empty title when no home was passed, since BindCameraFragmentArgs
        // stores a missing argument as null.
        return smartHomeInfo == null ? "" : smartHomeInfo.getOrgName();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(v -> navigateToNetworkConfig());
    }

    private void navigateToNetworkConfig() {
        // The three values are forwarded unchanged. The onlySetNetwork flag is not set on this
        // action, so the action's bundle carries false and the next screen runs the path that ends
        // in room assignment.
        BindCameraFragmentDirections.ActionBindCameraFragmentToNetworkConfigCameraFragment action = BindCameraFragmentDirections.actionBindCameraFragmentToNetworkConfigCameraFragment();
        action.setSmartHomeInfo(smartHomeInfo);
        action.setDevice(device);
        action.setCameraQrCode(cameraQrCode);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }
}
