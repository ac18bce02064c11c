/*
 * Edits the user's nickname. The field is filled from the observed user info, and on confirm the
 * trimmed name must be non-empty and at most 10 characters long. After the update reports success,
 * the screen navigates up and the locally saved user info is updated on a background thread.
 */
package com.ut.smarthome.v3.ui.mine;

import android.text.TextUtils;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.BaseNickNameEditBinding;

import io.reactivex.schedulers.Schedulers;

public class ModifyNickNameFragment extends BaseFragment<BaseNickNameEditBinding, HomeManageViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_nick_name;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_modify_nick_name);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.confirmButton.setOnClickListener(v -> submitNickName());
        // The observer reads the nickname directly and expects a non-null user info.
        viewModel.getUserInfoLiveData().observe(this, userInfo -> binding.nickNameEdit.setText(userInfo.getNickName()));
    }

    private void submitNickName() {
        String nickName = binding.nickNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            viewModel.showToast(getString(R.string.string_nick_name_cant_be_empty));
        }else if (nickName.length() > 10) {
            viewModel.showToast("输入的昵称不能超过10个字符");
        }else {
            viewModel.updateUserField("nickName", nickName, res -> {
                if (res.isSuccess()) {
                    viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
                    // Reads, changes and saves the cached user info on the single scheduler, away
                    // from the main thread; this happens only after a successful update.
                    Schedulers.single().scheduleDirect(() -> {
                        UserInfo userInfo = viewModel.getUserInfo();
                        userInfo.setNickName(nickName);
                        viewModel.saveUserInfo(userInfo);
                    });
                }
            });
        }
    }
}
