/*
 * Shows the signed-in user's account as a QR code. initView observes the view model's user info,
 * binds it to the layout and redraws the code each time the value changes.
 */
package com.ut.smarthome.v3.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentMyQrCodeBinding;
import com.ut.smarthome.v3.common.util.ImageUtils;

public class MyQrCodeFragment extends BaseFragment<FragmentMyQrCodeBinding, HomeManageViewModel> {
    @Override
    protected void initView() {
        viewModel.getUserInfoLiveData().observe(this, (UserInfo userInfo) -> {
            binding.setUserInfo(userInfo);
            showQrCode(userInfo);
        });
    }

    /**
     * Null user info is ignored, so the previous image stays. The bitmap is a square whose side is
     * the 285dp dimension in pixels, encoding getAccount() in black on white; "1" is passed to
     * ImageUtils.createQrCode as given.
     */
    private void showQrCode(UserInfo userInfo) {
        if(userInfo == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_285dp);
        Bitmap qrCode = ImageUtils.createQrCode(userInfo.getAccount(), size, size, "1", Color.BLACK, Color.WHITE);
        binding.avatarImage.setImageBitmap(qrCode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_my_qr_code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_qr_code;
    }
}
