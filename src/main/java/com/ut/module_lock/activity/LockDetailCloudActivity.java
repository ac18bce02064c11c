/*
 * Shows the details of one cloud-connected lock key and opens the lock over Bluetooth. onCreate
 * reads the key, device id, favourite flag and region from the launching intent, seeds the
 * LockDetailViewModel, binds the views, subscribes to the view model's LiveData and registers a
 * Bluetooth state receiver. An open attempt goes through openLock, which acts on a status code
 * from the view model: it may ask for location permission (request 10001), ask to enable Bluetooth
 * (request 10002) or start loading. The answers come back through onRequestPermissionsResult and
 * onActivityResult, which call openLock again when the user agrees. Open results, battery changes,
 * key updates and firmware prompts arrive as LiveData and appear as toasts or as the one dialog
 * held in the dialog field.
 */
package com.ut.module_lock.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ut.commoncomponent.TipUtil;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.activity2.SingleDialog;
import com.ut.module_lock.databinding.AbstractCloudLockDetailBinding;
import com.ut.module_lock.viewmodel.LockDetailViewModel;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.utils.helper.RomUtils;
import com.ut.module_lock.utils.helper.StatusBarUtils;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.common.ui.view.IosDialog;
import com.ut.smarthome.v3.common.util.AppLog;
import com.ut.unilink.CloudLockManager;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered with ARouter under this path, so other modules open the screen by path and pass the
 * key in extras.
 */
@Route(path = "/lock/detail_cloud")
public class LockDetailCloudActivity extends BaseActivity {
    private AbstractCloudLockDetailBinding binding;
    /**
     * Set when the user taps open. The loading observer shows the spinner only while it is set,
     * and the tip observer clears it with compareAndSet, so each tap shows at most one tip.
     */
    private AtomicBoolean mOpenLockShowTip = new AtomicBoolean(false);
    private boolean mInitialized = false;
    private LockDetailViewModel mViewModel;
    /**
     * Becomes false when the key is invalid, a permission is refused, location is declined or
     * Bluetooth enabling is refused. It becomes true again when an updated key is valid.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Kept so that onPause can dismiss the location-permission dialog when the screen leaves the
     * foreground.
     */
    private CustomAlertDialog permissionDeniedDialog = null;
    /**
     * Holds the current result or firmware dialog. Each observer dismisses it before showing a new
     * one, so only one such dialog is open at a time.
     */
    private SingleDialog dialog = null;
    private String regionName = "";
    /**
     * Comes from the intent and defaults to 0. It is copied into the view model, whose deviceId is
     * then used for favourite requests.
     */
    private long deviceId = 0L;

    /**
     * Set as the binding's cloudListener in onCreate, so the layout calls these methods on clicks.
     */
    public class ClickHandler {
        public void onBackClick(View view) {
            onBackPressed();
        }

        //开锁
        public void onOpenLockClick(View view) {
            // The flag is set before openLock so that this manual attempt shows the spinner and
            // its tip. setAutoOpen(false) tells the view model that the attempt was not automatic.
            mOpenLockShowTip.set(true);
            mViewModel.setAutoOpen(false);
            openLock();
        }

        public void onUnbindClick(View view) {
            // The unbind request is sent only when the user confirms in this dialog. Cancel does
            // nothing.
            new IosDialog(LockDetailCloudActivity.this, null, getString(R.string.string_third_lock_unbind_tip), getString(R.string.confirm), getString(R.string.cancel), confirm -> {
                mViewModel.unbindLock().subscribe(data -> {
                    if (data.isSuccess()) {
                        TipUtil.showToast(getApplicationContext(), getString(R.string.string_third_lock_unbind_success));
                        // On success, EventBus subscribers listening for this key string are told
                        // that the lock list changed, and then the screen closes.
                        EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                        finish();
                    } else {
                        // On failure the server message is shown and the screen stays open.
                        TipUtil.showToast(getApplicationContext(), data.msg);
                    }

                }, new NetworkErrorHandler());
            }, null).show();
        }
    }

    /**
     * Holds the favourite state at launch. toggleFavorite posts a change event only when the new
     * state differs from it. For example, if the lock was favourited at launch, un-favouriting
     * posts the event, and favouriting it again posts nothing.
     */
    private boolean wasFavorited = false;

