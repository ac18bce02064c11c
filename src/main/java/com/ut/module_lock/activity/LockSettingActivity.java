/*
 * Lists the settings of one lock, taken from the "lock_key" extra, and opens a screen per setting
 * with that key. The normally-open and can-open switches and the lock delete all go through one
 * LockManageViewModel, which must be given the key first. Its results come back through LiveData
 * that set the switches, toast errors or close the screen.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.AcitivityLockSettingBinding;
import com.ut.module_lock.dialog.PasswordDialog;
import com.ut.module_lock.viewmodel.LockManageViewModel;

/**
 * Settings of one lock: each row opens the screen of that setting for the lock key it was given.
 */
public class LockSettingActivity extends BaseActivity {
    /**
     * Read once in onCreate and passed on by open(); it must be present, since getCanOpen is read
     * at once.
     */
    private LockKey lockKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcitivityLockSettingBinding binding = DataBindingUtil.setContentView(this, R.layout.acitivity_lock_setting);
        lockKey = getIntent().getParcelableExtra("lock_key");
        binding.setLockKey(lockKey);
        binding.deviceParameterLayout.setOnClickListener(v -> open(LockParameterActivity.class, "lock_key"));
        binding.lockVoiceLayout.setOnClickListener(v -> open(LockToneSettingActivity.class, "lock_key"));
        binding.securitySettingsLayout.setOnClickListener(v -> open(LockSecuritySettingActivity.class, "lock_key"));
        // The firmware screen reads the key under "extra_lock_key"; the other screens read
        // "lock_key".
        binding.updateFirmwareLayout.setOnClickListener(v -> open(LockUpdateActivity.class, "extra_lock_key"));
        binding.adjustTimeLayout.setOnClickListener(v -> open(TimeAdjustActivity.class, "lock_key"));
        // normal-open goes to the lock first, then to the backend (LockManageViewModel)
        LockManageViewModel viewModel = ViewModelProviders.of(this).get(LockManageViewModel.class);
        viewModel.setLockKey(lockKey);
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // state the user asked for. The open result then sets the switch to the value the view
        // model reports.
        binding.normallyOpenSwitch.setOnClickListener(v -> viewModel.connectAndSync(0, binding.normallyOpenSwitch.isChecked()));
        viewModel.getOpenResult().observe(this, result -> binding.normallyOpenSwitch.setChecked(result.value));
        viewModel.getErrorMessage().observe(this, message -> ToastUtils.showToast(this, message));
        binding.canOpenSwitch.setChecked(lockKey.getCanOpen() == 1);
        binding.canOpenSwitch.setOnClickListener(v -> viewModel.setCanOpen(binding.canOpenSwitch.isChecked()));
        // a refused change puts the switch back
        viewModel.getSwitchResult().observe(this, result -> binding.canOpenSwitch.setChecked(result.success != result.value));
        // deleting the lock asks the account password, then unbinds it on the lock and the backend
        binding.deleteKeyButton.setOnClickListener(v -> {
            PasswordDialog dialog = new PasswordDialog(this);
            dialog.setTitle(getString(R.string.lockjobs_delete_lock));
            dialog.setPasswordHint(getString(R.string.lockset_account_password));
            dialog.setConfirmButton(getString(R.string.confirm), (view, canInit) -> {
                // The device id defaults to 0 when the extra is absent.
                viewModel.setLastRecordId(getIntent().getLongExtra("extra_lock_deviceid", 0));
                viewModel.checkLockStatus(view.getPassword());
                view.show();
            });
            dialog.setCancelButton(getString(R.string.cancel), (view, canInit) -> view.show());
            dialog.showDialog();
        });
        // Any value the bind state emits closes the screen, whatever it holds.
        viewModel.getBindState().observe(this, unbound -> finish());
        setupImmersiveToolbar();
    }

    /**
     * Starts the given activity with the lock key put under extraName, the name that screen reads
     * it by.
     */
    private void open(Class<?> activity, String extraName) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(extraName, lockKey);
        startActivity(intent);
    }
}
