/*
 * Shows the device keys stored on one lock, keeps that list current and shows the lock's
 * connection state in the title button. onCreate reads the lock key and lock type from the intent
 * and binds ClickHandler to the layout. It then attaches the view model observers before asking
 * for the first load, so no emission is missed. Key lists reach refreshKeyList directly until a
 * non-empty list has been shown, and afterwards through refreshHandler, which merges bursts into
 * one redraw. Two broadcast receivers reload server keys and react to Bluetooth turning off;
 * onPause and onResume toggle the view model's cloudManager cancelled flag around the lock
 * connection.
 */
package com.ut.module_lock.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.util.NetworkUtils;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.DeviceKeyListBinding;
import com.ut.module_lock.utils.LockUtils;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.utils.helper.StatusBarUtils;
import com.ut.module_lock.viewmodel.DeviceKeyQueryViewModel;
import com.ut.module_lock.widget.BaseListAdapter;
import com.ut.module_lock.widget.ItemClickDebounceListener;
import com.ut.module_lock.widget.ViewHolder;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.util.Logger;

import java.util.List;

@Route(path = "/lock/deviceKeyList")
public class DeviceKeyListActivity2 extends BaseActivity {

    /**
     * Lock key from the "extra_lock_key" parcelable; every load, navigation and lock-state check
     * reads its type, MAC or user type, so the screen needs it present.
     */
    private LockKey lockKey;
    private DeviceKeyQueryViewModel viewModel;
    /**
     * Set only when the user closes the connection-timeout dialog; bluetoothReceiver acts on
     * Bluetooth turning off only while this is true.
     */
    private boolean waitingBluetoothEnable;
    /**
     * Stays true until a non-empty key list has been shown; while true, lists are drawn at once
     * instead of through the delayed handler.
     */
    private boolean firstLoad = true;
    private BaseListAdapter<DeviceKey> keyAdapter;
    private DeviceKeyListBinding binding;
    /**
     * Main-thread handler whose message 101 carries a key list to draw; the key-list observer uses
     * it to debounce redraws.
     */
    private Handler refreshHandler;
    /**
     * Display names from R.array.deviceTypeName, indexed by lockType.
     */
    private String[] deviceTypeNames;
    /**
     * Created on the first lock-key emission and reused, so repeated emissions never stack several
     * dialogs.
     */
    private CustomAlertDialog statusDialog;
    /**
     * Read from the "lock_type" extra with default 0; it indexes deviceTypeNames, so it must be
     * within that array's bounds or initView throws.
     */
    private int lockType;

    /**
     * Pushes the root view's content below the status bar, which setImmersiveStatusBar lets the
     * layout draw under; the other three paddings are kept as they are.
     */
    private void applyStatusBarPadding() {
        View parent = findViewById(R.id.parent);
        parent.setPadding(parent.getPaddingLeft(),
                StatusBarUtils.getStatusBarHeight(this),
                parent.getPaddingRight(),
                parent.getPaddingBottom());
    }

    /**
     * Maps a lock state code to the title button text. The button is disabled first and re-enabled
     * only for 1 (not connected), so only that state can be tapped; an unknown code keeps the old
     * text but leaves the button disabled.
     */
    private void updateLockButton(int status) {
        binding.titleText.setEnabled(false);
        if (status == 0) {
            binding.titleText.setText(R.string.lock_connectting);
        } else if (status == 1) {
            binding.titleText.setText(R.string.lock_unConnected);
            binding.titleText.setEnabled(true);
        } else if (status == 2) {
            binding.titleText.setText(R.string.lock_getting);
        } else if (status == 3) {
            binding.titleText.setText(R.string.lock_acquired);
        } else if (status == 4) {
            binding.titleText.setText(R.string.lock_connnect);
        }
    }

    /**
     * Bound to the layout through binding.setHandler, so these methods are called from
     * data-binding click expressions.
     */
    public class ClickHandler {
        public void onRetryClick(View view) {
            // Retry reloads with silent off and loadingData cleared, unlike the silent first load
            // in initData.
            viewModel.setSilent(false);
            viewModel.loadingData.setValue(false);
            viewModel.loadDeviceKeys(lockKey.getType(), DeviceKeyListActivity2.this);
        }

