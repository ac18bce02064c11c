/*
 * QR scanning screen for joining an existing home; CaptureHelper runs the camera preview and
 * decoding and reports each decoded string to onResultCallback. After full-width colons are
 * normalized, a code starting with UT:01/ passes its remainder to viewModel.addUserToOrg; any
 * other code restarts decoding after 2 seconds. The view model's loginStatus then either navigates
 * to the main screen or also restarts decoding. A code can also come from a gallery image picked
 * after the storage permission is granted, with parsing on a computation thread. CaptureHelper's
 * lifecycle calls are forwarded from onResume, onPause and onDestroyView.
 */
package com.ut.smarthome.v3.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.ut.smarthome.v3.common.util.ImageUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentScanHomeSplashBinding;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;

import io.reactivex.schedulers.Schedulers;

public class ScanHomeSplashFragment extends BaseFragment<FragmentScanHomeSplashBinding, HomeManageViewModel> implements OnCaptureCallback {

    private CaptureHelper captureHelper;
    /**
     * Set only after a flash change succeeds, so it stays as it was if the camera call throws.
     */
    private boolean flashOn;

    @Override
    protected void initView() {
        // Created in initView because it needs the binding's preview and viewfinder views.
        captureHelper = new CaptureHelper(this, binding.preview, binding.viewfinder);
        captureHelper.setOnCaptureCallback(this);
        captureHelper.playBeep(true);
        captureHelper.vibrate(true);
        captureHelper.onCreate();
    }

    @Override
    protected void initData() {
        binding.backButton.setOnClickListener(v -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp());
        binding.albumButton.setOnClickListener(v -> toggleFlash());
        binding.flashButton.setOnClickListener(v -> requestStoragePermission());
    }

    private void requestStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getHostActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            // Request code 2 is matched in onRequestPermissionsResult.
            requestPermissions(permissions, 2);
        }
    }

    private void toggleFlash() {
        if (flashOn) {
            turnOffFlash();
        } else {
            turnOnFlash();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_home_splash;
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    protected boolean handleScanResult(String result) {
        // Example: "UT：01/abc" becomes "UT:01/abc", so addUserToOrg receives "abc".
        result = result.replace("：", ":");
        if (result.startsWith("UT:01/")) {
            viewModel.addUserToOrg(result.replaceFirst("UT:01/", ""));
        } else {
            scheduleResume();
        }
        return true;
    }

    public void turnOnFlash() {
        try {
            // Any failure here, such as no open camera, is caught and printed, and the flash state
            // is not changed.
            Camera camera = captureHelper.getCameraManager().getOpenCamera().getCamera();
            // 打开闪光灯
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            flashOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOffFlash() {
        try {
            Camera camera = captureHelper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashOn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void scheduleResume() {
        // Posted on the root view, so the restart runs on the main thread 2000 ms later.
        binding.getRoot().postDelayed(() -> captureHelper.restartPreviewAndDecode(), 2000);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onResultCallback(String result) {
        return handleScanResult(result);
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                handleGalleryResult(data);
            }
        }
    }

    private void handleGalleryResult(Intent data) {
        // If no file path can be resolved from the picked image, the method returns without any
        // feedback.
        String imgPath = ImageUtils.imagePath(getContext(), data.getData());
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        Schedulers.computation().scheduleDirect(() -> {
            // Decoding runs off the main thread; a null result means no code was found, and
            // nothing happens then.
            String img = com.king.zxing.util.CodeUtils.parseCode(imgPath);
            LogUtil.logEmpty("barcode from image:" + img);
            if (img != null) {
                handleScanResult(img);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with the fragment as owner, so the observer follows the fragment's lifecycle
        // rather than the view's.
        viewModel.loginStatus.observe(this, ok -> {
            if (ok) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_home_splash_mainFragment);
            } else {
                scheduleResume();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captureHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureHelper.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty results array, as when the request is cancelled, does nothing.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openGallery();
            } else if ((grantResults.length > 0) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                Toast.makeText(getContext(), String.format(getString(R.string.permissionTip), getString(R.string.write_permission)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        captureHelper.onResume();
        // Decoding restarts on every resume, so returning to the screen scans again.
        captureHelper.restartPreviewAndDecode();
    }
}
