/*
 * A scanner screen that turns decoded QR or bar codes into home actions. Text from the live camera
 * preview (through CaptureHelper) or from a picked gallery image goes through handleScanResult,
 * which dispatches by content: camera codes, 24-character barcodes, phone numbers for adding a
 * member, and family join codes. Device binding and family joining run in view models scoped to
 * this fragment. observeViewModels listens to their LiveData and either navigates on or restarts
 * decoding after a delay. The helper is created and configured in initView, follows onResume,
 * onPause and onDestroyView, and every unrecognised result restarts decoding.
 */
package com.ut.smarthome.v3.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.king.zxing.CaptureHelper;
import com.ut.smarthome.v3.common.util.ImageUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentHomeScanCodeBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.EasyLinkViewModel;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.SetNetworkViewModel;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class HomeScannerFragment extends BaseFragment<FragmentHomeScanCodeBinding, HomeViewModel> implements com.king.zxing.OnCaptureCallback {

    /**
     * Mirrors the last torch change that succeeded. It is updated only after setParameters
     * returns, so a failed toggle is retried in the same direction on the next tap.
     */
    private boolean flashOn;

    private SmartHomeInfo homeInfo;
    // 成员变量
    private CaptureHelper captureHelper;

    @Override
    protected void initView() {
        // Read once when the view is set up, then passed to every view model and navigation action
        // below.
        homeInfo = HomeDataStore.getSmartHomeInfo();
        //初始化captureHelper，参数为fragment对象，曝光区域view，已经配置好属性的ViewfinderView
        captureHelper = new CaptureHelper(this, binding.surfaceView, binding.viewfinder);
        //设置扫描回调，由本Fragment实现
        captureHelper.setOnCaptureCallback(this);
        // Helper flags are set before onCreate() initialises the capture, so they apply from the first
        // frame.
        captureHelper.continuousScan(false);

        captureHelper.playBeep(true);

        captureHelper.vibrate(true);
        //初始化
        captureHelper.onCreate();

        //监听设备数据改变
        observeViewModels();
    }

    @Override
    protected void initData() {
        binding.imageBack.setOnClickListener(v -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp());

        binding.imageFlash.setOnClickListener(v -> {
            toggleFlash();
        });

        binding.imageAlbum.setOnClickListener(v -> {
            requestGalleryPermission();
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_scan_code;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        // Scoping to this fragment means HomeViewModel, and every view model fetched with new
        // ViewModelProvider(this), lives only as long as this screen.
        return this;
    }

    @Override
    public boolean onResultCallback(String result) {
        // The value comes from handleScanResult, which returns true on every path.
        return handleScanResult(result);
    }

    /**
     * The checks run in order, so "ys" and "BA" prefixes are matched before the phone-number test.
     * A null result, an unknown string, or a "UT" code not of the "UT:01/" form falls through to
     * the toast and a decode restart after 1200 ms.
     */
    protected boolean handleScanResult(String result) {
        if (result != null) {
            if (result.startsWith("ys")) {
                handleCameraCode(result);
                return true;
            } else if (result.startsWith("BA")) {
                handleBarCode(result);
                return true;
            } else if (AppUtil.isPhoneNumber(result)) {
                HomeScannerFragmentDirections.ActionToAddMemberFragment action =
                        HomeScannerFragmentDirections.actionToAddMemberFragment();
                action.setSmartHomeInfoArg(homeInfo);
                action.setMemberAccountArg(result);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);

                return true;
            } else if (result.startsWith("UT")) {
                // Full-width colons are converted first. For example, "UT：01/abc" becomes
                // "UT:01/abc", and the join request is sent with "abc".
                result = result.replace("：", ":");
                if (result.startsWith("UT:01/")) {
                    joinFamilyByCode(result.replaceFirst("UT:01/", ""));
                    return true;
                }
            }
        }

        viewModel.showToast("不可识别的二维码，请重试");
        binding.getRoot().postDelayed(() -> captureHelper.restartPreviewAndDecode(), 1200);
        return true;
    }

    private void handleCameraCode(String result) {
        // A camera code needs at least four fields. The split on carriage returns is preferred,
        // and spaces are used only when that split gives fewer than four. For example, "ysA B C D"
        // yields "ysA", "B", "C" and "D", and only the first four fields are used.
        if (!TextUtils.isEmpty(result) && (result.split("\r").length >= 4 || result.split(" ").length >= 4)) {
            String[] items = result.split("\r");
            if (items.length < 4) {
                items = result.split(" ");
            }
            CameraQrCode cameraQrCode = new CameraQrCode(result, items[0], items[1], items[2], items[3]);
            // The provider returns the same SetNetworkViewModel instance that observeViewModels
            // already observes, so the binding outcome reaches those observers.
            SetNetworkViewModel viewModel = new ViewModelProvider(this).get(SetNetworkViewModel.class);
            viewModel.setSmartHomeInfo(homeInfo);
            viewModel.setQrCode(cameraQrCode);
            viewModel.bindAndAddDevice("6", "00", result);
        } else {
            // A malformed camera code shows the retry toast and restarts decoding 2000 ms later.
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), getString(R.string.string_retry), Toast.LENGTH_SHORT).show();
                resumeScanning();
            });
        }
    }

    private void handleBarCode(String result) {
        // Only codes of exactly 24 characters, counting the "BA" prefix, are bound; the outcome
        // arrives through the EasyLinkViewModel observer.
        if (!TextUtils.isEmpty(result) && result.length() == 24) {
            EasyLinkViewModel viewModel = new ViewModelProvider(this).get(EasyLinkViewModel.class);
            viewModel.setSmartHomeInfo(homeInfo);
            viewModel.bindAndAddDevice("5", "00", result);
        } else {
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getContext(), getString(R.string.string_retry), Toast.LENGTH_SHORT).show();
                resumeScanning();
            });
        }
    }


    private void requestGalleryPermission() {
        // Request code 2 here must match the check in onRequestPermissionsResult.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getHostActivity(), perms[0]) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            requestPermissions(perms, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {

                Toast.makeText(getContext(), String.format(getString(R.string.permissionTip), getString(R.string.write_permission)),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request code 1 is the gallery pick from openGallery; cancelled picks and empty intents
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (result != null && requestCode == 1) {
                    handleImageResult(result);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released together with the view because initView creates a new one each
        // time the view is built.
        captureHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on pause and reopened on resume; restartPreviewAndDecode() then
        // restarts decoding.
        captureHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureHelper.onResume();
        // Continuous scanning is off, so decoding is restarted explicitly whenever the screen
        // becomes visible again.
        captureHelper.restartPreviewAndDecode();
    }

    public void turnOnFlash() {
        try {
            // Any failure, such as no open camera or a rejected flash mode, is caught and printed,
            // and flashOn keeps its old value.
            Camera camera = captureHelper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            flashOn = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void turnOffFlash() {
        try {
            Camera camera = captureHelper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOn = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void resumeScanning() {
        // A 2000 ms delay, longer than the 1200 ms used for unrecognised codes.
        binding.getRoot().postDelayed(() -> captureHelper.restartPreviewAndDecode(), 2000);
    }

    private void observeViewModels() {
        SetNetworkViewModel viewModel = new ViewModelProvider(this).get(SetNetworkViewModel.class);
        viewModel.setSmartHomeInfo(homeInfo);
        // Observers are bound to the fragment and kept when the view is recreated, so they are added once.
        if (viewModel.deviceLiveData.hasObservers()) {
            return;
        }
        // A non-null device means binding succeeded and opens room assignment; null restarts
        // decoding.
        viewModel.deviceLiveData.observe(this, device -> {
            //添加设备成功，去配置房间
            if (device != null) {
                navigateToDeviceConfig(device);
            } else {
                resumeScanning();
            }
        });

        // A failed probe shows a dialog that cannot be dismissed, and its button leaves the
        // screen.
        viewModel.probeFailedLiveData.observe(this, isFail -> {
            if (isFail) {
                NotifyDialogFragment.createNotCancelable(null, getString(R.string.binded_by_other_app),
                        getString(R.string.string_sure), v -> getActivity().onBackPressed()).showDialog(getParentFragmentManager());
            }
        });

        // Results are cleared with postValue(null) after handling so they are not handled again when
        // observation resumes; the null check skips that cleared value.
        viewModel.qrCodeLiveData.observe(this, qrCode -> {
            if (qrCode == null) {
                return;
            }
            // Codes that are already bound are neither acted on nor cleared here.
            if (!qrCode.bound) {
                if (qrCode.online) {
                    navigateToAddCamera(null, qrCode);
                    viewModel.qrCodeLiveData.postValue(null);
                } else {
                    NotifyDialogFragment.createNotCancelable(null, "设备不在线,无法添加，请检查后重试", getString(R.string.string_sure),
                            v -> getActivity().onBackPressed()).showDialog(getParentFragmentManager());
                    viewModel.qrCodeLiveData.postValue(null);
                }

            }
        });

        // Fetched as EasyLinkViewModel, so this is the same instance handleBarCode uses; a
        // successful bind there opens the detector binding screen.
        ThirdDeviceViewModel easyLinkViewModel = new ViewModelProvider(this).get(EasyLinkViewModel.class);
        easyLinkViewModel.setSmartHomeInfo(homeInfo);
        easyLinkViewModel.deviceLiveData.observe(this, device -> {
            //添加设备成功
            if (device != null) {
                navigateToDevice(device);
            } else {
                resumeScanning();
            }
        });

        HomeManageViewModel homeManageViewModel = new ViewModelProvider(this).get(HomeManageViewModel.class);
        // This reports the outcome of addUserToOrg from joinFamilyByCode. Success broadcasts
        // "add_family_member" on EventBus and leaves the scanner, and failure resumes scanning.
        homeManageViewModel.loginStatus.observe(this, success -> {
            if (success) {
                EventBus.getDefault().post(new EventBusMessage("add_family_member", null));

                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
            } else {
                resumeScanning();
            }
        });
    }

    private void navigateToAddCamera(Device device, CameraQrCode cameraQrCode) {
        // The camera flow is opened with a null device, and any navigation exception is caught and
        // printed so the observer keeps working.
        try {
            HomeScannerFragmentDirections.ActionToBindCameraFragment action = HomeScannerFragmentDirections.actionToBindCameraFragment();
            action.setSmartHomeInfoArg(homeInfo);
            action.setDeviceArg(device);
            action.setCameraQrCodeArg(cameraQrCode);
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateToDevice(Device device) {
        HomeScannerFragmentDirections.ActionToBindDetectorFragment action = HomeScannerFragmentDirections.actionToBindDetectorFragment();
        action.setSmartHomeInfoArg(homeInfo);
        action.setDeviceArg(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void navigateToDeviceConfig(Device device) {
        HomeScannerFragmentDirections.ActionToAssignDeviceToRoomFragment action = HomeScannerFragmentDirections.actionToAssignDeviceToRoomFragment();
        action.setSmartHomeInfoArg(homeInfo);
        action.setDeviceArg(device);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void toggleFlash() {
        if (flashOn) {
            turnOffFlash();
        } else {
            turnOnFlash();
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    private void handleImageResult(Intent data) {
        // Reads the file path from the DATA column of the picked image.
        String imgPath = ImageUtils.imagePath(getContext(), data.getData());
        if (TextUtils.isEmpty(imgPath)) return;

        // If decoding the image gives null, handleScanResult treats it as unrecognised and
        // restarts the live preview.
        String result = com.king.zxing.util.CodeUtils.parseCode(imgPath);
        LogUtil.logEmpty("barcode from image:" + result);
        handleScanResult(result);
    }

    private void joinFamilyByCode(String familyCode) {
        HomeManageViewModel viewModel = new ViewModelProvider(this).get(HomeManageViewModel.class);
        viewModel.addUserToOrg(familyCode);
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

}