        public void onAddKeyClick(View view) {
            // 检查网络状态
            if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                ToastUtils.showToast(getBaseContext(), getApplication().getString(R.string.network_no_connect));
                return;
            }

            // Glass and Ding locks add keys on a separate screen; other lock types instead start a
            // visible reload, turning on loadingData and the loading indicator before asking the
            // view model to load keys.
            if (LockTypeUtil.isGlassOrDingLock(lockKey.getType())) {
                ARouter.getInstance().build("/lock/deviceKeyAdd")
                        .withInt("lock_type", lockType)
                        .withParcelable("extra_lock_key", lockKey)
                        .navigation();
            } else {
                viewModel.loadingData.setValue(true);
                viewModel.setSilent(false);
                viewModel.getLoadingState().postValue(true);
                viewModel.loadDeviceKeys(lockKey.getType(), DeviceKeyListActivity2.this);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The Handler binds to the looper of the thread that creates it, here the main thread in
        // onCreate, so refreshKeyList runs on the UI thread.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 101:
                        // The cast holds because message 101 is only built in the key-list
                        // observer, with the list as obj.
                        refreshKeyList((List<DeviceKey>) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @SuppressLint("CheckResult")
    private void initItemClick() {
        binding.deviceKeyList.setOnItemClickListener(new ItemClickDebounceListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A password key with in-lock id 0 and a managing key on a glass or Ding lock cannot
                // be opened in detail. The user only gets a toast.
                DeviceKey deviceKey = (DeviceKey) parent.getAdapter().getItem(position);
                if (deviceKey.getKeyType() == EnumCollection.DeviceKeyType.PASSWORD.ordinal() && deviceKey.getKeyInId() == 0) {
                    ToastUtils.showToast(DeviceKeyListActivity2.this, getString(R.string.lock_device_key_admin_pwd_tip));
                    return;
                }
                if (LockTypeUtil.isGlassOrDingLock(lockKey.getType()) && deviceKey.isManage()) {
                    ToastUtils.showToast(DeviceKeyListActivity2.this, getString(R.string.lock_device_key_admin_fig_tip));
                    return;
                }

                // Opens the detail screen with the tapped key and the view model's current lock
                // key.
                ARouter.getInstance().build("/lock/devicekeyDetail")
                        .withParcelable("extra_lock_device_key", deviceKey)
                        .withParcelable("extra_lock_key", viewModel.getLockKey())
                        .navigation();
            }
        });
    }

    private void initView() {
        setImmersiveStatusBar();

        applyStatusBarPadding();

        binding.statusText.setText(deviceTypeNames[lockType]);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(DeviceKeyQueryViewModel.class);
        // initLock must run before the observers below read data for this lock.
        viewModel.initLock(lockKey);

        viewModel.setLimitInfo(lockType, deviceTypeNames[lockType]);

        viewModel.getErrorMessage().observe(this, message -> {
            ToastUtils.showToast(this, message);
        });

        // True means the lock was reset: the user is told, local data for the MAC is cleared at
        // once, and closing the dialog finishes this screen. False means the connection timed out:
        // closing the dialog stops scanning and sets waitingBluetoothEnable, so bluetoothReceiver
        // asks to re-enable Bluetooth once it turns off.
        viewModel.getAuthResult().observe(this, isReset -> {
            if (isReset) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(DeviceKeyListActivity2.this, false);
                customAlertDialog.setConfirmText(getString(R.string.lock_detail_dialog_msg_reset));
                customAlertDialog.hideExtraViews();
                customAlertDialog.setCancelListener((View v) -> {
                    finish();
                });
                customAlertDialog.show();
                LockUtils.clearLockData(lockKey.getMac());
            } else {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(DeviceKeyListActivity2.this, false);
                customAlertDialog.setConfirmText(getString(R.string.lock_connect_timeout_error_tip));
                customAlertDialog.setMessage(getString(R.string.restart_ble));
                customAlertDialog.setCancelListener((View v) -> {
                    waitingBluetoothEnable = true;
                    CloudLockManager.getInstance(this).stopScan();
                });
                customAlertDialog.hideExtraViews();
                customAlertDialog.show();
            }
        });