    //蓝牙状态广播
    BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only when Bluetooth reports off while a restart requested from the result-3
            // dialog is pending. Other state changes are ignored.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED) && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF && restartPending) {
                // 可以开始重启
                binding.regionText.postDelayed(() -> {
                    dismissLoading();
                    // Uses the same request code as openLock, so onActivityResult retries opening
                    // when Bluetooth comes back and clears restartPending.
                    CloudLockManager.getInstance(context.getApplicationContext()).requestEnableBle(LockDetailCloudActivity.this, 10002);

                }, 1000);

            }
        }
    };

    /**
     * 注册广播
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Registered in onCreate and unregistered in onDestroy. unregisterReceiver throws if the
        // receiver was never registered, so the two calls must stay paired.
        registerReceiver(bluetoothStateReceiver, filter);
    }

    /**
     * 开锁
     */
    private void openLock() {
        // Depends on mLockKey being set. dateText is visible only when the battery level is 20 or
        // less: 20 shows it, 21 hides it.
        binding.dateText.setVisibility(mLockKey.getElectric() <= 20 ? View.VISIBLE : View.GONE);
        // On these ROMs, location services must be on before opening. If they are off,
        // checkLocationEnabled shows a dialog and this attempt stops.
        if ((RomUtils.isFlyme() || RomUtils.isOppo() || RomUtils.isOnePlus() || RomUtils.isVivo()) && !checkLocationEnabled()) {
            return;
        }

        int result = mViewModel.checkOpenLock();
        LogUtils.logTagged(LockDetailViewModel.TAG, "toOpenLock");
        // -100 reports a deleted key, -3 shows the invalid-key tip, -2 asks for location
        // permission (10001), 0 starts loading, 10 asks to enable Bluetooth (10002) and -1 reports
        // that BLE is unsupported. Any other code does nothing here.
        switch (result) {
            case -100:
                showKeyDeletedTip();
                break;
            case -3:
                TipUtil.showTip(this, getString(com.ut.module_lock.R.string.lock_open_lock_invaild_tips));
                break;
            case -2:
                CloudLockManager.getInstance(getApplicationContext()).requestLocationPermission(this, 10001);
                break;
            case 0:
                // Posting true makes the loading observer show the spinner, but only while
                // mOpenLockShowTip is set.
                mViewModel.getLoadingState().postValue(true);
                break;
            case 10:
                CloudLockManager.getInstance(getApplicationContext()).requestEnableBle(this, 10002);
                break;
            case -1:
                showToast(getString(R.string.lock_tip_ble_not_support));
                break;
            default:
                break;
        }
    }

    /**
     * 判断方便检测定位是否开启
     */
    private boolean checkLocationEnabled() {
        boolean locationEnabled = CommonUtils.isLocationEnabled(this);
        if (!locationEnabled) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
            customAlertDialog.setConfirmText(getString(R.string.lock_gps_open_tips));
            // Confirm only marks the screen disabled. Cancel opens the system location settings
            // with request code 0, which onActivityResult does not handle.
            customAlertDialog.setConfirmListener(view -> enabled.set(false));
            customAlertDialog.setCancelListener(v -> {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
            });
            customAlertDialog.show();
            return false;
        }
        return true;
    }

    /**
     * 注销广播
     */
    private void unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothStateReceiver);
    }

    /**
     * 收藏
     */
    private void toggleFavorite() {
        // Sends the inverted flag. The local state is flipped only after the server reports
        // success.
        mViewModel.setFavorite(mViewModel.deviceId.get(), !mViewModel.isFavorite.get()).subscribe(data -> {
            if (data.isSuccess()) {
                // The message is chosen from the state before the flip. If the lock was not a
                // favourite, the "set favourite" text is shown.
                TipUtil.showToast(this, !mViewModel.isFavorite.get() ? getString(R.string.string_had_sat_favorite) : getString(R.string.string_had_cancle_favorite));
                mViewModel.isFavorite.set(!mViewModel.isFavorite.get());

                if (wasFavorited != mViewModel.isFavorite.get()) {
                    EventBus.getDefault().post(new EventBusMessage("third_lock_cange", null));
                }
            } else {
                // On failure, the check box is set back to the stored state, undoing the visual
                // change made by the tap.
                binding.favoriteCheck.setChecked(mViewModel.isFavorite.get());
                TipUtil.showToast(this, data.msg);
            }
        }, new NetworkErrorHandler() {
            @Override
            public void accept(Throwable throwable) {
                // Keeps the base error handling, then restores the check box the same way as the
                // failure branch.
                super.accept(throwable);
                binding.favoriteCheck.setChecked(mViewModel.isFavorite.get());
            }
        });
    }

    private void applyStatusBarPadding() {
        // The status bar is made transparent in onCreate, so the root gets top padding equal to
        // the status bar height. The other paddings are kept.
        View parent = findViewById(R.id.parent);
        parent.setPadding(parent.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(this), parent.getPaddingRight(), parent.getPaddingBottom());
    }

    /**
     * Comes from the intent, then is replaced by database updates. Many methods dereference it
     * without a check, so the launching intent must supply it.
     */
    private LockKey mLockKey = null;

    /**
     * 显示设备信息
     */
    private Observer<LockKey> mLockKeyObserver = keyInfo -> {
        // A null from the observed source means the key record is gone. The existing key is then
        // marked HAS_DELETE, so the screen shows it as invalid instead of losing it.
        if (keyInfo != null) {
            mLockKey = keyInfo;
        } else {
            mLockKey.setKeyStatus(EnumCollection.KeyStatus.HAS_DELETE.ordinal());
        }

        refreshLockKeyInfo();
        bindDetailViews();

        if (!EnumCollection.KeyStatus.isKeyValid(mLockKey.getKeyStatus())) {
            enabled.set(false);
        } else {
            enabled.set(true);
            if (!mInitialized) {
                LogUtils.logTagged(LockDetailViewModel.TAG, "toOpenLock 11");
            }
        }
    };

    private void refreshLockKeyInfo() {
        if (mLockKey == null) {
            return;
        }
        // Builds the status, type and electricity texts from resource arrays before binding, so
        // the labels follow the current resources.
        mLockKey.setStatusStr(getResources().getStringArray(R.array.key_status));
        mLockKey.setLockTypeStr(getResources().getStringArray(R.array.lock_type));
        mLockKey.setKeyTypeStr(getResources().getStringArray(R.array.key_type));
        mLockKey.setElectricityStr();
        // titleText is shown only for an invalid key.
        if (!mLockKey.isKeyValid()) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        binding.setKey(mLockKey);
        // Hands the refreshed key back to the view model so later open checks use it.
        mViewModel.setLockKey(mLockKey);
        AppLog.e("====== status:" + mLockKey.getKeyStatus() + "  statstrc:" + mLockKey.getStatusStr());
    }

    private void bindDetailViews() {
        binding.regionText.setText(regionName);
        // 文字添加下划线
        binding.actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.actionText.getPaint().setAntiAlias(true);
        // The background and the icon visibility follow key validity. This runs in onCreate and
        // again on every key update.
        binding.contentLayout.setBackgroundResource(mLockKey.isKeyValid() ? R.drawable.bg_detail : R.drawable.bg_detail_invalid);
        binding.iconView.setVisibility(mLockKey.isKeyValid() ? View.VISIBLE : View.GONE);
        // The check box is synced from the view model before the listener is set.
        // setOnClickListener replaces the previous listener, so repeated calls do not stack
        // handlers.
        binding.favoriteCheck.setChecked(mViewModel.isFavorite.get());
        //收藏
        binding.favoriteCheck.setOnClickListener(view -> {
            toggleFavorite();
        });
        // A tap on lockIcon hides its whole parent container.
        binding.lockIcon.setOnClickListener(view -> {
            ((ViewGroup) binding.lockIcon.getParent()).setVisibility(View.GONE);
        });
    }

    private void observeViewModel() {

        //实时监听蓝牙是否开启
        mViewModel.getBleState().observe(this, isEnable -> {
            // A null value is ignored. Otherwise, the Bluetooth status view and the icon follow
            // the adapter state.
            if (isEnable == null) {
                return;
            }
            binding.bluetoothStatus.setBleEnabled(isEnable);
            binding.iconView.setEnabled(isEnable);
        });

        //开锁提示
        mViewModel.getShowTip().observe(this, tip -> {
            LogUtils.logMessage("open lock show tip:" + tip);
            if (mOpenLockShowTip.compareAndSet(true, false)) {
                TipUtil.showToast(this, tip);
            }
        });

        mViewModel.getOpenLockResult().observe(this, result -> {
            // Does nothing unless isActivityAlive reports this activity alive, so no dialog is
            // shown on a closing screen.
            if (!isActivityAlive(this)) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result == 1) {
                // On success the tip flag is cleared, so a later tip from the same attempt shows
                // no second toast.
                mOpenLockShowTip.set(false);
                TipUtil.showToast(this, getString(R.string.lock_tip_ble_unlock_success));
            } else if (result == 2) {
                //结果码2：需到设置里面重置
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
                customAlertDialog.setConfirmText(getString(R.string.lock_detail_dialog_msg_reset));
                customAlertDialog.hideExtraViews();
                dialog = customAlertDialog;
                customAlertDialog.show();
            } else if (result == 3) {
                //结果码3：连接出错建议重启蓝牙
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
                customAlertDialog.setConfirmText(getString(R.string.lock_connect_timeout_error_tip));
                customAlertDialog.setMessage(getString(R.string.restart_ble));
                customAlertDialog.setCancelListener(v -> {
                    // Cancel, labelled as the restart action, flags a restart, stops scanning and
                    // turns Bluetooth off. The receiver then starts a new scan once Bluetooth reports off.
                    restartPending = true;
                    //重启蓝牙
                    showLoading();
                    CloudLockManager.getInstance(LockDetailCloudActivity.this).stopScan();
                    BluetoothAdapter.getDefaultAdapter().disable();
                });
                customAlertDialog.hideExtraViews();
                dialog = customAlertDialog;
                customAlertDialog.show();
            }
        });
        // observeForever keeps key updates flowing outside the lifecycle. It must be removed in
        // onDestroy with the same MAC, and it needs mLockKey already set from the intent.
        mViewModel.getLockKey(mLockKey.getMac()).observeForever(mLockKeyObserver);

        // 为true时显示
        mViewModel.getLoadingState().observe(this, show -> {
            // The spinner is shown only for user-started attempts, but hiding always happens.
            if (show) {
                if (mOpenLockShowTip.get()) {
                    showLoading();
                }
            } else {
                dismissLoading();
            }
        });

        //电量变化
        mViewModel.getElectricity().observe(this, electricity -> {
            // A battery reading is written into the key and the derived texts are rebuilt.
            mLockKey.setElectric(electricity);
            refreshLockKeyInfo();
        });

        // Only true values act. false and the liveness check both return early.
        mViewModel.needUpdate.observe(this, needUpdate -> {
            if (!needUpdate) {
                return;
            }
            if (!isActivityAlive(LockDetailCloudActivity.this)) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            int firmwareUpdateDialogTip = R.string.lock_update_dialog_tip2;
            int firmwareUpdateDialogMessage = R.string.mine_version_update_comfirm;

            // Normal users get a different tip and message, and their update button does nothing.
            // Other users are sent to the update screen with the key.
            if (mLockKey.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                firmwareUpdateDialogTip = R.string.lock_update_dialog_tip3;
                firmwareUpdateDialogMessage = R.string.confirm;
            }

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(LockDetailCloudActivity.this, false);
            customAlertDialog.setCancelText(getString(R.string.lock_update));
            customAlertDialog.setConfirmText(getString(firmwareUpdateDialogTip));
            customAlertDialog.setMessage(getString(firmwareUpdateDialogMessage));
            customAlertDialog.setCancelListener(view -> {
                if (mLockKey.getUserType() != EnumCollection.UserType.NORMAL.ordinal()) {
                    ARouter.getInstance().build("/lock/update")
                            .withParcelable("extra_lock_key", mLockKey)
                            .navigation();
                }
            });
            // Confirm closes the CloudLockManager session for this lock's MAC.
            customAlertDialog.setConfirmListener(view -> {
                if (mLockKey != null) {
                    CloudLockManager.getInstance(getApplicationContext()).closeSession(mLockKey.getMac());
                }
            });
            dialog = customAlertDialog;
            customAlertDialog.show();
        });
    }

    //密钥已经被删除了
    private void showKeyDeletedTip() {
        TipUtil.showTip(this, getString(R.string.lock_key_had_deleted_tips));
    }

    /**
     * Picks the icon by level: below 20 is empty, 20 to 39 is orange and 40 or more is full. For
     * example, 19 gives empty, 20 gives orange and 40 gives full.
     */
    public static void setElectricityDrawable(TextView textView, int electricity) {
        LogUtils.logMessage("electricity:" + electricity);
        Drawable drawable = textView.getResources().getDrawable(R.mipmap.icon_electricity_full);
        if (electricity < 20) {
            drawable = textView.getResources().getDrawable(R.mipmap.icon_electricity_empty);
        } else if (electricity < 40) {
            drawable = textView.getResources().getDrawable(R.mipmap.icon_electricity_orange);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Replaces only the left drawable and keeps the top, right and bottom ones.
        // setCompoundDrawables uses the bounds as given.
        textView.setCompoundDrawables(drawable, textView.getCompoundDrawables()[1],
                textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled. RESULT_OK retries opening, and any other
        // result marks the screen disabled.
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                openLock();
                LogUtils.logTagged(LockDetailViewModel.TAG, "toOpenLock 2");
            } else {
                enabled.set(false);
            }
            // The restart flag is cleared after any answer, so later Bluetooth-off events are
            // ignored.
            if (restartPending) {
                restartPending = false;
            }
        }
    }

    /**
     * Set by the restart button of the result-3 dialog. The Bluetooth receiver acts only while it
     * is true.
     */
    private boolean restartPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_detail_cloud);

        // The key extra is required, because bindDetailViews and observeViewModel both dereference
        // it.
        mLockKey = getIntent().getParcelableExtra("extra_lock_key");
        deviceId = getIntent().getLongExtra("extra_lock_deviceid", 0);
        // An int value of 1 means favourited, and the default 0 means not favourited.
        int isFav = getIntent().getIntExtra("extra_lock_sh_isfavorited", 0);
        getIntent().getBooleanExtra("extra_lock_key_is_ower", false);
        wasFavorited = isFav == 1;
        regionName = getIntent().getStringExtra("extra_lock_region_name");
        // The view model is scoped to this activity, so it survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(LockDetailViewModel.class);
        mViewModel.isFavorite.set(isFav == 1);
        mViewModel.deviceId.set(deviceId);
        applyStatusBarPadding();
        // Views are bound before the observers, because later key updates call bindDetailViews
        // again with fresh data.
        bindDetailViews();
        observeViewModel();
        binding.setCloudListener(new ClickHandler());
        registerBluetoothReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observeForever observer from the same MAC's LiveData. Otherwise it would
        // outlive the activity.
        mViewModel.getLockKey(mLockKey.getMac()).removeObserver(mLockKeyObserver);
        LogUtils.logMessage("mLockKeyObserver destroy");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        unregisterBluetoothReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the view model that the screen is in the background. onResume sets it back to
        // false.
        mViewModel.inBackground.setValue(true);
        if (permissionDeniedDialog != null && permissionDeniedDialog.isShowing()) {
            permissionDeniedDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        LogUtils.logTagged(LockDetailViewModel.TAG, "onRequestPermissionsResult 1");
        switch (requestCode) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // does nothing. Any single denial shows the settings dialog and stops.
            case 10001: {
                if (grantResults.length > 0) {
                    // Checking whether user granted the permission or not.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, false);
                            customAlertDialog.setConfirmText(getString(R.string.lock_location_need_tips));
                            customAlertDialog.setConfirmListener(view -> enabled.set(false));
                            customAlertDialog.setCancelListener(v -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens this app's system details page so that the user can grant
                                // the permission there.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            });
                            permissionDeniedDialog = customAlertDialog;
                            customAlertDialog.show();
                            enabled.set(false);
                            LogUtils.logTagged(LockDetailViewModel.TAG, "onRequestPermissionsResult 2");
                            return;
                        }
                    }
                    // Runs only when every permission was granted, and retries the open.
                    openLock();
                    LogUtils.logTagged(LockDetailViewModel.TAG, "toOpenLock 3");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.inBackground.setValue(false);
    }

}
