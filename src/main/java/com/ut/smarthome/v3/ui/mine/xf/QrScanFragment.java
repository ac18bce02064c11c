/*
 * Base QR scanner screen. initView builds a CaptureHelper over the surface and viewfinder views,
 * and the fragment lifecycle drives it: onResume resumes and restarts decoding, onPause pauses,
 * and onDestroyView destroys it. Codes come from the live camera through onResultCallback, or from
 * a gallery image decoded on a computation thread; both end in onScanResult, which subclasses
 * override and which the base class answers with true. The back button navigates up, the light
 * button toggles the torch, and the album button opens the gallery once the storage permission is
 * held.
 */
package com.ut.smarthome.v3.ui.mine.xf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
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
import com.ut.smarthome.v3.binding.FragmentScanQrCodeBinding;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

import io.reactivex.schedulers.Schedulers;

public class QrScanFragment<VM extends ThirdDeviceViewModel> extends BaseFragment<FragmentScanQrCodeBinding, VM> implements OnCaptureCallback {
    private CaptureHelper scanner;
    /**
     * Torch state, changed only after the camera parameters were set without an exception, so a
     * failed call makes the next toggle try the same mode again.
     */
    private boolean flashOn;

    /**
     * Gallery requests use code 2 for the permission and code 1 for the picker;
     * onRequestPermissionsResult and onActivityResult match on these values.
     */
    private void pickImageWithPermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(getHostActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            // Requested by this fragment, so the result reaches its onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, 2);
        }
    }

    private void toggleFlash() {
        if (flashOn) {
            turnFlashOff();
        } else {
            turnFlashOn();
        }

    }

    public void turnFlashOn() {
        try {
            // Reaches the camera CaptureHelper has opened. Any exception is printed and leaves
            // flashOn unchanged.
            Camera camera = scanner.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            flashOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnFlashOff() {
        try {
            Camera camera = scanner.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashOn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decodeGalleryImage(Intent intent) {
        //获取图片路径
        // Reads the file path from the MediaStore DATA column; an empty path stops decoding
        // silently.
        String path = ImageUtils.imagePath(getContext(), intent.getData());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Keeps file decoding off the main thread. onScanResult is therefore called on a
        // computation thread here, and overrides must post to the main thread before touching
        // views.
        Schedulers.computation().scheduleDirect(() -> {
            String barcode = com.king.zxing.util.CodeUtils.parseCode(path);
            LogUtil.logEmpty("barcode from image:" + barcode);
            onScanResult(barcode);
        });
    }


    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected void initView() {
        scanner = new CaptureHelper(this, binding.surfaceView, binding.viewfinderView);
        scanner.setOnCaptureCallback(this);
        scanner.playBeep(true);
        scanner.vibrate(true);
        scanner.onCreate();
    }

    @Override
    protected void initData() {
        binding.backButton.setOnClickListener(v -> {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
        });
        binding.lightButton.setOnClickListener(v -> {
            toggleFlash();
        });
        binding.albumButton.setOnClickListener(v -> {
            pickImageWithPermission();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_qr_code;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    /**
     * Hook for subclasses. It gets the decoded text, which for a gallery image is whatever
     * parseCode returned. Its return value is passed back to CaptureHelper from onResultCallback.
     */
    protected boolean onScanResult(String result) {
        return true;
    }

    /**
     * Lets a subclass restart camera decoding two seconds after handling a result. It is posted on
     * the root view, so it runs on the main thread.
     */
    protected void resumeScanDelayed() {
        long delay = 2000L;
        binding.getRoot().postDelayed(() -> {
            scanner.restartPreviewAndDecode();
        }, delay);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Uses the fragment's startActivityForResult so the pick comes back to onActivityResult
        // below with request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onResultCallback(String result) {
        return onScanResult(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is decoded; a cancelled pick does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                decodeGalleryImage(data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the scanner with the view; initView builds a new one when the view is created
        // again.
        scanner.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                String message = String.format(getString(R.string.permissionTip), getString(R.string.write_permission));
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.onResume();
        // Decoding restarts on every resume, so scanning continues after returning from the
        // gallery or another screen.
        scanner.restartPreviewAndDecode();
    }

}
