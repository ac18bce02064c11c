/*
 * Shows a lock's alarm settings screen for the LockKey passed in the intent, and sends alarm
 * changes to the lock through LockSettingViewModel.connectAndSetup using the shared userTypes and
 * alarmStates arrays. The switch click, the permission result (code 101) and the activity result
 * (code 102) all lead to that same connect call. A verification-code dialog runs a 60-second
 * countdown through Handler messages that update the dialog's button. The viewModel field is only
 * assigned in observeViewModel, which onCreate runs after refreshLockView.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.utils.NetworkUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.LockSecuritySettingBinding;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.StatusBarUtils;
import com.ut.module_lock.viewmodel.LockSettingViewModel;

/**
 * Desc 开锁报警
 */
@Route(path = "/lock/securitySetting")
public class LockSecuritySettingActivity extends BaseActivity {
  /**
   * Message code for each countdown tick; only this code is handled.
   */
  private static final int CODE_COUNTDOWN = 1001;

  private LockSecuritySettingBinding binding;
  private LockSettingViewModel viewModel = null;
  private LockKey lockKey;
  private CustomAlertDialog alarmDialog = null;
  /**
   * Single-entry array holding the USERMODEL ordinal, sent with alarmStates on every
   * connectAndSetup call.
   */
  private int[] userTypes = {EnumCollection.DeviceKeySetting.USERMODEL.ordinal()};
  /**
   * alarmStates[0] is 1 or 0; the switch dialog rewrites it from the switch state before
   * connecting.
   */
  private int[] alarmStates = {1};//默认开启
  /**
   * handleCountdownMessage returns false, so the Handler's own handleMessage still runs after it.
   */
  private Handler mHandler = new Handler(this::handleCountdownMessage);
  /**
   * Seconds left in the current countdown, set back to 60 once it reaches zero.
   */
  private int countdownSeconds = 60;
  private boolean isCountingDown = true;
  /**
   * Reassigned each time the dialog opens; tick messages write to it, so a tick arriving before
   * the dialog opens would hit null.
   */
  private TextView verifyCodeView = null;//验证码

