/*
 * Screen reached from the splash when the stored user has org id 0; it offers creating a home,
 * scanning a home code, opening settings, or logging out. Scanning needs the camera permission.
 * The launcher registered in onCreate navigates to the scan screen when the permission is granted,
 * or shows a toast when no rationale should be shown. An EventBus message with action
 * add_family_member reloads the home list and moves to the main screen only when at least one home
 * comes back.
 */
package com.ut.smarthome.v3.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentCreateHomeSplashBinding;
import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;

public class CreateHomeSplashFragment extends BaseFragment<FragmentCreateHomeSplashBinding, HomeManageViewModel> {
    private ActivityResultLauncher<String> cameraPermissionLauncher;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void navigateToScanFragment() {
        Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(R.id.action_createHomeSplashFragment_to_scanHomeSplashFragment);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.buttonFirst.setOnClickListener(v -> Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(R.id.action_createHomeSplashFragment_to_createSmartHomeFragment));
        binding.cardView.setOnClickListener(v -> viewModel.logout());
        binding.buttonThird.setOnClickListener(v -> Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(R.id.action_createHomeSplashFragment_to_settingFragment));
        binding.buttonSecond.setOnClickListener(v -> {
            if (hasCameraPermission()) {
                navigateToScanFragment();
            } else {
                // The launch is wrapped so a failure to start the permission request is only
                // printed and the button simply does nothing.
                try {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadHomesAndNavigate() {
        viewModel.loadHomeList(false, homeVos -> {
            // A null or empty list leaves the user on this screen.
            if (homeVos != null && !homeVos.isEmpty()) {
                viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.createHomeSplashFragment_to_mainFragment);
            }
        });
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        super.onMessage(message);
        if ("add_family_member".equals(message.action)) {
            loadHomesAndNavigate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_home_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result launchers have to be registered before the fragment starts, which is why this
        // happens in onCreate rather than in initData.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                navigateToScanFragment();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                Toast.makeText(getContext(), String.format(getString(R.string.permissionTip), getString(R.string.camera_permission)), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
