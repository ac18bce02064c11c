/*
 * Third step of the forgot-password flow: it inflates fragment_forget_pwd_3 and hands
 * LoginViewModel to the binding, and initData adds nothing, so all behaviour comes from the
 * layout's own bindings.
 */
package com.ut.smarthome.v3.ui.login;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentForgetPwd3Binding;

/**
 * 忘记密码-第三界面
 */
public class ForgetPwd3Fragment extends BaseFragment<FragmentForgetPwd3Binding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd_3;
    }

    @Override
    protected void initView() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {

    }
}
