/*
 * Shows the signed-in user's profile and lets the user change the avatar, open the nickname,
 * password and phone screens, or log out. An avatar change runs as a chain of activity results
 * tied together by request codes: 1001 for the camera and its permission, 1003 for the album, 1002
 * for the crop and 1004 for the storage permission. imagePath and imageUri are shared across that
 * chain: takePhoto or cropImage set them before the crop starts, and the crop result uploads the
 * file at imagePath. The profile itself is bound from the view model's user-info LiveData.
 */
package com.ut.smarthome.v3.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.UserProfileBinding;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.ImageUtils;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.widget.BottomContainerDialog;

import java.io.File;

public class UserInfoFragment extends BaseFragment<UserProfileBinding, HomeManageViewModel> {

    /**
     * Content Uri handed to the cropper; set by takePhoto for a camera shot and by cropImage for
     * an album pick.
     */
    private Uri imageUri;
    private String imagePath;

    /**
     * Returns true only when already granted; otherwise it asks through the fragment, so the
     * answer comes back to onRequestPermissionsResult here with code 1001.
     */
    private boolean checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        int status = ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA");
        if (status == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(perms, 1001);
            return false;
        }
    }

    private ViewGroup createPhotoPickerView() {
        LinearLayout sheetView = new LinearLayout(getContext());
        sheetView.setOrientation(LinearLayout.VERTICAL);
        sheetView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_16dp), 0, 0);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(getContext()), (int) DisplayUtil.dpToPx(getContext(), 70.0F));
        //拍照
        TextView camera = new TextView(getContext());
        camera.setText(R.string.string_take_photo);
        camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_16sp));
        camera.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));

        camera.setGravity(Gravity.CENTER);
        // The sheet closes either way; when permission was missing, the photo is taken later from
        // onRequestPermissionsResult once it is granted.
        camera.setOnClickListener(view ->
        {
            if (checkCameraPermission()) {
                takePhoto();
            }
            BottomContainerDialog.getInstance().dismiss();
        });
        sheetView.addView(camera, param);

        View viewLine = new View(getContext());
        viewLine.setBackgroundResource(R.color.color_divide);
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(-1, 1);
        sheetView.addView(viewLine, lineParam);

        //从相册选择
        int sheetItemHeight = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_70dp);
        param = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(getContext()), sheetItemHeight);
        TextView photoAlbum = new TextView(getContext());
        photoAlbum.setText(R.string.string_select_ph_from_album);
        photoAlbum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_16sp));

        photoAlbum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        photoAlbum.setGravity(Gravity.CENTER);
        photoAlbum.setOnClickListener(view ->
        {
            // The album result comes back to onActivityResult with code 1003.
            ImageUtils.openAlbum(this, 1003);
            BottomContainerDialog.getInstance().dismiss();
        });

        sheetView.addView(photoAlbum, param);
        return sheetView;
    }

    private void cropImage(Uri srcUri) {
        //转换uri为路径
        // A Uri with no cursor, no matching row or no path leaves the pick unhandled.
        String path = ImageUtils.imagePath(getContext(), srcUri);
        if (path == null) {
            return;
        }
        imagePath = path;
        File originalFile = new File(imagePath);
        // The cropper is given a FileProvider Uri for the resolved file rather than the picked
        // Uri; the authority is the package name plus ".fileprovider".
        imageUri = FileProvider.getUriForFile(getHostActivity(), getHostActivity().getPackageName() + ".fileprovider", originalFile);
        ImageUtils.startCrop(this, imageUri, 300, 300, 1002);
    }

    private void logout() {
        viewModel.logout();
    }

    private void showAvatarDialog() {
        BottomContainerDialog dialog = BottomContainerDialog.newInstance();
        dialog.setContentView(createPhotoPickerView());
        dialog.showDialog(getParentFragmentManager());
    }

    private void takePhoto() {
        // The current time in the name gives each shot its own file; when no file can be made
        // nothing is set and the camera does not open.
        File file = ImageUtils.createImageFile(getHostActivity(), "pic_sm_avatar" + System.currentTimeMillis(), ".jpg");
        if (file != null) {
            imagePath = file.getAbsolutePath();
            imageUri = ImageUtils.openCamera(this, getHostActivity().getPackageName() + ".fileprovider", file, 1001);
        }
    }

    private void uploadAvatar() {
        File file = new File(imagePath);
        if (file.exists()) {
            // Uploads only when a file exists at imagePath, then stores the returned image URL as
            // the new head image.
            viewModel.uploadImage(file, imgUrl -> viewModel.updateHeadImage(imgUrl));
        }
    }

    @Override
    protected void initView() {
        viewModel.getUserInfoLiveData().observe(this, userInfo -> {
            if (userInfo != null) {
                binding.setUser(userInfo);
            }
        });
    }

    @Override
    protected void initData() {

        binding.menuRow1.setOnClickListener(view -> showAvatarDialog());
        binding.menuRow5.setOnClickListener(view -> navigateBack(() -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_user_info_to_modify_nick_name)));
        binding.menuRow4.setOnClickListener(view -> navigateBack(() -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_user_info_to_modify_pwd)));
        binding.menuRow3.setOnClickListener(view -> navigateBack(() -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_user_info_to_modify_phone)));
        binding.menuRow2.setOnClickListener(view -> {
        });
        // Tapping the name logs the user out.
        binding.nameText.setOnClickListener(view -> logout());
    }

    /**
     * Unlike the camera check, this asks through the activity, so the result with code 1004 does
     * not reach this fragment's onRequestPermissionsResult; an album pick made without the
     * permission is not cropped.
     */
    public boolean checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int status = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (status == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(getHostActivity(), perms, 1004);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of any request are ignored, leaving the stored path and Uri
        // as they were.
        if (Activity.RESULT_OK == resultCode) {
            if (1001 == requestCode) {
                //拍照后剪裁
                ImageUtils.startCrop(this, imageUri, 300, 300, 1002);
            } else if (1003 == requestCode) {
                //从相册选择照片  需要检测SD卡权限
                if (checkStoragePermission()) {
                    cropImage(data.getData());
                }
            } else if (1002 == requestCode) {
                //裁剪后上传图片
                uploadAvatar();
                LogUtil.logEmpty("截图后的地址：" + imagePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean cameraPermission = false;
        // Only the first grant result counts, which matches the single permission each request
        // here asks for; an empty or null array counts as denied.
        if (grantResults != null && grantResults.length > 0)
            cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1001) {
            if (cameraPermission) {
                takePhoto();
            } else {
                viewModel.showToast("拍照功能需要用户给予权限才能使用");
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_user_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}
