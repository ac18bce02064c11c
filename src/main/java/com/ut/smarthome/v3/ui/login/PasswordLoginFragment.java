/*
 * Password login screen that shares LoginViewModel with the other login screens. initData caps the
 * password at 20 characters, attaches a SpacedTextWatcher to the phone field that also opens the
 * view model's account-history popup while the field has focus, and dismisses that popup once
 * focus leaves. bindClickListeners connects the policy links, the clear and show-password
 * controls, the way back to SMS login and the forgot-password flow. The right-side action this
 * fragment supplies to its base class opens registration, and onCreate resets agreeProtocol to
 * false.
 */
package com.ut.smarthome.v3.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.PopupWindow;

import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;
import com.ut.smarthome.v3.binding.FragmentPasswordLoginBinding;

/**
 * 登录界面
 */
public class PasswordLoginFragment extends com.ut.smarthome.v3.base.app.BaseFragment<FragmentPasswordLoginBinding, LoginViewModel> {

    /**
     * The popup last returned by showAccountHistoryPopup, or null before one has been shown;
     * keeping it lets typing skip opening a second popup while one is showing, and lets a focus
     * change dismiss it.
     */
    private PopupWindow popupWindow = null;

    /**
     * Called once from initData. eyeIcon empties the password and clearIcon empties the account,
     * both through the view model. registerText pops the back stack to smsLoginFragment
     * non-inclusively, so that screen stays and every screen above it is removed. forgotText moves
     * on to the first forgot-password screen.
     */
    private void bindClickListeners() {
        // 隐私政策
        binding.privacyText.setOnClickListener(view -> openPrivacyPolicy());
        // 服务协议
        binding.loginHint.setOnClickListener(view -> openServiceAgreement());
        // 清空密码输入框
        binding.eyeIcon.setOnClickListener(view -> viewModel.password.set(""));
        // clear Account
        binding.clearIcon.setOnClickListener(view -> viewModel.account.set(""));
        // 显示/隐藏密码
        binding.rememberCheck.setOnClickListener(view -> {
            // Checked shows the password as plain text; unchecked masks it again.
            if (binding.rememberCheck.isChecked()) {
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor is put back at the end of the text after the transformation method
            // changes.
            binding.passwordInput.setSelection(binding.passwordInput.getText().length());
        });
        // 返回短信登录
        binding.registerText.setOnClickListener(view -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack(R.id.smsLoginFragment, false));
        // 忘记密码
        binding.forgotText.setOnClickListener(view -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_passwordLoginFragment_to_forgetPwdFragment));
    }

    private void openServiceAgreement() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", getString(R.string.url_service_agreement));
        intent.putExtra("title", getString(R.string.string_service_agreement));
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", getString(R.string.url_privary_policy));
        intent.putExtra("title", getString(R.string.string_privacy_policy));
        startActivity(intent);
    }


    /**
     * Used only by the right-side action below.
     */
    private void navigateToRegister() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_passwordLoginFragment_to_registerFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initView() {
        binding.setLoginState(viewModel);

    }

    @Override
    protected void initData() {


        binding.phoneInput.addTextChangedListener(new SpacedTextWatcher(binding.phoneInput) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // With focus, each text change opens the history popup unless one is already
                // showing. Without focus, the last popup is dismissed instead.
                if (binding.phoneInput.hasFocus()) {
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        popupWindow = viewModel.showAccountHistoryPopup(binding.phoneInput);
                    }
                } else if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
        binding.phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            // The listener reads the field's current focus and dismisses only when a popup has
            // been created.
            if (!binding.phoneInput.hasFocus() && popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        // LengthFilter(20) truncates any input longer than 20 characters, including pasted text.
        binding.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        binding.phoneInput.setBackgroundResource(R.drawable.shape_bg_edt_color_b9b9b9_corner_20dp);

        bindClickListeners();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each time the fragment is created, agreeProtocol starts at false.
        viewModel.agreeProtocol.set(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moving focus to the root view means the phone field does not start out focused; if it
        // loses focus here, its listener dismisses any open history popup.
        binding.getRoot().requestFocus();
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // Opens the register screen; getRightText supplies the label for this action.
        return view -> {
            navigateToRegister();
        };
    }

    @Override
    protected String getRightText() {
        return getString(R.string.string_register);
    }
}