        viewModel.getStateData().observe(this, integer -> updateLockButton(integer));
        viewModel.reconnectRequired.observe(this, required -> {
            if (!required) return;
            int dlgMsg = R.string.lock_update_dialog_tip2;
            int dlgCfm = R.string.mine_version_update_comfirm;
            // Normal users get a different message and confirm text, and their cancel does
            // nothing; other users are sent to the lock update screen.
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

        viewModel.getDeviceKeys(lockType).observe(this, keys -> {
            // The first draw is immediate. A null or empty first list keeps firstLoad true, so
            // later lists are also drawn at once until one holds keys.
            if (firstLoad) {
                refreshKeyList(keys);
                //keys 不为空才可以变为false
                if (keys != null && keys.size() > 0) {
                    firstLoad = false;
                }
            } else {
                // 延迟刷新数据
                Logger.info("HANDLER_WHAT_REFRESHDATA refreshData:" + keys.toString());
                // Dropping the pending message before queueing a new one means only the last list
                // of a burst is drawn: lists arriving at 0, 20 and 40 ms give one redraw of the 40
                // ms list at about 90 ms.
                refreshHandler.removeMessages(101);
                Message msg = refreshHandler.obtainMessage(101, keys);
                // 只保留最后一次延迟任务
                refreshHandler.sendMessageDelayed(msg, 50);
            }
        });

        viewModel.getLoadingState().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                dismissLoading();
            }
        });

