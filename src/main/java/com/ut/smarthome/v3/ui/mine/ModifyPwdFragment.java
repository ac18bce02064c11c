/*
 * Lets the user change their password: valueEdit is read as the current password, timeEdit as the
 * new one and nameEdit as its repeat. The three values are checked locally and then sent through
 * the view model's changePassword, and the fragment navigates up on success. initData wires the
 * screen: the save button runs the submission, and one shared text watcher keeps that button
 * enabled only while all three fields hold text. Two checkboxes switch the new and repeated fields
 * between plain and masked display, and avatarIcon clears the current-password field.
 */
package com.ut.smarthome.v3.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentModifyPwdBinding;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.util.AppUtil;

public class ModifyPwdFragment extends BaseFragment<FragmentModifyPwdBinding, HomeManageViewModel> {
    @Override
    protected void initView() {}

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown: first
     * emptiness of each field, then the password rule on the current and new values, then
     * equality. confirmPwd never gets the password rule itself, but it must equal newPwd, which
     * has passed it. Values are trimmed, so " abc " and "abc" match. For example, with all fields
     * valid but the repeat differing, the first five checks pass and string_pwd_twice_error is
     * shown.
     */
    private void submitPasswordChange() {
        String originalPwd = binding.valueEdit.getText().toString().trim();
        String newPwd = binding.timeEdit.getText().toString().trim();
        String confirmPwd = binding.nameEdit.getText().toString().trim();

        if(TextUtils.isEmpty(originalPwd)) {
            this.viewModel.showToast(getString(R.string.string_plz_input_original_password));
            return;
        }

        if(TextUtils.isEmpty(newPwd)) {
            this.viewModel.showToast(getString(R.string.string_plz_input_your_password));
            return;
        }

        if(TextUtils.isEmpty(confirmPwd)) {
            this.viewModel.showToast(getString(R.string.string_plz_input_your_password_again));
            return;
        }

        if(!AppUtil.isValidPassword(originalPwd)) {
            this.viewModel.showToast(getString(R.string.string_plz_input_right_password));
            return;
        }

        if(!AppUtil.isValidPassword(newPwd)) {
            this.viewModel.showToast(getString(R.string.string_plz_input_right_password));
            return;
        }

        if(!newPwd.equals(confirmPwd)) {
            this.viewModel.showToast(getString(R.string.string_pwd_twice_error));
            return;
        }

        // On success the fragment leaves the screen before showing the success toast; on failure
        // result.msg is shown and the fields keep what was typed.
        this.viewModel.changePassword(originalPwd, newPwd, (Result<Void> result) -> {
            if(result.isSuccess()) {
                this.viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
                this.viewModel.showToast("密码修改成功");
            }else {
                this.viewModel.showToast(result.msg);
            }
        });
    }

    /**
     * The same watcher is added to all three fields, so any edit re-evaluates the button from the
     * current lengths of all of them. Lengths are untrimmed, so a field holding only spaces
     * enables the button but then fails the emptiness check in submitPasswordChange.
     */
    private void bindInputWatchers() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.saveButton.setEnabled(binding.valueEdit.length() > 0 && binding.timeEdit.length() > 0 && binding.nameEdit.length() > 0);
            }
        };
        binding.valueEdit.addTextChangedListener(watcher);
        binding.timeEdit.addTextChangedListener(watcher);
        binding.nameEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        binding.saveButton.setOnClickListener(view -> {
            submitPasswordChange();
        });
        binding.avatarIcon.setOnClickListener(view -> {
            binding.valueEdit.setText("");
        });

        // Checked shows the new password as plain text through HideReturnsTransformationMethod;
        // unchecked masks it again.
        binding.enableCheckBox.setOnClickListener((view -> {
            if(binding.enableCheckBox.isChecked()) {
                binding.timeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                binding.timeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the display switch; the repeat
            // checkbox below does the same for nameEdit.
            binding.timeEdit.setSelection(binding.timeEdit.getText().length());
        }));

        binding.repeatCheckBox.setOnClickListener((view -> {
            if(binding.repeatCheckBox.isChecked()) {
                binding.nameEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                binding.nameEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.nameEdit.setSelection(binding.nameEdit.getText().length());
        }));

        bindInputWatchers();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_modify_pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

}
