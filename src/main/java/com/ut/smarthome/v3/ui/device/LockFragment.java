/*
 * Shows a door lock's device page and opens the lock over Bluetooth from it. onCreate stores the
 * key in a fragment-scoped LockViewModel and registers launchers for permissions and for turning
 * Bluetooth on; onContentAttached binds the lock's state, its click rows and its display strings.
 * openLock runs a chain of checks (location services, Bluetooth support, permissions, Bluetooth
 * enabled, key validity, industry-lock cylinders); any failing check shows a prompt and returns,
 * and the two launchers call openLock again once the user grants what was missing. Unlock failures
 * are sorted by command type and error code into dialogs or toasts. An event bus message can
 * replace the key, and it is pushed to both the view model and the binding.
 */
package com.ut.smarthome.v3.ui.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.activity.LockSettingActivity;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.utils.helper.RomUtils;
import com.ut.module_lock.viewmodel.LockViewModel;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.loading.LoadingHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.DeviceLockBinding;
import com.ut.smarthome.v3.lockbind.LockBindHelper;
import com.ut.smarthome.v3.ui.device.locker.SettingTempPasswordActivity;
import com.ut.smarthome.v3.widget.ConfirmDialog;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门锁页面
 */
public class LockFragment extends BaseDeviceFragment {
    /**
     * 锁信息
     */
    private LockKey lockKey;
    /**
     * 锁操作viewmodel
     */
    private LockViewModel lockViewModel;
    /**
     * Stays null when there is no lock key, because onContentAttached then returns before binding.
     */
    private DeviceLockBinding binding;

    //是否支持临时密码
    private boolean supportTempKey;
    /**
     * Both launchers are registered in onCreate because the Activity Result API needs registration
     * before the fragment is started.
     */
    private ActivityResultLauncher permissionLauncher;
    private ActivityResultLauncher bleEnableLauncher;
    /**
     * Created on first use; null means no loading overlay is showing.
     */
    private LoadingHelper loadingDialog;

    /**
     * Sets the inherited device field directly instead of going through the base constructor used
     * by the other device pages.
     */
    public LockFragment(Device device, LockKey key) {
        this.device = device;
        lockKey = key;
    }