  private boolean handleCountdownMessage(Message msg) {
    if (CODE_COUNTDOWN == msg.what) {
      // Decrement comes first: starting at 60, the first tick shows 59s, and the tick that reaches
      // 0 re-enables the button.
      isCountingDown = --countdownSeconds > 0 ? true : false;
      if (isCountingDown) {
        verifyCodeView.setEnabled(false);
        verifyCodeView.setText(getString(R.string.waiting) + "（" + countdownSeconds + "s）");
        // Each tick schedules the next one a second later, which chains the countdown.
        mHandler.sendEmptyMessageDelayed(CODE_COUNTDOWN, 1000);
      } else {
        verifyCodeView.setEnabled(true);
        verifyCodeView.setText(getText(R.string.get_verify_code));
        countdownSeconds = 60;
      }
    }
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_security_setting);
    lockKey = getIntent().getParcelableExtra("lock_key");
    refreshLockView();
    initTitle();
    initListeners();
    observeViewModel();
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops the permission dialog from staying up after the activity leaves the foreground.
    if (alarmDialog != null && alarmDialog.isShowing()) {
      alarmDialog.dismiss();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Any denied permission shows the settings prompt and returns without connecting; an empty
    // result array does nothing.
    if (requestCode == 101) {
      if (grantResults.length > 0) {
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) {
            alarmDialog = new CustomAlertDialog(this, false);
            alarmDialog.setConfirmText(getString(R.string.lock_location_need_tips));
            alarmDialog.setConfirmListener(view -> {
            });
            // The cancel button opens this app's system settings page so the user can grant the
            // permission there.
            alarmDialog.setCancelListener(view -> {
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.parse("package:" + getPackageName()));
              startActivity(intent);
            });
            alarmDialog.show();
            return;
          }
        }
        viewModel.getLoadingState().postValue(true);
        viewModel.connectAndSetup(userTypes,alarmStates);
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful return for request 102 retries the same connect-and-setup call.
    if (RESULT_OK == resultCode && requestCode == 102) {
      viewModel.getLoadingState().postValue(true);
      viewModel.connectAndSetup(userTypes,alarmStates);
    }
  }

  /**
   * Set as the binding handler in refreshLockView, so the layout calls these methods.
   */
  public class SecurityClickListener {

    public void onVerifyCodeClick(View view) {
      View root = View.inflate(LockSecuritySettingActivity.this, R.layout.dialog_verification_code,
          null);
      EditText et_password = root.findViewById(R.id.et_verfi_code);
      verifyCodeView = root.findViewById(R.id.tv_verify_code);
      DialogPlusBuilder dialog = DialogPlus.newDialog(LockSecuritySettingActivity.this);
      dialog.setContentHolder(new ViewHolder(root));
      dialog.setGravity(Gravity.CENTER);
      dialog.setContentWidth(StatusBarUtils.getWidthByRatio(LockSecuritySettingActivity.this, 0.95));
      dialog.setContentBackgroundResource(R.drawable.bg_dialog_lock);
      dialog.setOnClickListener((dialogPlus, clickedView) -> {
        int id = clickedView.getId();
        if (id == R.id.cancel) {//取消
          CommonUtils.hideKeyboard(getBaseContext(), clickedView);
          dialogPlus.dismiss();
        } else if (id == R.id.confirm) {//确定
          // Sends the trimmed input and the dialog itself to the view model.
          viewModel.verifyKeyPassword(et_password.getText().toString().trim(), dialogPlus);
          CommonUtils.hideKeyboard(getBaseContext(), root.getRootView());
        } else if (id == R.id.tv_verify_code) {
          if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // The countdown starts at once, without waiting for loadLockInfo; that callback only
            // shows the response message.
            mHandler.sendEmptyMessage(CODE_COUNTDOWN);
            viewModel.loadLockInfo(baseResponse -> {
              ToastUtils.showToast(LockSecuritySettingActivity.this.getApplication(), baseResponse.msg);
            });
          } else {
            ToastUtils.showToast(LockSecuritySettingActivity.this, LockSecuritySettingActivity.this.getApplication()
              .getString(R.string.network_no_connect));
          }
        }
      });
      dialog.setOnDismissListener(dialogPlus -> {
      });
      dialog.create().show();
    }

    public void onAlarmSwitchClick(View view) {
      if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
        String openTip = getString(R.string.lock_device_alarm_tip_close);
        // The tip matches the switch's current checked state.
        if (binding.switchView.isChecked()) {
          openTip = getString(R.string.lock_device_alarm_tip_open);
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog(LockSecuritySettingActivity.this, false);
        alertDialog.setConfirmText(openTip);
        alertDialog.setMessage(getString(R.string.lock_device_save_connection));
        // The cancel listener commits the change, and the confirm listener flips the switch back.
        alertDialog.setCancelListener(v -> {
          // Example: switch checked gives alarmStates[0] = 1 before connecting.
          alarmStates[0] = binding.switchView.isChecked() ? 1 : 0;
          //调用设置报警接口
          viewModel.getLoadingState().postValue(true);
          viewModel.connectAndSetup(userTypes,alarmStates);
        });
        alertDialog.setConfirmListener(v -> binding.switchView.setChecked(!binding.switchView.isChecked()));
        alertDialog.show();
      } else {
        ToastUtils.showToast(getBaseContext(), LockSecuritySettingActivity.this.getApplication()
          .getString(R.string.network_no_connect));
      }
    }
  }

  /**
   * Left empty; clicks arrive through the binding handler instead.
   */
  private void initListeners() {
  }

  private void initTitle() {
    setupImmersiveToolbar();
    setTitle(R.string.lock_device_security_setting);
  }

  private void observeViewModel() {
    // Created here, so the click and permission paths depend on this method having run in
    // onCreate.
    viewModel = ViewModelProviders.of(this).get(LockSettingViewModel.class);
    viewModel.getSuccessState().observe(this, success -> {
      // Each success value sets the switch's checked state.
      binding.switchView.setChecked(success);
    });
    viewModel.setLockKey(lockKey);
    viewModel.getLoadingState().observe(this, isLoading -> {
      if (isLoading) {
        showLoading();
      } else {
        dismissLoading();
      }
    });
    viewModel.getErrorMessage().observe(this, msg -> {
      ToastUtils.showToast(getBaseContext(), msg);
    });
    // A null result means the key was removed, so the held key is marked HAS_DELETE instead of
    // being replaced, and the view is redrawn.
    viewModel.getLockKeyByMac(lockKey.getMac()).observe(this, latestKey -> {
      if (latestKey == null) {
        lockKey.setKeyStatus(EnumCollection.KeyStatus.HAS_DELETE.ordinal());
      } else {
        lockKey = latestKey;
      }
      refreshLockView();
    });
  }

  private void refreshLockView() {
    // The intent may carry no key, in which case nothing is bound.
    if (lockKey == null) return;
    binding.setLockKey(lockKey);
    binding.setHandler(new SecurityClickListener());
    // Hidden for any non-admin; nothing here shows the container again.
    if (lockKey.getUserType() != EnumCollection.UserType.ADMIN.ordinal()) {
      binding.containerLayout.setVisibility(View.GONE);
    }
    // The switch is enabled only for ADMIN or AUTH users whose key is still valid.
    if ((lockKey.getUserType() == EnumCollection.UserType.ADMIN.ordinal()
        || lockKey.getUserType() == EnumCollection.UserType.AUTH.ordinal()) && lockKey.isKeyValid()) {
      binding.switchView.setEnabled(true);
    } else {
      binding.switchView.setEnabled(false);
    }
  }
}
