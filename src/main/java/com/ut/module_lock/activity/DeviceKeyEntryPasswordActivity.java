/*
 * Collects a password for a lock in one of two modes chosen by the type extra. In USER mode the
 * typed code goes to keyRegistManager.addKeyByCode. Any other mode stores the entry on the view
 * model and reconnects the lock. The view model's LiveData drive the screen: errors are toasted
 * and may close it, the loading flag toggles a progress indicator, a finished signal opens a
 * dialog offering the add screen, and the stored lock key can raise a blocking dialog. In USER
 * mode, dialogShown and registType decide in onDestroy whether FINISH, END or nothing is sent.
 */
package com.ut.module_lock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding3.view.RxView;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.DeviceKeyAddBinding;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.viewmodel.KeyRegistViewModel;
import com.ut.unilink.persisant.ConstParams;
import com.ut.unilink.util.Logger;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/lock/deviceKeyEntryPassword")
public class DeviceKeyEntryPasswordActivity extends BaseActivity {

    private DeviceKeyAddBinding binding;
    /**
     * Ordinal of EnumCollection.LockPassword from the type extra, default 0; USER selects code
     * registration, any other value the stored-entry path.
     */
    private int passwordType;
    private LockKey lockKey = null;
    private DeviceKey deviceKey = null;
    private KeyRegistViewModel viewModel = null;
    private CustomAlertDialog dialog;
    /**
     * Becomes true when the finished dialog appears; in USER mode onDestroy sends FINISH if true,
     * END otherwise.
     */
    private Boolean dialogShown = false;
    private String firstPassword;
    /**
     * Becomes 1 when the finished dialog's cancel action opens the add screen, so onDestroy sends
     * nothing.
     */
    private int registType = 0;

    private void loadKeys() {
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        // Only USER mode reads a DeviceKey; otherwise null is passed to setupKeyRegist.
        if (passwordType == EnumCollection.LockPassword.USER.ordinal()) {
            deviceKey = getIntent().getParcelableExtra("extra_lock_device_key");
        }
        // Works only because onCreate set the binding first; it targets passwordInput.
        showKeyboard();
    }

