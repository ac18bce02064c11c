/*
 * Lets the user view and change a lock's sound settings: beeper, doorbell and volume levels.
 * onCreate reads the LockKey passed in the intent, subscribes to LockSettingViewModel, binds the
 * listeners and fills the views. The view model's lookup by MAC later replaces lockKey and fills
 * the views again. Saving copies the switches and sliders into the shared settingValues buffer and
 * hands it to connectAndSetup with one of two key arrays, picked by whether the lock is a glass or
 * ding type. A success message from the view model closes the screen with the updated key as the
 * result.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.util.NetworkUtils;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.LockKeyToneBinding;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.viewmodel.LockSettingViewModel;

@Route(path = "/lock/toneSetting")
public class LockToneSettingActivity extends BaseActivity {

  private LockKeyToneBinding binding;
  private LockSettingViewModel viewModel = null;
  private LockKey lockKey;
  private CustomAlertDialog permissionDeniedDialog = null;


  /**
   * Key order matches how the save handler fills settingValues: beeper, doorbell, then the single
   * volume level.
   */
  private int[] basicSettingKeys = new int[] {
      EnumCollection.DeviceKeySetting.BEEPER.ordinal(),
      EnumCollection.DeviceKeySetting.DOORBELL.ordinal(),
      EnumCollection.DeviceKeySetting.VOICE_SIZE.ordinal()
  };

  /**
   * Shared write buffer, all 1 until the first save. Switches store 0 or 1 and sliders store their
   * progress. The permission and activity-result paths reuse these values without reading the
   * views again.
   */
  private int[] settingValues = new int[] {
      1, 1, 1, 1
  };

  /**
   * Used for glass or ding locks, which keep separate lock and security volume levels, filled from
   * the volume and alarm sliders.
   */
  private int[] extendedSettingKeys = new int[] {
      EnumCollection.DeviceKeySetting.BEEPER.ordinal(),
      EnumCollection.DeviceKeySetting.DOORBELL.ordinal(),
      EnumCollection.DeviceKeySetting.LOCK_VOICE_SIZE.ordinal(),
      EnumCollection.DeviceKeySetting.SECURITY_VOICE_SIZE.ordinal()
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (LockKeyToneBinding) DataBindingUtil.setContentView(this, R.layout.activity_lock_setting_tone);
    // Must be set before observeViewModel, which hands this key to the view model and looks it up
    // by MAC.
    lockKey = getIntent().getParcelableExtra("lock_key");
    initTitle();
    observeViewModel();
    bindListeners();
    refreshViews();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismisses the denial dialog so it is not left open when the screen is paused.
    if (permissionDeniedDialog != null && permissionDeniedDialog.isShowing()) {
      permissionDeniedDialog.dismiss();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // After a denial, every retry here and in onActivityResult resends the keys for the lock type
    // with whatever settingValues last held.
    if (requestCode == 101) {
      // An empty result array (a cancelled request) does nothing.
      if (grantResults.length > 0) {
        // A single denied permission shows the dialog and returns, so the write only goes ahead
        // when every requested permission was granted.
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) { //REJECT ACTION
            CustomAlertDialog permissionDialog = new CustomAlertDialog(this, false);
            permissionDialog.setConfirmText(getString(R.string.lock_location_need_tips));
            permissionDialog.setConfirmListener(v -> {
            });
            // The cancel button opens the system details page for this app, where the user can
            // grant the permission by hand.
            permissionDialog.setCancelListener(v -> {
              Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              Uri uri = Uri.parse("package:" + getPackageName());
              intent.setData(uri);
              startActivity(intent);
            });
            permissionDeniedDialog = permissionDialog;
            permissionDialog.show();
            return;
          }
        }
        // Raises the loading state first, so the loading observer shows the spinner during the
        // connection.
        viewModel.getLoadingState().setValue(true);
        viewModel.connectAndSetup(LockTypeUtil.isGlassOrDingLock(lockKey.getType())
            ? extendedSettingKeys : basicSettingKeys, settingValues);
      }
    }
  }

  private void initTitle() {

    setupImmersiveToolbar();
    setTitle(R.string.lock_device_voice);
  }

  private void bindListeners() {
    binding.btnLockToneSave.setOnClickListener(v -> {
      // Without a network nothing is written and settingValues keeps its old contents.
      if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
        ToastUtils.showLongToast(getBaseContext(), getApplication().getString(R.string.network_no_connect));
        return;
      }

      settingValues[0] = binding.switchBeeper.isChecked() ? 1 : 0;
      settingValues[1] = binding.switchDoorBell.isChecked() ? 1 : 0;
      viewModel.getLoadingState().setValue(true);
      // Example: a glass lock with beeper on, doorbell off, volume 3 and alarm 2 sends {1,0,3,2}
      // with the four extended keys. Other types send the three basic keys, and settingValues[3]
      // keeps whatever it held before.
      if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
        settingValues[2] = binding.seekBarVolume.getProgress();
        settingValues[3] = binding.seekBarAlarm.getProgress();
        viewModel.connectAndSetup(extendedSettingKeys, settingValues);
      } else {
        settingValues[2] = binding.seekBarVolume.getProgress();
        viewModel.connectAndSetup(basicSettingKeys, settingValues);
      }
    });
    // On glass or ding locks, turning the beeper off greys out and disables the volume slider.
    // Other lock types keep the slider enabled whatever the switch state. refreshViews applies the
    // same rule.
    binding.switchBeeper.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (!isChecked && LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
        binding.seekBarVolume.setAlpha(0.5f);
        binding.seekBarVolume.setEnabled(false);
      } else {
        binding.seekBarVolume.setAlpha(1f);
        binding.seekBarVolume.setEnabled(true);
      }
    });
  }

  private void observeViewModel() {
    viewModel = ViewModelProviders.of(this).get(LockSettingViewModel.class);

    viewModel.setLockKey(lockKey);
    // The error channel also carries the save-success text. When that exact string arrives, the
    // updated key goes back as RESULT_OK under "lockKey" and the screen closes.
    viewModel.getErrorMessage().observe(this, s -> {
      ToastUtils.showToast(this, s);
      if (s.equals(getApplication().getString(R.string.lock_device_save_success))) {
        Intent data = new Intent();
        data.putExtra("lockKey", lockKey);
        setResult(RESULT_OK, data);
        finish();
      }
    });
    viewModel.getLoadingState().observe(this, loading -> {
      if (loading) {
        showLoading();
      } else {
        dismissLoading();
      }
    });
    // A second observer on the same LiveData also toasts each message, using the base context.
    viewModel.getErrorMessage().observe(this, s -> ToastUtils.showToast(getBaseContext(), s));
    // A null result means the key is gone from the database. The old object is kept, marked
    // HAS_DELETE, so refreshViews still has a key to render.
    viewModel.getLockKeyByMac(lockKey.getMac()).observe(this, lockKey -> {
      if (lockKey == null) {
        this.lockKey.setKeyStatus(EnumCollection.KeyStatus.HAS_DELETE.ordinal());
      } else {
        this.lockKey = lockKey;
      }
      refreshViews();
    });

    // When the auth result is true, the local data for this lock's MAC is cleared right away
    // rather than when the dialog is closed. Closing the dialog finishes the screen.
    viewModel.getAuthResult().observe(this, aBoolean -> {
      if (aBoolean) {
        CustomAlertDialog dialog = new CustomAlertDialog(LockToneSettingActivity.this, false);
        dialog.setConfirmText(getString(R.string.lock_detail_dialog_msg_reset));
        dialog.hideExtraViews();
        dialog.setCancelListener(view -> finish());
        dialog.show();

        LockUtils.clearLockData(lockKey.getMac());
      }
    });
  }

  private void refreshViews() {
    if (lockKey == null) {
      return;
    }
    binding.setLockKey(lockKey);

    // Only ADMIN or AUTH users whose key is valid can press save.
    if ((lockKey.getUserType() == EnumCollection.UserType.ADMIN.ordinal()
        || lockKey.getUserType() == EnumCollection.UserType.AUTH.ordinal())
        && lockKey.isKeyValid()
    ) {
      binding.btnLockToneSave.setEnabled(true);
    } else {
      binding.btnLockToneSave.setEnabled(false);
    }

    if (!binding.switchBeeper.isChecked() && LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
      binding.seekBarVolume.setAlpha(0.5f);
      binding.seekBarVolume.setEnabled(false);
    } else {
      binding.seekBarVolume.setAlpha(1f);
      binding.seekBarVolume.setEnabled(true);
    }

    // Glass or ding locks get a five-step volume slider (0 to 4) and an alarm slider that share
    // one label set. Other types get three steps (0 to 2), and the alarm row and its tip are
    // hidden.
    if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
      binding.seekBarVolume.setTickCount(5);
      binding.seekBarVolume.setMax(4.0f);
      binding.seekBarVolume.customTickTexts(getResources().getStringArray(R.array.device_voice_size));
      binding.seekBarAlarm.customTickTexts(getResources().getStringArray(R.array.device_voice_size));
    } else {
      binding.seekBarVolume.setTickCount(3);
      binding.seekBarVolume.setMax(2.0f);
      binding.seekBarVolume.customTickTexts(getResources().getStringArray(R.array.device_voice_size2));
      binding.rlAlarmVoice.setVisibility(View.GONE);
      binding.tvAlarmTip.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result of 102 triggers the same write as a granted permission.
    if (resultCode == RESULT_OK && requestCode == 102) {
      viewModel.getLoadingState().setValue(true);
      viewModel.connectAndSetup(LockTypeUtil.isGlassOrDingLock(lockKey.getType())
          ? extendedSettingKeys : basicSettingKeys, settingValues);
    }
  }
}
