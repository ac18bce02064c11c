/*
 * Reads a QR code from the camera, or decodes one from a gallery image. If the text is a phone
 * number, it opens the add-member screen with that number and the home taken from the navigation
 * arguments. The CaptureHelper built in initView follows the fragment's lifecycle through
 * onResume, onPause and onDestroyView, and delivers camera results to onResultCallback. The
 * gallery path runs through the storage permission (request 2), the pick intent (request 1),
 * onActivityResult, handlePickedImage and CodeUtils.parseCode, then the same handleScanResult.
 */
package com.ut.smarthome.v3.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.ut.smarthome.v3.common.util.ImageUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.ScanCaptureBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

public class ScanCodeToAddMemberFragment extends BaseFragment<ScanCaptureBinding, HomeManageViewModel> implements OnCaptureCallback {
    /**
     * Created in initView; the lifecycle overrides below call into it, so it must exist before
     * onResume.
     */
    private CaptureHelper scanner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_code_to_add_member;
    }


    @Override
    protected void initView() {
        scanner = new CaptureHelper(this, binding.preview, binding.viewfinder);
        scanner.setOnCaptureCallback(this);
        // Scanning stops after one result; handleScanResult restarts decoding after a delay.
        scanner.continuousScan(false);
        scanner.playBeep(true);
        scanner.vibrate(true);
        // The helper does not observe the lifecycle itself, so each callback is forwarded by hand,
        // starting with onCreate here.
        scanner.onCreate();
    }

    @Override
    protected void initData() {
        binding.backIcon.setOnClickListener(v -> getHostActivity().onBackPressed());
        // Opens the add-member screen with only the home and no account, skipping the scan.
        binding.albumIcon.setOnClickListener(v -> {
            SmartHomeInfo houseInfo = ScanCodeToAddMemberFragmentArgs.fromBundle(getArguments()).getSmartHomeInfo();
            ScanCodeFragmentDirections.ActionToAddMember action = ScanCodeFragmentDirections.toAddMember();
            action.setSmartHomeInfo(houseInfo);
            Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(action);
        });
        // This button starts the gallery flow, beginning with the storage permission check.
        binding.flashIcon.setOnClickListener(v -> requestStoragePermission());
        binding.closeIcon.setOnClickListener(v -> Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(R.id.action_scanCodeFragment_to_myQrCodeFragment));
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};//权限列表
        // Requested through the host activity with code 1. This fragment's
        // onRequestPermissionsResult handles only code 2.
        if (ContextCompat.checkSelfPermission(getHostActivity(), permissions[0]) == PackageManager.PERMISSION_DENIED) {//如未获得权限，则申请相关权限
            ActivityCompat.requestPermissions(getHostActivity(), permissions, 1);
        }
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
    protected int getStatusBarHeight() {
        return 0;
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is what onActivityResult matches to treat the result as a picked image.
        startActivityForResult(intent, 1);
    }

    private void requestStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};//权限列表
        // If already granted, the picker opens at once. Otherwise the fragment's own
        // requestPermissions is used with code 2, so the answer reaches onRequestPermissionsResult
        // below.
        if (ContextCompat.checkSelfPermission(getHostActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            requestPermissions(permissions, 2);
        }
    }


    private void handlePickedImage(Intent data) {
        // The picked content Uri is resolved to a file path; with no path the pick is silently
        // dropped.
        String path = ImageUtils.imagePath(getContext(), data.getData());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // A null result means no code was found, and the user is asked to choose a QR image.
            // Decoding exceptions are only printed.
            String result = com.king.zxing.util.CodeUtils.parseCode(path);
            if (result != null) {
                LogUtil.logEmpty("barcode from image:" + result);
                handleScanResult(result);
            } else {
                viewModel.showToast("请选择二维码图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {//相册||文件
                handlePickedImage(data);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released together with the camera preview view.
        scanner.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // A grant opens the gallery. A denial while the system would no longer show a
            // rationale (don't ask again) shows a toast. A plain denial does nothing.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //用户已授权，打开相册
                pickImageFromGallery();
            } else if (grantResults.length > 0 && (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]))) {
                //拒绝了权限且不再提示，给出提示
                Toast.makeText(getContext(), String.format(getString(R.string.permissionTip), getString(R.string.write_permission)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.onResume();
        // Decoding is restarted on every resume, for example after returning from the add-member
        // screen.
        scanner.restartPreviewAndDecode();
    }

    /**
     * Always returns true, even for an invalid code. After 1000 ms it repeats the scanner.restartPreviewAndDecode() call
     * that onResume makes.
     */
    protected boolean handleScanResult(String result) {
        // Only phone-number text is accepted; anything else, such as a URL, gives a toast asking
        // for a valid phone number.
        boolean phoneNumber = AppUtil.isPhoneNumber(result);
        if (phoneNumber) {
            SmartHomeInfo houseInfo = ScanCodeToAddMemberFragmentArgs.fromBundle(getArguments()).getSmartHomeInfo();
            ScanCodeFragmentDirections.ActionToAddMember action = ScanCodeFragmentDirections.toAddMember();
            action.setSmartHomeInfo(houseInfo);
            action.setMemberAccount(result);
            Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(action);
        }else {
            Toast.makeText(getHostActivity(), R.string.string_plz_input_right_phone_number, Toast.LENGTH_SHORT).show();
        }
        // Posted on the root view, and runs whether or not navigation happened.
        binding.getRoot().postDelayed(() -> {
            scanner.restartPreviewAndDecode();
        }, 1000);
        return true;//true 已经处理 false 处理完要继续扫
    }

}
