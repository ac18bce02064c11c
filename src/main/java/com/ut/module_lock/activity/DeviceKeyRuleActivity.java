/*
 * Edits the permission type of one device key and saves it. onCreate reads the key and lock key
 * from the intent, seeds the view model with them and attaches its observers, then initFragments
 * shows the fragment for the key's current type. The picker on rootLayout changes the type,
 * switches among three fragments (forever, limited, cycle) by index and pushes the key back into
 * the view model. Observers enable or disable the toolbar save button according to the data the
 * chosen type needs. A successful save returns the saved key with RESULT_OK and finishes.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.util.NetworkUtils;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.activity2.BaseFragment;
import com.ut.module_lock.databinding.ActivityDeviceKeyRuleBinding;
import com.ut.module_lock.permission.PermissionCycleFragment;
import com.ut.module_lock.permission.PermissionForeverFragment;
import com.ut.module_lock.permission.PermissionLimitFragment;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.OptionPicker;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.viewmodel.RuleKeyViewModel;
import com.ut.smarthome.v3.base.app.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/lock/devicekeyPermission")
public class DeviceKeyRuleActivity extends BaseActivity {

    private ActivityDeviceKeyRuleBinding binding = null;
    private String[] authTypeNames = null;
    private String[] permissionOptions = null;
    private RuleKeyViewModel viewModel = null;
    private DeviceKey deviceKey = null;
    private LockKey lockKey = null;
    private List<BaseFragment> fragments = null;
    private BaseFragment currentFragment = null;
    private TextView saveButton = null;
    private CustomAlertDialog deauthDialog;

    /**
     * Re-checks save when keyData changes, reading keyData directly rather than the emitted value.
     * A cycle key needs a start time, an end time and a non-empty timeICtl; if any is zero or
     * empty, save is disabled. Nothing happens while deviceKey is null.
     */
    private Observer keyObserve = value -> {
        DeviceKey keyData = viewModel.keyData.getValue();
        if (deviceKey == null) return;
        if (deviceKey.getKeyAuthTypeTextIndex() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal() && (keyData.getTimeEnd() == 0 || keyData.getTimeStart() == 0 || TextUtils.isEmpty(keyData.getTimeICtl()))) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    };

    /**
     * Without a key, the picker is refused with a toast. The wheel starts at the key's current
     * text index.
     */
    private void showPermissionPicker(View view) {
        if (deviceKey == null) {
            ToastUtils.showToast(this, getString(R.string.lock_key_had_deleted_tips));
            return;
        }
        OptionPicker.showWheelPicker(
                this,
                getString(R.string.lock_select_permission),
                Arrays.asList(permissionOptions),
                deviceKey.getKeyAuthTypeTextIndex(),
                new OptionPicker.OptionCallback() {
                    @Override
                    public void onValuePicked(int index, String option) {
                        binding.titleText.setText(option);
                        // The picked index becomes the key's auth type. A limited key gets an open
                        // count of 255, and authTypeData is posted only for limited and cycle
                        // choices, before the key goes to the view model and the matching fragment
                        // is shown.
                        deviceKey.setKeyAuthTypeBySelecter(index);
                        if (index == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()) {
                            deviceKey.setOpenLockCnt(255);
                            viewModel.authTypeData.postValue(EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal());
                        } else if (index == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
                            viewModel.authTypeData.postValue(EnumCollection.DeviceKeyAuthType.CYCLE.ordinal());
                        }
                        viewModel.setDeviceKey(deviceKey);
                        switchFragment(index);
                    }
                }
        );
    }

    /**
     * onCreate uses deviceKey right after this, so the "extra_lock_device_key" extra must be
     * present.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        deviceKey = intent.getParcelableExtra("extra_lock_device_key");
        lockKey = intent.getParcelableExtra("extra_lock_key");
    }

    /**
     * List order is the fragment index: 0 forever, 1 limited, 2 cycle, matching the picker's text
     * indexes.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(PermissionForeverFragment.newInstance());
        fragments.add(PermissionLimitFragment.newInstance(EnumCollection.DeviceKeytTypes.RULE.ordinal()));
        fragments.add(PermissionCycleFragment.newInstance(EnumCollection.DeviceKeytTypes.RULE.ordinal()));
        switchFragment(deviceKey.getKeyAuthTypeTextIndex());
    }

    private void bindListeners() {
        binding.rootLayout.setOnClickListener(this::showPermissionPicker);
        // Save is refused with a toast when the key is gone or the network is down; otherwise the
        // view model saves it.
        saveButton.setOnClickListener(v -> {
            if (deviceKey == null) {
                ToastUtils.showToast(this, getString(R.string.lock_key_had_deleted_tips));
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                ToastUtils.showToast(getBaseContext(), getApplication().getString(R.string.operation_fail_network));
                return;
            }
            viewModel.saveKey(this);
        });
    }

    private void initToolbar() {
        setTitle(R.string.lock_detail_edit_permission);
        setupImmersiveToolbar();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The save button lives in the toolbar and is made visible; it must be found before
        // bindListeners and the observers use it.
        saveButton = toolbar.findViewById(R.id.tv_save);
        saveButton.setVisibility(View.VISIBLE);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(RuleKeyViewModel.class);
        viewModel.setDeviceKey(deviceKey);
        viewModel.setKeyInfo(deviceKey);
        viewModel.setAuthType(deviceKey.getKeyAuthType());
        viewModel.setLockKey(lockKey);

        // authTypeData starts as forever whatever the key's type.
        viewModel.authTypeData.postValue(EnumCollection.DeviceKeyAuthType.FOREVER.ordinal());
        viewModel.keyData.observe(this, keyObserve);
        viewModel.getSaveSuccess().observe(this, aBoolean -> {
            if (aBoolean) {
                DeviceKey key = viewModel.getSavedKey();
                Intent intent = new Intent();
                intent.putExtra("extra_lock_device_key", key);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Cycle keys disable save while their times are incomplete but are never re-enabled here.
        // Limited keys disable save when no opens remain: 255 allowed with 10 used leaves 245 and
        // enables it, while 255 used leaves 0 and disables it. Other types enable save.
        viewModel.getKeyChanges().observe(this, deviceKey -> {
            if (deviceKey.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
                // 周期
                DeviceKey keyData = viewModel.keyData.getValue();
                if (keyData.getTimeEnd() == 0 || keyData.getTimeStart() == 0 || TextUtils.isEmpty(keyData.getTimeICtl())) {
                    saveButton.setEnabled(false);
                }
            } else if (deviceKey.getKeyAuthType() == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()) {
                // 次数
                int leftCount = deviceKey.getOpenLockCnt() - deviceKey.getOpenLockCntUsed();
                if (leftCount <= 0) {
                    saveButton.setEnabled(false);
                } else if (!saveButton.isEnabled()) {
                    saveButton.setEnabled(true);
                }
            } else {
                // 无限
                if (!saveButton.isEnabled()) {
                    saveButton.setEnabled(true);
                }
            }
        });

        viewModel.getErrorMessage().observe(this, message -> {
            ToastUtils.showToast(this, message);
        });

        viewModel.getLoadingState().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                dismissLoading();
            }
        });

        // On a lock reset, local data for the MAC is cleared, and closing the dialog finishes this
        // screen along with any open detail and list screens.
        viewModel.getAuthResult().observe(this, isReset -> {
            if (isReset) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
                customAlertDialog.setConfirmText(getString(R.string.lock_detail_dialog_msg_reset));
                customAlertDialog.hideExtraViews();
                customAlertDialog.setCancelListener((View v) -> {
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyDetailActivity.class);
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyListActivity.class);
                    finish();
                });
                customAlertDialog.show();
                LockUtils.clearLockData(lockKey.getMac());
            }
        });

        // The stored copy of the key replaces the intent copy. A null result leaves deviceKey
        // null, which later clicks treat as a deleted key.
        viewModel.loadDeviceKey(deviceKey.getKeyID(), deviceKey.getLockID()).observe(this, deviceKey -> {
            this.deviceKey = deviceKey;
            if (deviceKey != null) {
                updateAuthTypeText();
                viewModel.setDeviceKey(this.deviceKey);
                viewModel.setAuthType(this.deviceKey.getKeyAuthType());
                switchFragment(this.deviceKey.getKeyAuthTypeTextIndex());
            }
        });

        viewModel.reconnectRequired.observe(this, required -> {
            if (!required) return;
            int dlgMsg = R.string.lock_update_dialog_tip2;
            int dlgCfm = R.string.mine_version_update_comfirm;
            // Normal users get a different text pair and their cancel does nothing; other users go
            // to the lock update screen.
            if (lockKey.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                dlgMsg = R.string.lock_update_dialog_tip3;
                dlgCfm = R.string.confirm;
            }

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
            customAlertDialog.setCancelText(getString(R.string.lock_update));
            customAlertDialog.setConfirmText(getString(dlgMsg));
            customAlertDialog.setMessage(getString(dlgCfm));
            customAlertDialog.setCancelListener(v -> {
                if (lockKey.getUserType() != EnumCollection.UserType.NORMAL.ordinal())
                    ARouter.getInstance().build("/lock/update")
                            .withParcelable("extra_lock_key", lockKey)
                            .navigation();
            });
            customAlertDialog.show();
        });

        viewModel.getDeviceKeyAuths(lockKey.getMac()).observe(this, key -> {
            // Built once and reused; its cancel closes the list and detail screens and this one.
            if (deauthDialog == null) {
                CustomAlertDialog dlg = new CustomAlertDialog(this, false);
                dlg.setConfirmText(getString(R.string.deauthorized_manager));
                dlg.hideExtraViews();
                dlg.setCancelListener(v -> {
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyListActivity.class);
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyDetailActivity.class);
                    finish();
                });
                deauthDialog = dlg;
            }
            // Shown at most once at a time: deauthorized text for a user now of normal type,
            // frozen text for an invalid key.
            if (key != null && !deauthDialog.isShowing()) {
                if (key.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                    deauthDialog.setConfirmText(getString(R.string.deauthorized_manager));
                    deauthDialog.show();
                } else if (!key.isKeyValid()) {
                    deauthDialog.setConfirmText(getString(R.string.freeze_manager));
                    deauthDialog.show();
                }
            }
        });
    }

    private void updateAuthTypeText() {
        // Indexes the names by keyAuthType, while the fragments and the picker use the text index.
        binding.titleText.setText(authTypeNames[deviceKey.getKeyAuthType()]);
    }

    /**
     * Out-of-range indexes are ignored. Only a different fragment starts a transaction: the
     * current one is hidden, and the new one is added on first use and shown afterwards. Going
     * from forever to cycle and back adds 0, then hides 0 and adds 2, then hides 2 and shows 0.
     */
    private void switchFragment(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        BaseFragment fragment = fragments.get(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != currentFragment) {
            if (currentFragment != null)
                ft.hide(currentFragment);
            if (!fragment.isAdded())
                ft.add(R.id.container, fragment);
            else
                ft.show(fragment);
            ft.commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_key_rule);
        // Both arrays come from device_key_auth_type_select.
        authTypeNames = getResources().getStringArray(R.array.device_key_auth_type_select);
        permissionOptions = getResources().getStringArray(R.array.device_key_auth_type_select);
        // Order matters: the toolbar supplies saveButton for bindListeners and the observers, and
        // the extras must be read before the title, view model and fragments use deviceKey.
        initToolbar();
        readIntentExtras();
        updateAuthTypeText();
        bindListeners();
        observeViewModel();
        initFragments();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission and activity results go to the view model's resultHelper, which onPause also
        // uses to dismiss its dialog.
        viewModel.resultHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.resultHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.resultHelper.dismissDialog();
    }
}