        viewModel.loadLockKey(lockKey.getMac()).observe(this, key -> {
            // The dialog is built once; its cancel finishes this screen.
            if (statusDialog == null) {
                CustomAlertDialog dlg = new CustomAlertDialog(this, false);
                dlg.setConfirmText(getString(R.string.deauthorized_manager));
                dlg.hideExtraViews();
                dlg.setCancelListener(v -> finish());
                statusDialog = dlg;
            }
            // The isShowing check keeps repeated emissions from re-showing an open dialog. A user
            // now of normal type sees the deauthorized text, an invalid key sees the frozen text,
            // and a valid manager key shows nothing.
            if (key != null && !statusDialog.isShowing()) {
                if (key.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                    statusDialog.setConfirmText(getString(R.string.deauthorized_manager));
                    statusDialog.show();
                } else if (!key.isKeyValid()) {
                    statusDialog.setConfirmText(getString(R.string.freeze_manager));
                    statusDialog.show();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // First load runs silently with loadingData off; retry and add-key run with silent off.
        viewModel.setSilent(true);
        viewModel.loadingData.setValue(false);
        viewModel.loadDeviceKeys(lockKey.getType(), DeviceKeyListActivity2.this);
        binding.backIcon.setOnClickListener(v -> finish());
    }

    /**
     * Changes the given list in place: keys that are not frozen get setUnfreezeStatus, and the
     * managing key is moved to the front. A null list is ignored.
     */
    private void refreshKeyList(List<DeviceKey> refreshData) {
        if (refreshData == null) return;
        int superIndex = -1;
        for (int i = 0; i < refreshData.size(); i++) {
            boolean isFrozen = refreshData.get(i).getKeyStatus() == EnumCollection.DeviceKeyStatus.FROZEN.ordinal();
            if (!isFrozen) {
                refreshData.get(i).setUnfreezeStatus();
            }
            if (refreshData.get(i).isManage()) {
                // If several keys are managing keys, the last one wins and only it is moved.
                superIndex = i;
            }
        }
        // 将管理员钥匙移到列表首位
        if (superIndex != -1) {
            // Insert the reference at 0, then remove its old slot, which has shifted one place
            // right. For [A, B, M, C] with M at 2: add gives [M, A, B, M, C], and remove(3) gives
            // [M, A, B, C].
            refreshData.add(0, refreshData.get(superIndex));
            refreshData.remove(superIndex + 1);
        }

        Logger.info("refreshData:" + refreshData.toString());
        // 更新 Adapter 的数据
        if (keyAdapter == null) {
            // The adapter is created with the first list; later calls only swap items through
            // setItems.
            keyAdapter = new BaseListAdapter<DeviceKey>(this, refreshData, R.layout.item_device_key) {
                @Override
                public void convert(ViewHolder viewHolder, int position, DeviceKey deviceKey) {
                    TextView keyName = (TextView) viewHolder.findCachedView(R.id.tv_device_key_name);
                    TextView keyStatus = (TextView) viewHolder.findCachedView(R.id.tv_device_key_status);
                    try {
                        // Abnormal keys show red status text from device_key_status indexed by
                        // keyStatus; normal keys show grey text from device_key_auth_type_select
                        // indexed by keyAuthType. An index outside either array throws and is
                        // caught below, leaving the row partly filled.
                        if (!EnumCollection.DeviceKeyStatus.isNormal(deviceKey.getKeyStatus())) {
                            keyName.setEnabled(false);
                            keyStatus.setTextColor(getResources().getColor(R.color.color_red_light));
                            keyStatus.setText(getResources().getStringArray(R.array.device_key_status)[deviceKey.getKeyStatus()]);
                        } else {
                            keyName.setEnabled(true);
                            keyStatus.setTextColor(getResources().getColor(R.color.color_grey_999999));
                            keyStatus.setText(getResources().getStringArray(R.array.device_key_auth_type_select)[deviceKey.getKeyAuthType()]);
                        }

                        // A password key with in-lock id 0 is renamed to the admin-password label
                        // before display; this changes the key object itself.
                        if (deviceKey.getKeyType() == EnumCollection.DeviceKeyType.PASSWORD.ordinal() && deviceKey.getKeyInId() == 0) {
                            deviceKey.setName(getApplication().getString(R.string.lock_device_key_admin_pwd));
                        }
                        keyName.setText(deviceKey.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // keyStateLayout is shown whenever the adapter has no rows.
            binding.deviceKeyList.setEmptyView(binding.keyStateLayout);
            binding.deviceKeyList.setAdapter(keyAdapter);
        } else {
            keyAdapter.setItems(refreshData);
        }
    }

    BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_reload_web_devicekey".equals(intent.getAction())) {
                // Fetches keys from the server when a component broadcasts
                // "action_reload_web_devicekey".
                viewModel.loadServerKeys();
            }
        }
    };
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // 蓝牙关闭后延迟重新扫描
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF
                    && waitingBluetoothEnable) {
                binding.statusText.postDelayed(() -> {
                    dismissLoading();
                    CloudLockManager.getInstance(context.getApplicationContext()).requestEnableBle(DeviceKeyListActivity2.this, 0x66);
                }, 1000);
            }
        }
    };

    public void registerReloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_reload_web_devicekey");
        registerReceiver(reloadReceiver, filter);
    }

    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    private void unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver);
    }

    public void unregisterReloadReceiver() {
        unregisterReceiver(reloadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the 0x66 Bluetooth request, are only logged here.
        Logger.info("requestCode:" + requestCode + " resultCode" + resultCode + "  ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_key_list);

        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        lockType = getIntent().getIntExtra("lock_type", 0);

        deviceTypeNames = getResources().getStringArray(R.array.deviceTypeName);
        binding.setHandler(new ClickHandler());

        // The handler must exist before observeViewModel, because the key-list observer posts to
        // it.
        initHandler();

        initView();

        // Observers are attached before initData starts the first load, and the view model must
        // exist before initData and initItemClick, which both use it.
        observeViewModel();

        initData();

        initItemClick();

        registerReloadReceiver();

        registerBluetoothReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReloadReceiver();

        keyAdapter = null;

        // Clearing pending messages keeps a queued list from being drawn after the activity is
        // destroyed.
        refreshHandler.removeCallbacksAndMessages(null);

        unregisterBluetoothReceiver();
    }

    /**
     * Sets cloudManager.cancelled while the screen is paused; onResume clears it after
     * reconnecting.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // 暂停防重连
        viewModel.cloudManager.cancelled = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to BaseActivity's onPermissionsResult.
        onPermissionsResult(DeviceKeyListActivity2.this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reconnects on every resume, then sets the title at once from the current link: 1 (not
        // connected, tappable) or 4 (connected).
        viewModel.connectLock();

        if (!RxUnilinkManager.isDeviceConnected(lockKey.getMac()))
            updateLockButton(1);
        else
            updateLockButton(4);

        // 取消暂停防重连
        viewModel.cloudManager.cancelled = false;
    }
}