    @SuppressLint("CheckResult")
    private void bindInputListeners() {
        // throttleFirst drops clicks within two seconds of an accepted one, so a double tap
        // submits once.
        RxView.clicks(binding.nextButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                // The only shown place that sets loading back to false is the error observer.
                viewModel.getLoadingState().postValue(Boolean.TRUE);
                if (passwordType == EnumCollection.LockPassword.USER.ordinal()) {
                    viewModel.keyRegistManager.addKeyByCode(binding.passwordInput.getText().toString());
                } else {
                    // Other modes send no code here: they store firstPassword and the typed text
                    // in lockName and lockNote, then reconnect.
                    viewModel.lockName = firstPassword;
                    viewModel.lockNote = binding.passwordInput.getText().toString();
                    viewModel.reconnectLock();
                }
            }
        });

        // Passwords must be 6 to 12 characters long
        com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(binding.passwordInput).subscribe(inputEvent -> {
            // Example: 5 characters disable the button with a gray background, 6 or 12 enable it
            // in blue, and 13 disable it again.
            if (inputEvent.getText().toString().length() < 6 || inputEvent.getText().toString().length() > 12) {
                binding.nextButton.setEnabled(false);
                binding.nextButton.setBackgroundResource(R.color.lock_color_btn_gray);
            } else {
                binding.nextButton.setEnabled(true);
                binding.nextButton.setBackgroundResource(R.drawable.bg_btn_blue);
            }
        });
    }

    private void initTitle() {
        if (passwordType == EnumCollection.LockPassword.USER.ordinal()) {
            setTitle(getResources().getText(R.string.lock_device_key_add_password));
        } else {
            setTitle(getResources().getText(R.string.lock_device_administrator_password));
        }
        setupFullScreenImmersive();
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(KeyRegistViewModel.class);
        viewModel.setupKeyRegist(lockKey, deviceKey);
        viewModel.registType = passwordType;
        // USER mode reconnects and listens at once; other modes wait for the next button click to
        // reconnect.
        if (passwordType == EnumCollection.LockPassword.USER.ordinal()) {
            viewModel.reconnectLock();
            viewModel.keyRegistManager.registerKeyListener();
        }

        viewModel.getErrorMessage().observe(this, message -> {
            // lock_device_add1 is dropped with no toast and leaves the loading indicator up.
            if (message.equals(getApplication().getString(R.string.lock_device_add1))) return;
            // lock_device_add2 is toasted as lock_device_add7, and the closing check below then
            // sees the replaced text.
            if (message.equals(getApplication().getString(R.string.lock_device_add2))) {
                message = getApplication().getString(R.string.lock_device_add7);
            }
            ToastUtils.show(this, message);
            viewModel.getLoadingState().postValue(Boolean.FALSE);
            if (message.equals(getResources().getString(R.string.lock_device_add_figer6)) ||
                    message.equals(getResources().getString(R.string.lock_device_add3)) ||
                    message.equals(getResources().getString(R.string.lock_device_add5)) ||
                    message.equals(getResources().getString(R.string.lock_device_noconnect)) ||
                    message.equals(getResources().getString(R.string.lock_device_no_connection)) ||
                    message.equals(getResources().getString(R.string.lock_reset_password))) {
                // For these closing messages, END is stored on the view model before the screen
                // finishes.
                viewModel.controlInfo = ConstParams.KeyRegistControlInfo.END;
                finish();
            }
        });

        viewModel.getLoadingState().observe(this, loading -> {
            if (loading) showLoading(); else dismissLoading();
        });

        viewModel.getFinishedLiveData().observe(this, finished -> {
            // Every emission, whatever its value, builds a new local dialog that is separate from
            // the dialog field used below.
            dialogShown = true;
            CustomAlertDialog dialog = new CustomAlertDialog(this, false);
            dialog.setCancelText(getString(R.string.lock_device_add1));
            dialog.setMessage(getString(R.string.lock_device_btn));
            dialog.setDialogTitle(getString(R.string.lock_device_btn_end));
            // Cancel continues to the add screen with the PASSWORD key type; confirm only
            // finishes, leaving dialogShown true, so onDestroy sends FINISH.
            dialog.setCancelListener(view -> {
                dialogShown = false;
                registType = 1;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/lock/deviceKeyAdd")
                        .withInt("lock_type", EnumCollection.DeviceKeyType.PASSWORD.ordinal())
                        .withInt("regist_type", registType)
                        .withParcelable("extra_lock_key", lockKey).navigation();
                finish();
            });
            dialog.setConfirmListener(view -> finish());
            dialog.show();
        });

        viewModel.loadLockKey(lockKey.getMac()).observe(this, key -> {
            // Built once; the early return below skips missing records and a dialog that is
            // already showing, so dialogs never stack.
            if (dialog == null) {
                dialog = new CustomAlertDialog(this, false);
                dialog.setCancelText(getString(R.string.deauthorized_manager));
                dialog.hideExtraViews();
                dialog.setCancelListener(view -> {
                    ActivityStack.getInstance().finishActivitiesOfClass(DeviceKeyListActivity.class);
                    finish();
                });
            }
            if (key == null || dialog.isShowing()) return;
            // A NORMAL user type is checked before key validity; cancel closes every
            // DeviceKeyListActivity and this screen.
            if (key.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                dialog.setCancelText(getString(R.string.deauthorized_manager));
                dialog.show();
            } else if (!key.isKeyValid()) {
                dialog.setCancelText(getString(R.string.freeze_manager));
                dialog.show();
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.passwordInput, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result is only logged; any other result for request code 102 reconnects the
        // lock and shows the lock_tip_open_ble toast.
        if (resultCode == Activity.RESULT_OK) {
            Logger.log("requestCode=" + requestCode);
        } else if (requestCode == 102) {
            viewModel.reconnectLock();
            ToastUtils.show(this, getString(R.string.lock_tip_open_ble));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result, with this activity, to onPermissionsResult.
        onPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DeviceKeyAddBinding) DataBindingUtil.setContentView(this, R.layout.activity_device_key_entry_password);
        // Read before initTitle, loadKeys and observeViewModel, since all of them branch on
        // passwordType.
        passwordType = getIntent().getIntExtra("type", 0);
        initTitle();
        loadKeys();
        observeViewModel();
        bindInputListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-USER modes and sessions handed to the add screen send no control command.
        if (passwordType == EnumCollection.LockPassword.USER.ordinal() && registType == 0) {
            if (dialogShown) {
                viewModel.keyRegistManager.registerKey(ConstParams.KeyRegistControlInfo.FINISH);
            } else {
                viewModel.keyRegistManager.registerKey(ConstParams.KeyRegistControlInfo.END);
            }
        }
    }
}
