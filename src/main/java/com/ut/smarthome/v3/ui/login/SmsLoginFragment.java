/*
 * SMS-code login screen. Each initData call shows the policy dialog until the stored
 * is_user_agree_policy flag is true. Agreeing stores the flag and starts third-party
 * initialisation in SmartHomeApp, while declining leads to an exit dialog that can reopen the
 * policy dialog or end the process. The phone field follows the same history-popup and focus
 * pattern as the password screen, and the confirm button is enabled only while the field has text,
 * unless its tag marks it confirmed. isBackPressEnabled returns false, and onCreate resets
 * agreeProtocol.
 */
package com.ut.smarthome.v3.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;
import com.ut.smarthome.v3.common.ui.view.IosDialog;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.binding.FragmentSmsLoginBinding;

/**
 * 手机+验证码登录
 */
public class SmsLoginFragment extends BaseFragment<FragmentSmsLoginBinding, LoginViewModel> {

    /**
     * The popup last returned by showAccountHistoryPopup, or null before the first one; it stops a
     * second popup from opening and lets a focus change dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms_login;
    }

    private void showPolicyDialog(){
        //******************用户协议弹窗********************
        //未同意用户协议时，弹出用户协议
        boolean userPolicyFlag = UserInfoPrefs.getInstance(getActivity()).getBooleanOrDefault("is_user_agree_policy", false);
        // Reads the flag with a default of false, so on a fresh install the dialog appears.
        if (!userPolicyFlag) {
            IosDialog iosDialog = new IosDialog(getActivity(),
                    getString(R.string.string_privacy_policy_agreement),
                    getString(R.string.string_policy_tip_content),
                    getString(R.string.string_privacy_policy),
                    getString(R.string.string_service_agreement),
                    getString(R.string.string_agree),
                    getString(R.string.string_disagree),
                    view -> {
                        // The flag is stored before third-party initialisation, and that
                        // initialisation runs only from this agree listener.
                        UserInfoPrefs.getInstance(getActivity()).putBoolean("is_user_agree_policy", true);
                        SmartHomeApp.getInstance().initThirdParty();
                    },
                    view -> showExitDialog(),
                    view -> openPrivacyPolicy(),
                    view -> openServiceAgreement());
            iosDialog.setNegativeColor(ContextCompat.getColor(getActivity(), R.color.color_app_text_light));
            iosDialog.show();
        }
    }
    private void openServiceAgreement() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", getString(R.string.url_service_agreement));
        intent.putExtra("title", getString(R.string.string_service_agreement));
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra(  "url", getString(R.string.url_privary_policy));
        intent.putExtra(  "title", getString(R.string.string_privacy_policy));
        startActivity(intent);
    }

    private void showExitDialog() {
        // One listener calls showPolicyDialog again, and the dialog reappears because the flag is
        // still false. The other listener ends the process with System.exit(0).
        IosDialog exitDialog = new IosDialog(getActivity(),
                getString(R.string.string_warm_tip),
                getString(R.string.string_warm_tip_content),
                null,
                getString(R.string.string_read_agin),
                getString(R.string.string_exit_app),
                view -> showPolicyDialog(),
                view ->System.exit(0),
                null);
        exitDialog.setNegativeColor(ContextCompat.getColor(getActivity(), R.color.color_app_text_light));
        exitDialog.show();
    }



    @Override
    protected void initView() {
        binding.setLoginState(viewModel);
    }

    @Override
    protected void initData() {
        // 跳转到 密码登录
        binding.hintText.setOnClickListener(view -> Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigate(R.id.action_smsLoginFragment_to_passwordLoginFragment));

        // errorText opens the privacy policy and actionText opens the service agreement.
        binding.errorText.setOnClickListener(view -> openPrivacyPolicy());
        binding.actionText.setOnClickListener(view -> openServiceAgreement());

        binding.phoneInput.addTextChangedListener(new SpacedTextWatcher(binding.phoneInput){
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
            // The popup is dismissed only when one has been created and the phone field no longer
            // has focus.
            if( ! binding.phoneInput.hasFocus() && popupWindow != null ){
                popupWindow.dismiss();
            }
        });
        // 清除手机号码
        binding.clearIcon.setOnClickListener(view -> viewModel.account.set(""));

        RxTextView.textChangeEvents(binding.phoneInput)
                .doOnNext(textViewTextChangeEvent -> {
                    // A null tag counts as not confirmed. Only a true tag stops the text length
                    // from driving the enabled state; for example, an empty field disables the
                    // button.
                    boolean isConfirmed = binding.confirmButton.getTag() != null && (boolean) binding.confirmButton.getTag();
                    if (!isConfirmed) {
                        binding.confirmButton.setEnabled(textViewTextChangeEvent.getText().length() > 0);
                    }
                }).subscribe();

        // Runs on every initData, so the policy dialog comes back each time the view is set up
        // until agreement is stored.
        showPolicyDialog();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each time the fragment is created, agreeProtocol starts at false.
        viewModel.agreeProtocol.set(false);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moving focus to the root view means the phone field does not start focused, and the
        // focus listener dismisses any history popup left open.
        binding.getRoot().requestFocus();
    }


}
