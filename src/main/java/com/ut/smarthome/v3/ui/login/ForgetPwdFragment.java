/*
 * First step of the forgot-password flow: binds LoginViewModel to the layout, lets a tap on
 * logoImage empty the view model's account field, and has SpacedTextWatcher watch inputField as
 * the user types.
 */
package com.ut.smarthome.v3.ui.login;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;
import com.ut.smarthome.v3.binding.FragmentForgetPwdBinding;

/**
 * 忘记密码-第一界面
 */
public class ForgetPwdFragment extends BaseFragment<FragmentForgetPwdBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initView() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        binding.logoImage.setOnClickListener(view -> viewModel.account.set(""));
        binding.inputField.addTextChangedListener(new SpacedTextWatcher(binding.inputField));
    }
}
