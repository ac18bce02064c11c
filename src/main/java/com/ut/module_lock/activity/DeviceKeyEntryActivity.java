/*
 * Runs one on-lock key entry session (fingerprint, electronic key or IC card). It reads the lock
 * type and the LockKey and DeviceKey parcelables from the intent, sets the title and prompt for
 * that type, and hands both keys to KeyRegistViewModel, which listens for registration events and
 * reconnects the lock. The ViewModel's LiveData then drive the screen: error messages update the
 * status or close it, key-control data fills in the entry count, a finished signal shows the
 * buttons, and the stored lock key can raise a blocking dialog. While registType is 0, onDestroy
 * sends FINISH or END to the manager, chosen by the status text left on screen.
 */
package com.ut.module_lock.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.api.LocaleConfig;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.DeviceEntryBinding;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.viewmodel.KeyRegistViewModel;
import com.ut.unilink.persisant.ConstParams;

/**
 * Reached through this ARouter path; the intent supplies lock_type, extra_lock_key and
 * extra_lock_device_key.
 */
@Route(path = "/lock/deviceKeyEntry")
public class DeviceKeyEntryActivity extends BaseActivity {

    private DeviceEntryBinding binding;
    /**
     * Ordinal of EnumCollection.DeviceKeyType from the lock_type extra, default 0; it also indexes
     * typeNames, so it must stay within that array's bounds.
     */
    private int lockType;
    private LockKey lockKey;
    private DeviceKey deviceKey;
    private String[] typeNames;
    private CustomAlertDialog dialog;
    private KeyRegistViewModel viewModel;
    /**
     * 0 while this screen owns the registration session and onDestroy must close it; 1 once the
     * add screen takes over.
     */
    private int registType = 0;

    private void loadKeys() {
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        deviceKey = getIntent().getParcelableExtra("extra_lock_device_key");
        // Needs lockKey already set, because the fingerprint branch reads lockKey.getType().
        updateTypeView();
    }

    private void bindClickListeners() {
        binding.btnKeyAddNext.setOnClickListener(view -> {
            // The button label doubles as state: handleRegistStatus sets the renew text after a
            // retryable status, and the finished observer sets the done text.
            if (binding.btnKeyAddNext.getText().toString().equals(getApplication().getString(R.string.lock_device_renew_btn))) {
                // Retry path: hide the buttons, ask the manager to continue the same session, then
                // reset the prompt and count to 0.
                registType = 0;
                binding.layoutButtons.setVisibility(View.GONE);
                viewModel.keyRegistManager.registerKey(ConstParams.KeyRegistControlInfo.CONTIMUE);
                updateTypeView();
            } else {
                // Any other label leads to the add screen, and registType 1 keeps onDestroy from
                // sending a control command.
                registType = 1;
                ARouter.getInstance().build("/lock/deviceKeyAdd")
                        .withInt("lock_type", lockType)
                        .withInt("regist_type", registType)
                        .withParcelable("extra_lock_key", lockKey).navigation();
                finish();
            }
        });
        binding.btnKeyAddExit.setOnClickListener(view -> finish());
    }

