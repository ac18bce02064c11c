/*
 * Registration screen: binds LoginViewModel, navigates up on backButton, formats the account field
 * with SpacedTextWatcher, and opens the privacy and user-agreement pages in WebActivity. An
 * RxTextView stream enables registerButton only while the account text is non-empty, unless the
 * button's tag marks it as confirmed. onCreate sets isCodeLogin to false, and onDetach clears
 * every registration field, so the next visit starts empty.
 */
package com.ut.smarthome.v3.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.ui.SpacedTextWatcher;
import com.ut.smarthome.v3.binding.FragmentRegisterBinding;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        // 返回按钮
        binding.backButton.setOnClickListener(view -> Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigateUp());
        binding.accountInput.addTextChangedListener(new SpacedTextWatcher(binding.accountInput));

        binding.privacyText.setOnClickListener(view -> openWebPage(getString(R.string.string_privacy_policy),
                getString(R.string.url_privary_policy)));

        binding.agreementText.setOnClickListener(view ->  openWebPage(getString(R.string.string_user_services_agreement),
                getString(R.string.url_service_agreement)));



        RxTextView.textChangeEvents(binding.accountInput)
                .doOnNext(textViewTextChangeEvent -> {
                    // A null tag counts as not confirmed. When the tag holds true, the button's
                    // enabled state is left as it is.
                    boolean isConfirmed = binding.registerButton.getTag() != null && (boolean) binding.registerButton.getTag();
                    if (!isConfirmed) {
                        // For example, typing "1" enables the button, and deleting back to an
                        // empty field disables it.
                        binding.registerButton.setEnabled(textViewTextChangeEvent.getText().length() > 0);
                    }
                }).subscribe();
    }

    /**
     * Passes the page address and heading to WebActivity as the "url" and "title" extras.
     */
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving the screen therefore wipes the entered account, both passwords and the invite
        // code, and resets isCodeLogin.
        clearFields();
    }

    private void clearFields() {
        viewModel.registerPassword.set("");
        viewModel.inviteCode.set("");
        viewModel.confirmPassword.set("");
        viewModel.isCodeLogin.set(false);
        viewModel.registerAccount.set("");
    }
}