    /**
     * Leaves lockKey null, so onCreate dismisses the page.
     */
    public LockFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_lock;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lockKey == null) {
            // Without a key there is nothing to show, so the page is dismissed and setup stops.
            dismiss();
            return;
        }
        initViewModel();

        //检查蓝牙权限
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                LogUtils.logTagged(LockViewModel.TAG,"RequestMultiplePermissions 1");
                // A single denied permission opens the app-settings prompt; if every entry was
                // granted, including an empty result, the unlock is retried.
                for (Boolean granted : result.values()) {
                    if (!granted) {
                        showAppSettingsDialog();
                        LogUtils.logTagged(LockViewModel.TAG,"onRequestPermissionsResult 2");
                        return;
                    }
                }
                LogUtils.logTagged(LockViewModel.TAG,"toOpenLock 3");
                openLock();
            }
        });

        bleEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.logTagged(LockViewModel.TAG,"StartActivityForResult 1");
                // Only RESULT_OK retries the unlock; any other result is just logged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    openLock();
                }  else {
                    LogUtils.logTagged(LockViewModel.TAG,"BLEENABLECODE_fail");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {


        if ("action_select_no_filter".equals(message.action)) {
            // This message cancels the whole page dialog.
            getDialog().cancel();
        } else if ("action_change_lock_normal_open_status".equals(message.action)) {
            //（用户）切换状态
            lockKey = (LockKey) message.data;
            // The new key goes to the view model as well as the binding, so later unlocks use it
            // and not the old instance.
            lockViewModel.setLockKey(lockKey);
            binding.setLockKey(lockKey);
        }
    }


    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        // Without a key nothing is bound, and every method below that reads lockKey or binding
        // stays unused.
        if (lockKey == null) {
            return;
        }
        binding = DataBindingUtil.bind(view);
        // bindLockState runs before bindLockStrings; bindLockStrings is also called again whenever
        // the battery level changes.
        bindLockState();
        bindClickListeners();
        bindLockStrings();
    }

    /**
     * 绑定锁显示内容
     */
    private void bindLockStrings() {
        // The string arrays are stored on the key itself so that the bound layout can turn the
        // key's codes into text; they must be set before setLockKey pushes the key to the view.
        lockKey.setStatusStr(getResources().getStringArray(R.array.key_status));
        lockKey.setKeyTypeStr(getResources().getStringArray(R.array.key_type));
        binding.setLockKey(lockKey);
    }

    /**
     * 绑定锁状态显示
     */
    private void bindLockState() {
        //重置ui显示
        binding.addIcon.setEnabled(false);
        // The Bluetooth icon animates only when the key is valid; addIcon, disabled just above, is
        // enabled briefly after an unlock succeeds.
        playUnlockAnimation();
        // Auto-lock is enabled only for users of type NORMAL.
        binding.setAutoLockEnabled(lockKey.getUserType() == EnumCollection.UserType.NORMAL.ordinal());
        // Password entry needs both a lock device type and a key type that supports passwords.
        boolean passwordEnabled = LockBindHelper.isLockDeviceType(device.getDeviceType())
                && LockTypeUtil.supportsPassword(lockKey.getType());
        binding.setPasswordEnabled(passwordEnabled);

        // Only device type 90 turns on the fingerprint option.
        if (device.getDeviceType() == 90) {
            binding.setFingerprintEnabled(Boolean.TRUE);
        } else {
            binding.setFingerprintEnabled(Boolean.FALSE);
        }
        // Must run before the remote flag is set, since it fills supportTempKey from the device's
        // extra parameters; remote access then needs that flag and an ADMIN key.
        parseExtParam();
        //只有管理员
        binding.setRemoteEnabled(supportTempKey && lockKey.getUserType() == EnumCollection.UserType.ADMIN.ordinal());

    }

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(source -> {

            //点击锁按钮，判断相应条件，尝试开锁
            openLock();
        });
        // The four key-list rows open the same route with the same key and differ only in the
        // lock_type ordinal: the remote row passes FINGERPRINT, the info row PASSWORD, the
        // auto-lock row ICCARD and the fingerprint row ELECTRONICKEY.
        binding.remoteRow.setOnClickListener(source -> {
            ARouter.getInstance().build("/lock/deviceKeyList")
                    .withParcelable("extra_lock_key", lockKey)
                    .withInt("lock_type", EnumCollection.DeviceKeyType.FINGERPRINT.ordinal())
                    .navigation();
        });
        binding.infoRow.setOnClickListener(source -> {
            ARouter.getInstance().build("/lock/deviceKeyList")
                    .withParcelable("extra_lock_key", lockKey)
                    .withInt("lock_type", EnumCollection.DeviceKeyType.PASSWORD.ordinal())
                    .navigation();
        });
        binding.autoLockRow.setOnClickListener(source -> {
            ARouter.getInstance().build("/lock/deviceKeyList")
                    .withParcelable("extra_lock_key", lockKey)
                    .withInt("lock_type", EnumCollection.DeviceKeyType.ICCARD.ordinal())
                    .navigation();
        });
        binding.fingerprintRow.setOnClickListener(source -> {
            ARouter.getInstance().build("/lock/deviceKeyList")
                    .withParcelable("extra_lock_key", lockKey)
                    .withInt("lock_type", EnumCollection.DeviceKeyType.ELECTRONICKEY.ordinal())
                    .navigation();
        });
        // 点击历史操作
        binding.historyRow.setOnClickListener(source -> {

            // The record screen is filtered by this lock, with the key's id converted to a long.
            ARouter.getInstance().build("/lock/operationRecord")
                    .withString("record_type", "by_lock")
                    .withLong("lock_id", Long.valueOf(lockKey.getId())).navigation();
        });
        // 点击设置
        binding.sharingRow.setOnClickListener(v -> {
            // The sharing row and the delete row open the same settings screen with the same
            // device id and key.
            Intent intent = new Intent(getContext(), LockSettingActivity.class);
            intent.putExtra("extra_lock_deviceid", device.getDeviceId());
            intent.putExtra("lock_key", lockKey);
            startActivity(intent);
        });


        binding.deleteRow.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), LockSettingActivity.class);
            intent.putExtra("extra_lock_deviceid", device.getDeviceId());
            intent.putExtra("lock_key", lockKey);
            startActivity(intent);
        });

        //调用临时密码
        RxView.clicks(binding.footerRow).throttleFirst(3, TimeUnit.SECONDS)
                .doOnNext(unit -> {
                    // throttleFirst drops further taps for three seconds after the first, so a
                    // double tap opens one screen; the locker_settings extra picks
                    // temporary-password creation.
                    Intent intent = new Intent(getActivity(), SettingTempPasswordActivity.class);
                    intent.putExtra("locker_settings", "locker_temp_password_create");
                    intent.putExtra("device", getDevice());
                    startActivity(intent);
                }).subscribe();

        //反劫持密码
        RxView.clicks(binding.passwordRow).throttleFirst(3, TimeUnit.SECONDS)
                .doOnNext(unit -> {
                    // Same screen and throttle as the temporary-password row, with the
                    // anti-hijacking mode instead.
                    Intent intent = new Intent(getActivity(), SettingTempPasswordActivity.class);
                    intent.putExtra("locker_settings", "locker_anti_hijacking_create");
                    intent.putExtra("device", getDevice());
                    startActivity(intent);
                }).subscribe();
    }


    /**
     * 锁的按钮点击监听
     */
    private void openLock() {
        // The checks run in a fixed order and each failure returns at once: location services
        // first, then Bluetooth support, permissions, Bluetooth on, key validity and industry
        // cylinders; only when all pass is the loading overlay shown.
        if (needsLocationPermission()) {
            showGpsDialog();
            return;
        }
        if (!CloudLockManager.getInstance(getContext().getApplicationContext()).isBleSupported()) {
            showToast(getString(R.string.lock_tip_ble_not_support));
            return;
        }
        if (!CloudLockManager.getInstance(getContext().getApplicationContext()).hasBlePermissions()) {
            // Requests location and Bluetooth permissions together; the launcher's callback reruns
            // openLock when every one is granted.
            permissionLauncher.launch(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
            });
            return;
        }
        //如果蓝牙不可用，请求开启蓝牙
        if (!CloudLockManager.getInstance(getContext().getApplicationContext()).isBleEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The system prompt to turn Bluetooth on; on RESULT_OK the callback calls openLock
            // again.
            bleEnableLauncher.launch(enableBtIntent);
            return;
        }

        //不是管理员且不在有效期内
        if (lockKey.getUserType() != EnumCollection.UserType.ADMIN.ordinal() && !lockKey.isKeyValid()) {
            showToast(getString(R.string.lock_open_lock_invaild_tips));
            return;
        }

        //判断是否是工业锁，若是并且绑定锁芯数量为0个，则提示用户绑定锁芯
        if (LockTypeUtil.isIndustryManageLock(lockKey.getType())) {
            // Only admins of an industry lock with a null or empty cylinder list are stopped here;
            // non-admins go on, and a missing cylinder then comes back as error 2005.
            if (lockKey.getUserType() == EnumCollection.UserType.ADMIN.ordinal()) {
                if (lockKey.getInnerList() == null || lockKey.getInnerList().size() == 0) {
                    ConfirmDialog.createNotCancelable(getContext(), null,
                            getString(R.string.no_cylinder), getString(R.string.string_sure), view -> {
                            }).show();
                    return;
                }
            }
        }
        // Makes the page dialog non-cancelable until onSuccess or onFinished hides the overlay.
        showLoadingDialog();
        lockViewModel.openLock(false, new LockViewModel.OpenCallback() {


            // Command 1001 failing with -102 or 257 counts as a link error and leads to the
            // restart-Bluetooth prompt.
            private boolean isLinkError(RxUnilinkManager.BleOperateExection bleException) {
                return bleException != null
                        && bleException.getCmdType() == 1001
                        && (bleException.getErrorCode() == -102 || bleException.getErrorCode() == 257);
            }

            // Returns true once it has shown a message for a known code (2008, 2004 to 2007 or
            // 19); false, including for a null exception, lets onError go on to the network
            // checks.
            private boolean handleUnlockError(RxUnilinkManager.BleOperateExection bleException) {
                if (bleException == null) {
                    return false;
                }
                if (bleException.getErrorCode() == 2008) {
                    // Code 2008 shows the exception's own message, not an app string.
                    showToast(bleException.getMessage());
                    return true;
                } else if (bleException.getErrorCode() == 2004) {
                    showToast(getString(R.string.lock_tip_ble_unlock_failed));
                    return true;
                } else if (bleException.getErrorCode() == 2005) {
                    // For code 2005 an admin is asked to bind a cylinder first, while other users
                    // get a different message.
                    if (lockKey.getUserType() == EnumCollection.UserType.ADMIN.ordinal()) {
                        showToast(getString(R.string.tip_error_please_bind_the_lock_cylinder_first));
                    } else {
                        showToast(getString(R.string.tip_error_check_industry_lock_failed_no_bind));
                    }
                    return true;
                } else if (bleException.getErrorCode() == 2006) {
                    showToast(getString(R.string.tip_error_check_industry_lock_failed_other_bind));
                    return true;
                } else if (bleException.getErrorCode() == 2007) {
                    showToast(getString(R.string.tip_error_check_industry_lock_failed_no_auth));
                    return true;
                } else if (bleException.getErrorCode() == 19) {
                    showCylinderResetDialog();
                    return true;
                }
                return false;
            }

            // Any other throwable becomes null, which is why every predicate below checks for null
            // first.
            private RxUnilinkManager.BleOperateExection toBleException(Throwable e) {
                if (e instanceof RxUnilinkManager.BleOperateExection) {
                    return (RxUnilinkManager.BleOperateExection) e;
                }
                return null;
            }

            // Command 1020 failing with 15 or 16 leads to the lock-update prompt.
            private boolean isKeyCheckError(RxUnilinkManager.BleOperateExection bleException) {
                return bleException != null
                        && bleException.getCmdType() == 1020
                        && (bleException.getErrorCode() == 15 || bleException.getErrorCode() == 16);
            }

            // Command 1000 failing with -101 shows the lock-not-found toast.
            private boolean isNotFoundError(RxUnilinkManager.BleOperateExection bleException) {
                return bleException != null
                        && bleException.getCmdType() == 1000
                        && bleException.getErrorCode() == -101;
            }

            // Command 1000 failing with 2002 leads to the restart-Bluetooth prompt.
            private boolean isBleTimeoutError(RxUnilinkManager.BleOperateExection bleException) {
                return bleException != null
                        && bleException.getCmdType() == 1000
                        && bleException.getErrorCode() == 2002;
            }

            private void showCylinderResetDialog() {
                // On confirm, the lock's cylinder status is queried and the result message is
                // shown either way; only on success is the view model's industryLockMsg removed
                // from its key's cylinder list.
                ConfirmDialog.create(getContext(), null,
                        getString(R.string.tip_error_dialog_lock_cylinder_reseted),
                        getString(R.string.lock_delete),
                        view -> lockViewModel.queryLockInnerStatus().observeOn(AndroidSchedulers.mainThread()).
                                subscribe(result -> {
                                    showToast(result.getMsg());
                                    if (result.isSuccess()) {
                                        if (lockViewModel.industryLockMsg != null) {
                                            lockViewModel.getLockKey().getInnerList().remove(
                                                    lockViewModel.industryLockMsg);
                                        }
                                    }
                                }, new NetworkErrorHandler())).show();
            }

            @Override
            public void onElectricChanged(int electric) {
                // The new battery level is stored on the key, and the strings are bound again to
                // refresh the display.
                Logger.log("@@@@@@@" + "OpenLock onUpdateElec " + electric);
                lockKey.setElectric(electric);
                bindLockStrings();
            }

            @Override
            public void onFinished() {
                // dismissLoadingDialog nulls the helper, so reaching both this and onSuccess hides
                // the overlay only once.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The first matching branch wins. For example, command 1000 with 2001 shows the
                // reset dialog, and command 1000 with 2002 shows the restart-Bluetooth prompt.
                // Exceptions that are not BLE errors skip every BLE branch and reach the timeout
                // and connection checks.
                Logger.log("@@@@@@@" + "OpenLock error" + e.toString());
                RxUnilinkManager.BleOperateExection bleException = toBleException(e);
                if (bleException != null && bleException.getCmdType() == 1000 && bleException.getErrorCode() == 2001) {
                    showResetDialog();
                } else if (isBleTimeoutError(bleException) || isLinkError(bleException)) {
                    showRestartBleDialog();
                } else if (isKeyCheckError(bleException)) {
                    showLockUpdateDialog();
                } else if (isNotFoundError(bleException)) {
                    showToast(getString(R.string.lock_tip_ble_not_finded));
                } else if (bleException != null && bleException.getErrorCode() == 2003) {
                    showToast(bleException.getMessage());
                }else if (handleUnlockError(bleException)){
                }
                else if (e instanceof SocketTimeoutException) {
                    // Reached only when handleUnlockError returned false, which includes every
                    // exception that is not a BLE error.
                    showToast(getString(R.string.base_connect_over_time));
                }
                else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    showToast(getString(R.string.base_network_connect_fail));
                }
                else {
                    // Anything not matched above gets the generic unlock-failed toast.
                    showToast(getString(R.string.lock_tip_ble_unlock_failed));
                }
            }

            @Override
            public void onSuccess() {
                // The overlay is hidden before the success feedback so the dialog can be cancelled
                // again.
                dismissLoadingDialog();
                Logger.log("@@@@@@@" + "OpenLock onSuccess");
                onUnlockSuccess();
            }
        });
    }


    private void showToast(String showToast) {
        Toast.makeText(getContext(), showToast, Toast.LENGTH_SHORT).show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Cancelability is restored and the helper dropped, so the next showLoadingDialog
            // creates a fresh one.
            getDialog().setCancelable(true);
            loadingDialog.hide();
            loadingDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Reuses the current helper when one exists, so repeated calls show the same overlay.
        if (loadingDialog == null) {
            loadingDialog = new LoadingHelper(getContext());
        }

        CommonUtils.hideKeyboard(getContext(), binding.getRoot());
        //对话框显示期间，不允许取消，防止重复锁操作
        getDialog().setCancelable(false);
        // The overlay is attached to the page dialog's decor view, so it covers the whole dialog.
        loadingDialog.show((ViewGroup) getDialog().getWindow().getDecorView());

    }

    /**
     * 显示门锁已重置的dialog
     */
    private void showResetDialog() {
        // The dialog cannot be dismissed by tapping outside it, and its button does nothing beyond
        // closing it.
        ConfirmDialog.createNotCancelable(getContext(), null, getString(R.string.lock_detail_dialog_msg_reset), getString(R.string.string_sure), view -> {
        }).show();
        // The local data for this lock's MAC is cleared as soon as the dialog appears, without
        // waiting for the user.
        LockUtils.clearLockData(lockKey.getMac());
    }

    /**
     * 重启蓝牙
     */
    private void showRestartBleDialog() {
        ConfirmDialog.create(getContext(), null, getString(R.string.restart_ble), getString(R.string.string_sure), view -> {
                    // Bluetooth is restarted only if the user confirms.
                    CloudLockManager.getInstance(getContext().getApplicationContext()).restartBle();

                }
        ).show();

    }

    /**
     * 蓝牙开锁成功
     */
    private void onUnlockSuccess() {
        binding.addIcon.setEnabled(true);
        // addIcon stays enabled for 2000 ms after an unlock and then turns off again.
        binding.addIcon.postDelayed(() -> binding.addIcon.setEnabled(false), 2000);
        showToast(getString(R.string.lock_tip_ble_unlock_success));

    }

    /**
     * 是否需要开启定位权限
     */
    private boolean needsLocationPermission() {
        // True only when the ROM is restricted, location services are off and the API level is at
        // least 23 (M); on any other device this check is skipped.
        return RomUtils.isRestrictedRom() && !CommonUtils.isLocationEnabled(getContext()) && Build
                .VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


        private void showGpsDialog() {
            ConfirmDialog.create(getContext(), null, getString(R.string.lock_gps_open_tips), getString(R.string.string_sure),
                    view -> {
                        // Confirming opens the system location settings screen.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    }
            ).show();


        }
    /**
     * 显示提示dialog
     */
    private void showLockUpdateDialog() {
        // On confirm, the Bluetooth session for this lock's MAC is closed.
        ConfirmDialog.create(getContext(), null,
                getString(R.string.lock_update_dialog_tip3), getString(R.string.string_sure),
                view ->
                        CloudLockManager.getInstance(getContext().getApplicationContext()).closeSession(lockKey.getMac())
        ).show();
    }

    /**
     * 显示跳转到设置界面的dialog
     */
    private void showAppSettingsDialog() {
        ConfirmDialog.create(getContext(), null, getString(R.string.lock_location_need_tips), getString(R.string.string_sure), view -> {
            // The package URI opens this app's own details page in system settings, where
            // permissions can be granted by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getContext().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }).show();

    }

    /**
     * 钥匙有效时播放蓝牙动画
     */
    private void playUnlockAnimation() {
        if (lockKey.isKeyValid()) {
            //蓝牙动画
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.moreIcon.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 初始化viewmodel
     */
    private void initViewModel() {
        // Scoping the provider to this fragment ties the view model to this page and keeps it
        // across configuration changes.
        lockViewModel = new ViewModelProvider(this).get(LockViewModel.class);
        lockViewModel.setLockKey(lockKey);

    }

    private void parseExtParam() {
        // A null or empty parameter string leaves supportTempKey at its current value, false
        // unless set before.
        if (TextUtils.isEmpty(getDevice().getExtParam())) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(getDevice().getExtParam());
            // When the key is absent the flag is left unchanged; malformed JSON or a value that is
            // not a boolean is logged and ignored.
            if (jsonObject.has("supportTemporaryKey")) {
                this.supportTempKey = jsonObject.getBoolean("supportTemporaryKey");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
