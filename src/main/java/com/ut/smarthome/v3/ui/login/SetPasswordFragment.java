/*
 * Password-setting screen: onCreate reads the optional isInitPassword argument, and a loginButton
 * tap passes that flag to viewModel.onPasswordLoginSubmit. forgotText and registerText open the
 * privacy and user-agreement pages in WebActivity. accountEdit is limited to 20 characters and
 * also filtered by AppUtil.symbolFilter. The right-side action opens the register screen through
 * the view model's nav controller.
 */
package com.ut.smarthome.v3.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.binding.FragmentSetPasswordBinding;

/**
 * 设置密码界面
 */
public class SetPasswordFragment extends BaseFragment<FragmentSetPasswordBinding, LoginViewModel> {

    /**
     * Stays false when there are no arguments or no isInitPassword key. The click listener reads
     * it when the click happens, so the value set in onCreate is the one used.
     */
    private boolean isInitPassword = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected void initView() {
        binding.setViewModel(viewModel);
        // Empties the password in the view model each time the view is set up, so the field starts
        // blank.
        viewModel.password.set("");
    }

    @Override
    protected void initData() {
        // The flag lets the view model tell setting an initial password apart from the ordinary
        // submit.
        binding.loginButton.setOnClickListener(view -> viewModel.onPasswordLoginSubmit(isInitPassword));
        binding.forgotText.setOnClickListener(view -> openWebPage(getString(R.string.string_privacy_policy),
                getString(R.string.url_privary_policy)));
        binding.registerText.setOnClickListener(view -> openWebPage(getString(R.string.string_user_services_agreement),
                getString(R.string.url_service_agreement)));
        // 限制密码输入框20字符个数
        binding.accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), AppUtil.symbolFilter()});
    }

    protected void openWebPage(String title, String url) {
        Intent intent = new Intent(getHostActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.isCodeLogin.set(false);
        // getArguments can be null when the fragment is created without a bundle, so it is checked
        // before the key is looked up.
        if (getArguments() != null && getArguments().containsKey("isInitPassword")) {
            isInitPassword = getArguments().getBoolean("isInitPassword");
        }
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return view -> viewModel.getNavController(R.id.nav_host_fragment).navigate(R.id.action_setPasswordFragment_to_registerFragment);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.string_register);
    }
}
