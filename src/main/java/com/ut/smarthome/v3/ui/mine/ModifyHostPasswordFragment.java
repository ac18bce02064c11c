/*
 * Changes a host's password from three fields: editThird holds the current password, editSecond
 * the new one and editFirst the repeat. One text watcher enables the button only when each field
 * has at least six characters and the new password and repeat match exactly. submitPasswordChange
 * trims the three values, rejects the first empty one with a toast, and passes the host from the
 * navigation arguments with the old and new passwords to the view model.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;

import com.ut.module_lock.base.customView.TextWatcherAdapter;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.binding.FragmentModifyHostPasswordBinding;

public class ModifyHostPasswordFragment extends BaseFragment<FragmentModifyHostPasswordBinding, HomeManageViewModel> {
    private SmartHomeHost hostInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_host_password;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_modify_host_pwd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModifyHostPasswordFragmentArgs args = ModifyHostPasswordFragmentArgs.fromBundle(getArguments());
        // The host must come from the arguments here, because submitPasswordChange passes it on
        // unchanged.
        this.hostInfo = args.getSmartHomeHost();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(v -> submitPasswordChange());
        // The image view only clears the current-password field.
        binding.imageView.setOnClickListener(v -> binding.editThird.setText(""));

        // checkFirst controls the new-password field; checked shows plain text and unchecked masks
        // it again.
        binding.checkFirst.setOnClickListener(v -> {
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    binding.editSecond.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    binding.editSecond.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // checkSecond controls the repeat field in the same way.
        binding.checkSecond.setOnClickListener(v -> {
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    binding.editFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    binding.editFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        bindPasswordWatcher();
    }

    private void bindPasswordWatcher() {
        // One watcher instance is attached to all three fields, so editing any of them re-checks
        // the whole form.
        TextWatcherAdapter passwordWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                Editable originPassword = binding.editThird.getText();
                Editable newPassword = binding.editSecond.getText();
                Editable confirmPassword = binding.editFirst.getText();
                // Lengths are taken before trimming: "123456" in every field enables the button,
                // while "123456" against "123457" disables it.
                if (originPassword.length() >= 6 && newPassword.length() >= 6 && confirmPassword.length() >= 6
                        && confirmPassword.toString().equals(newPassword.toString())) {
                    binding.button.setEnabled(true);
                }else {
                    binding.button.setEnabled(false);
                }
            }
        };

        binding.editThird.addTextChangedListener(passwordWatcher);
        binding.editSecond.addTextChangedListener(passwordWatcher);
        binding.editFirst.addTextChangedListener(passwordWatcher);
    }

    private void submitPasswordChange() {
        String originPassword = binding.editThird.getText().toString().trim();
        String newPassword = binding.editSecond.getText().toString().trim();
        String confirmPassword = binding.editFirst.getText().toString().trim();

        // Checks go in order current, new, repeat, and only the first empty value gets a toast;
        // the match between new and repeat is not checked again here.
        if (TextUtils.isEmpty(originPassword)) {
            viewModel.showToast(getString(R.string.string_plz_input_original_password));
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            viewModel.showToast(getString(R.string.string_plz_input_your_password));
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            viewModel.showToast(getString(R.string.string_plz_input_your_password_again));
            return;
        }

        // Only the original and new passwords are sent; the repeat is used only for validation.
        viewModel.updateHostPassword(hostInfo, originPassword, newPassword);
    }


}
