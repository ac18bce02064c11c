/*
 * Second step of the forgot-password flow: binds the LoginViewModel, empties its resetVerifyCode
 * field, and then clicks loginButton by code so that its bound action runs without a tap.
 */
package com.ut.smarthome.v3.ui.login;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentForgetPwd2Binding;

/**
 * 忘记密码第二界面
 */
public class ForgetPwd2Fragment extends BaseFragment<FragmentForgetPwd2Binding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd_2;
    }

    @Override
    protected void initView() {
        binding.setState(viewModel);
    }

    @Override
    protected void initData() {
        viewModel.resetVerifyCode.set("");
        // The click is posted with a 200 ms delay rather than made at once, so that it reaches the
        // button as a normal queued UI event.
        binding.loginButton.postDelayed(() -> binding.loginButton.performClick(), 200);
    }
}