    private void initTitle() {
        Toolbar toolbar = binding.titleBar.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.device_entry_return);
        setupImmersiveToolbar();
        // English titles put a space between the fixed text and the type name; other locales join
        // them directly.
        if (LocaleConfig.language.contains("en")) {
            setTitle(getResources().getText(R.string.lock_device_key_add) + " " + typeNames[lockType]);
            binding.tvDeviceEntrySet.setText(typeNames[lockType] + " " + getResources().getText(R.string.lock_device_key_entry));
        } else {
            setTitle(getResources().getText(R.string.lock_device_key_add) + typeNames[lockType]);
            binding.tvDeviceEntrySet.setText(typeNames[lockType] + getResources().getText(R.string.lock_device_key_entry));
        }
    }

    private void observeViewModel() {
        // setupKeyRegist runs first so the manager holds both keys before it starts listening and
        // the lock reconnects.
        viewModel = ViewModelProviders.of(this).get(KeyRegistViewModel.class);
        viewModel.setupKeyRegist(lockKey, deviceKey);
        viewModel.keyRegistManager.registerKeyListener();
        viewModel.reconnectLock();

        viewModel.getErrorMessage().observe(this, message -> {
            // The count line is made visible before handleRegistStatus runs, which may hide it
            // again for a retryable status.
            binding.tvDeviceEntryNumber.setVisibility(View.VISIBLE);
            handleRegistStatus(message);
        });

        viewModel.getKeyControlLiveData().observe(this, data -> {
            // Fingerprint entries choose between two count templates by lock type; electronic keys
            // and IC cards use the single template.
            if (lockType == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
                binding.tvDeviceEntryNumber.setText(
                        LockTypeUtil.isGlassOrDingLock(lockKey.getType()) ?
                                String.format(getResources().getString(R.string.lock_device_number_huangding), data) :
                                String.format(getResources().getString(R.string.lock_device_number), data)
                );
            } else {
                binding.tvDeviceEntryNumber.setText(String.format(getResources().getString(R.string.lock_device_number_single), data));
            }
            // Clears the red that handleRegistStatus applies for lock_device_add_figer8, so new
            // progress shows in the normal colour.
            binding.tvDeviceEntryNumber.setTextColor(getResources().getColor(R.color.color_black_333333));
            binding.tvDeviceEntryState.setTextColor(getResources().getColor(R.color.color_black_333333));
        });

        viewModel.getFinishedLiveData().observe(this, finished -> {
            // Only a true value shows the buttons, now with the done label, so the next click
            // opens the add screen.
            if (finished) {
                binding.btnKeyAddNext.setText(getApplication().getString(R.string.lock_device_btn));
                binding.layoutButtons.setVisibility(View.VISIBLE);
            }
        });

        viewModel.loadLockKey(lockKey.getMac()).observe(this, lockK -> {
            // The dialog is built once and reused for every emission of the stored key.
            if (dialog == null) {
                dialog = new CustomAlertDialog(this, false);
                dialog.setConfirmText(getString(R.string.deauthorized_manager));
                dialog.hideExtraViews();
                dialog.setCancelListener(view -> {
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyListActivity.class);
                    finish();
                });
            }
            // Returns when there is no record or the dialog is already up, so repeated emissions
            // never stack dialogs.
            if (lockK == null || dialog.isShowing()) return;
            // A NORMAL user type is checked before key validity; in both cases the cancel action
            // closes every DeviceKeyListActivity and this screen.
            if (lockK.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                dialog.setConfirmText(getString(R.string.deauthorized_manager));
                dialog.show();
            } else if (!lockK.isKeyValid()) {
                dialog.setConfirmText(getString(R.string.freeze_manager));
                dialog.show();
            }
        });
    }

    private void updateTypeView() {
        binding.tvDeviceEntryNumber.setTextColor(getResources().getColor(R.color.color_black_333333));
        binding.tvDeviceEntryState.setTextColor(getResources().getColor(R.color.color_black_333333));
        // Resets prompt, count (0) and image for the type; an ordinal matching none of the three
        // branches changes only the colours.
        if (lockType == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
            binding.tvEntryDeviceSetting.setText(getString(R.string.lock_device_key_entry_fingerprint));
            binding.tvDeviceEntryState.setText(getString(R.string.lock_device_add_figer0));
            binding.tvDeviceEntryNumber.setText(
                    LockTypeUtil.isGlassOrDingLock(lockKey.getType()) ?
                            String.format(getResources().getString(R.string.lock_device_number_huangding), 0) :
                            String.format(getResources().getString(R.string.lock_device_number), 0)
            );
            Glide.with(this).load(getResources().getDrawable(R.mipmap.entry_device_fingerprint)).into(binding.ivEntryDevice);
        } else if (lockType == EnumCollection.DeviceKeyType.ELECTRONICKEY.ordinal()) {
            binding.tvEntryDeviceSetting.setText(getString(R.string.lock_device_key_entry_electronic));
            binding.tvDeviceEntryState.setText(getString(R.string.lock_device_add6));
            binding.tvDeviceEntryNumber.setText(String.format(getResources().getString(R.string.lock_device_number_single), 0));
            Glide.with(this).load(getResources().getDrawable(R.mipmap.entry_device_electronic_key)).into(binding.ivEntryDevice);
        } else if (lockType == EnumCollection.DeviceKeyType.ICCARD.ordinal()) {
            binding.tvEntryDeviceSetting.setText(getString(R.string.lock_device_key_entry_ICcard));
            binding.tvDeviceEntryState.setText(getString(R.string.lock_device_add0));
            binding.tvDeviceEntryNumber.setText(String.format(getResources().getString(R.string.lock_device_number_single), 0));
            Glide.with(this).load(getResources().getDrawable(R.mipmap.entry_device_ic_card)).into(binding.ivEntryDevice);
        }
    }

    private void handleRegistStatus(String message) {
        // Example: lock_device_add2 hides the count, relabels the button to renew and shows the
        // buttons; it is not in the closing list, so it ends up as the state text and a click
        // retries.
        if (message.equals(getApplication().getString(R.string.lock_device_add_figer4)) ||
                message.equals(getApplication().getString(R.string.lock_device_add2))) {
            binding.tvDeviceEntryNumber.setVisibility(View.GONE);
            binding.btnKeyAddNext.setText(getApplication().getString(R.string.lock_device_renew_btn));
            binding.layoutButtons.setVisibility(View.VISIBLE);
        }
        // Messages that end the registration are shown as a toast and close the screen
        if (message.equals(getResources().getString(R.string.lock_device_add_figer6)) ||
                message.equals(getResources().getString(R.string.lock_device_add3)) ||
                message.equals(getResources().getString(R.string.lock_device_add5)) ||
                message.equals(getResources().getString(R.string.lock_device_noconnect)) ||
                message.equals(getResources().getString(R.string.lock_device_no_connection))) {
            ToastUtils.show(this, message);
            finish();
        } else if (message.equals(getResources().getString(R.string.lock_device_add_figer8))) {
            // lock_device_add_figer8 keeps the screen open but turns both status lines red until
            // new key-control data resets them.
            binding.tvDeviceEntryNumber.setTextColor(getResources().getColor(R.color.lock_color_tv_red));
            binding.tvDeviceEntryState.setTextColor(getResources().getColor(R.color.lock_color_tv_red));
        }
        // Set in every case; onDestroy later reads this text to choose FINISH or END.
        binding.tvDeviceEntryState.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DeviceEntryBinding) DataBindingUtil.setContentView(this, R.layout.activity_device_key_entry);
        lockType = getIntent().getIntExtra("lock_type", 0);
        // typeNames must load before initTitle indexes it, and loadKeys must precede
        // observeViewModel, which uses lockKey.
        typeNames = getResources().getStringArray(R.array.deviceTypeName);
        initTitle();
        loadKeys();
        observeViewModel();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when this screen still owns the session: state text lock_device_add_figer3 or
        // lock_device_add1 sends FINISH, and anything else, including leaving mid-entry, sends
        // END.
        if (registType == 0) {
            String currentText = binding.tvDeviceEntryState.getText().toString();
            if (currentText.equals(getApplication().getString(R.string.lock_device_add_figer3)) ||
                    currentText.equals(getApplication().getString(R.string.lock_device_add1))) {
                viewModel.keyRegistManager.registerKey(ConstParams.KeyRegistControlInfo.FINISH);
            } else {
                viewModel.keyRegistManager.registerKey(ConstParams.KeyRegistControlInfo.END);
            }
        }
    }
}
