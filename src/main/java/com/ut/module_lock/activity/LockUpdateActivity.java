/*
 * Runs a lock's firmware check and update through LockUpdateViewModel and shows its progress.
 * onCreate reads the key, sets the title, subscribes to the view model, binds the check button and
 * stops scanning. The first onResume then starts the scan. The observers turn view-model events
 * into status text, a progress bar and dialogs. Failures reported on hasError go through
 * handleUpdateRetry, which retries automatically and then lets the user retry or give up.
 * Bluetooth permission and activity results are forwarded to the view model's BLE helper.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.LockUpdateBinding;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.utils.updateUtil.BaseUpdateUtil;
import com.ut.module_lock.viewmodel.LockUpdateViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/lock/update")
public class LockUpdateActivity extends BaseActivity {

  private LockUpdateBinding binding = null;
  private LockKey lockKey;
  private LockUpdateViewModel viewModel;
  /**
   * compareAndSet lets only the first onResume start a scan. Later resumes, for example after
   * returning from a system screen, do not start another.
   */
  private AtomicBoolean checkingFlag = new AtomicBoolean(false);
  /**
   * One Toast is reused for every error message. It is created at the end of onCreate, and
   * LiveData observers only fire once the activity is started, so it exists by then.
   */
  Toast toast = null;
  /**
   * Counts hasError failures. It is reset to 0 only when the user gives up in the final failure
   * dialog.
   */
  private int retryCount = 0;

  private void setStatusText(String text, boolean colorSuccess) {
    binding.txtLockVersion.setText(text);

    // Primary colour marks a good state, such as a known version or success. All other texts use
    // the title colour.
    if(colorSuccess) {
      binding.txtLockVersion.setTextColor(getResources().getColor(R.color.color_app_primary));
    }else {
      binding.txtLockVersion.setTextColor(getResources().getColor(R.color.color_base_title));
    }
  }

  /**
   * Trace: the first failure makes retryCount 1 and the second makes it 2. Each starts a 5-second
   * countdown that posts the whole seconds left once a second, then retries with a direct update.
   * The third failure makes it 3 and shows the dialog instead. So there are at most two automatic
   * retries.
   */
  private void handleUpdateRetry() {
    retryCount ++;
    if(retryCount < 3) {
      new CountDownTimer(1000 * 5, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
          viewModel.getErrorMessage().setValue(getString(R.string.string_update_again_tip, (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
          setStatusText(getString(R.string.lock_update_lock_updating), false);
          viewModel.applyUpdateOpt(BaseUpdateUtil.UpdateOpt.DIRECTVERSIONUPDATE);
          viewModel.checkVersionUpdate(LockUpdateActivity.this, true);
        }
      }.start();
    }else {
      CustomAlertDialog dialogFail = new CustomAlertDialog(LockUpdateActivity.this, false);
      dialogFail.setConfirmText(getString(R.string.lock_update_confirm_error));
      dialogFail.setMessage(getString(R.string.string_continue));
      dialogFail.setDialogTitle(getString(R.string.no));

      // In this dialog the cancel button is the retry action, and it does not reset retryCount.
      // Any later failure therefore goes straight back to this dialog.
      dialogFail.setCancelListener(view -> {
        binding.btnCheckUpdate.setEnabled(false);
        setStatusText(getString(R.string.lock_update_checking), false);
        updateProgress(false, null, 0, 0);
        viewModel.applyUpdateOpt(BaseUpdateUtil.UpdateOpt.DIRECTVERSIONUPDATE);
        viewModel.checkVersionUpdate(LockUpdateActivity.this, true);
      });
      // Giving up resets the counter, re-enables the button and tells the view model the check is
      // over.
      dialogFail.setConfirmListener(view -> {
        retryCount = 0;
        binding.btnCheckUpdate.setEnabled(true);
        viewModel.onVersionCheckDone();
      });
      dialogFail.show();
    }
  }

  private void loadLockKey() {
    Bundle extras = getIntent().getExtras();
    // lockKey is set only when extras exist. The binding receives the lock type so the layout can
    // depend on it.
    if (extras != null) {
      lockKey = extras.getParcelable("extra_lock_key");
      binding.setLockType(lockKey.getType());
    }
  }

  private void bindCheckButton() {
    binding.btnCheckUpdate.setOnClickListener(view -> {
      // The button's label picks its role. It shows the check-update text only after a current
      // version has been read, and then it checks for a new version. Any other label means the
      // lock is not yet connected, so it scans again.
      if(binding.btnCheckUpdate.getText().toString().equals(getString(R.string.lock_update_check_update))) {
        viewModel.applyUpdateOpt(BaseUpdateUtil.UpdateOpt.CHECKVERSIONUPDATE);
        setStatusText(getString(R.string.lock_update_checking), false);
        view.setEnabled(false);
        viewModel.checkVersionUpdate(LockUpdateActivity.this, false);
      }else {
        viewModel.startScan(LockUpdateActivity.this);
      }
    });
  }

  private void initTitle() {
    setupImmersiveToolbar();
    if (lockKey != null) {
      // Industry-manage and type C locks use "key update" wording. The same test picks several
      // texts further down.
      setTitle(LockTypeUtil.isIndustryManageLock(lockKey.getType()) || LockTypeUtil.isTypeCLock(lockKey.getType())
              ? R.string.key_update : R.string.lock_update);
    } else {
      setTitle(R.string.lock_update);
    }
  }

  private void observeViewModel(){
    viewModel = ViewModelProviders.of(this).get(LockUpdateViewModel.class);
    // The updater is set up with the key before any observer is registered.
    viewModel.initUpdater(lockKey);

    // When the auth result is true, local lock data for the MAC is cleared at once. Closing the
    // dialog also finishes every open LockSettingActivity and this screen.
    viewModel.getAuthResult().observe(this, aBoolean -> {
      if (aBoolean) {
        CustomAlertDialog dialog = new CustomAlertDialog(LockUpdateActivity.this, false);
        dialog.setCancelText(getString(R.string.lock_detail_dialog_msg_reset));
        dialog.hideExtraViews();
        dialog.setCancelListener(view -> {
          ActivityStack.getInstance().finishActivitiesOfClass(LockSettingActivity.class);
          finish();
        });
        dialog.show();

        LockUtils.clearLockData(lockKey.getMac());
      }
    });

    // current version
    viewModel.versionsLiveData.observe(this, versionPair -> {
      // A null pair means the version could not be read. Otherwise element 0 is the current
      // firmware version, the button is relabelled to check for updates and the progress bar is
      // hidden.
      if(versionPair == null) {
        setStatusText(getString(LockTypeUtil.isIndustryManageLock(lockKey.getType()) || LockTypeUtil.isTypeCLock(lockKey.getType())
                                            ? R.string.lock_update_unable_get_version2 : R.string.lock_update_unable_get_version), false);
      }else{
        String version = getString(R.string.lock_update_current_firmware_version, versionPair[0]);
        setStatusText(version, true);
        binding.btnCheckUpdate.setText(getString(R.string.lock_update_check_update));
        updateProgress(false, "", 0, 0);
      }
    });

    // download progress
    viewModel.downloadProgress.observe(this, progress -> {
      // Each progress type adds an offset to the percent. Type 0 or other types show downloading
      // with no offset. Type 1 shows updating with +10. Type 2 shows confirming, or success once
      // done, and keeps +99.
      int extraOffset = 99;
      if(progress.progressType == 2 && progress.isDone) {
        setStatusText(getString(R.string.lock_update_lock_success), true);
      }else {
        String msg = getString(R.string.lock_update_current_downloading);

        if (progress.progressType == 1) {
          msg = getString(LockTypeUtil.isIndustryManageLock(lockKey.getType()) || LockTypeUtil.isTypeCLock(lockKey.getType())
                  ? R.string.lock_update_lock_updating2 : R.string.lock_update_lock_updating);
          extraOffset = 10;
        } else if (progress.progressType == 2) {
          msg = getString(R.string.lock_update_confirming);
        } else {
          extraOffset = 0;
        }
        setStatusText(msg, false);
      }
      // Example: type 1 at 45.7 percent shows "55%" and sets the bar to 55 of 100. Type 2 at 0
      // percent shows 99%.
      updateProgress(true, ((int)(progress.progressPercent + extraOffset)) + "%", (int) progress.progressPercent + extraOffset, 100);
    });



    viewModel.getErrorMessage().observe(this, string -> {
      // Reusing the Toast means a new message replaces the text of the previous one instead of
      // queuing behind it.
      toast.setText(string);
      toast.show();
    });

    viewModel.getLoadingState().observe(this, isLoading -> {
      if (isLoading) {
        showLoading();
      } else {
        dismissLoading();
      }
    });

    // A non-zero value shows loading for that many units, and zero dismisses it.
    viewModel.timeout.observe(this, aLong -> {
      if(aLong != 0) {
        showLoadingForDuration(aLong);
      }else{
        dismissLoading();
      }
    });

    // True enables the check button and false disables it.
    viewModel.loading.observe(this, aBoolean -> {
      if(aBoolean) {
        binding.btnCheckUpdate.setEnabled(true);
      }else {
        binding.btnCheckUpdate.setEnabled(false);
      }
    });

    // An error message replaces the status text and hides the newest-version label and the
    // progress bar.
    viewModel.errorMsg.observe(this, aString -> {
      setStatusText(aString, false);
      binding.txtVersionNewest.setVisibility(View.GONE);
      updateProgress(false, "", 0, 0);
    });

    // Every emission counts as a failure, whatever its value.
    viewModel.hasError.observe(this, aBoolean -> {
      handleUpdateRetry();
    });

    // True means the firmware is already the newest and shows the label. False offers an update:
    // cancel starts a direct update the same way the retry dialog does, and confirm ends the
    // check.
    viewModel.resultFlag.observe(this, aBoolean -> {
      binding.txtVersionNewest.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
      if(!aBoolean) {
        //直接版本更新
        CustomAlertDialog dialog = new CustomAlertDialog(LockUpdateActivity.this, false);
        dialog.setCancelText(getString(LockTypeUtil.isIndustryManageLock(lockKey.getType()) || LockTypeUtil.isTypeCLock(lockKey.getType())
                                               ? R.string.key_update : R.string.lock_update));
        dialog.setConfirmText(getString(LockTypeUtil.isIndustryManageLock(lockKey.getType()) || LockTypeUtil.isTypeCLock(lockKey.getType())
                                                ? R.string.lock_update_dialog_tip12 : R.string.lock_update_dialog_tip1));
        dialog.setMessage(getString(R.string.lock_update_start));

        dialog.setCancelListener(view -> {
          binding.btnCheckUpdate.setEnabled(false);
          setStatusText(getString(R.string.lock_update_checking), false);
          updateProgress(false, null, 0, 0);
          viewModel.applyUpdateOpt(BaseUpdateUtil.UpdateOpt.DIRECTVERSIONUPDATE);
          viewModel.checkVersionUpdate(LockUpdateActivity.this, true);
        });
        dialog.setConfirmListener(view -> {
          binding.btnCheckUpdate.setEnabled(true);
          viewModel.onVersionCheckDone();
        });
        dialog.show();
      }
    });
  }

  private void updateProgress(boolean visible, String text, int progress, int max) {
    // Max and progress are set even when hidden, so a call with 0 and 0 also resets the bar.
    binding.pbUpdate.setMax(max);
    binding.pbUpdate.setProgress(progress);
    if(visible){
      binding.txtProgress.setVisibility(View.VISIBLE);
      binding.pbUpdate.setVisibility(View.VISIBLE);
      binding.txtProgress.setText(text);
    }else {
      binding.txtProgress.setVisibility(View.GONE);
      binding.pbUpdate.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    viewModel.getBleOperate().onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back is blocked while an update runs, and a toast with the updating text is shown instead.
    if (viewModel.updating) {
      ToastUtils.showToast(this, getString(R.string.lock_update_lock_updating));
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (LockUpdateBinding) DataBindingUtil.setContentView(this, R.layout.activity_lock_update);
    loadLockKey();
    initTitle();
    observeViewModel();
    bindCheckButton();
    // The scan is stopped here and only started afterwards by the first onResume.
    viewModel.stopScan(this);
    toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any running update through the view model when the screen is destroyed.
    viewModel.cancelUpdate(LockUpdateActivity.this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closes the BLE helper's dialog so it does not outlive the paused screen.
    viewModel.getBleOperate().dismissDialog();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    viewModel.getBleOperate().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(checkingFlag.compareAndSet(false, true)) {
      viewModel.startScan(LockUpdateActivity.this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
