/*
 * Lists one type of device key for a lock and keeps a Bluetooth link to that lock through the view
 * model's bleManager. onCreate reads the lock key and key type from the Intent and builds a
 * Handler that merges list updates. It then subscribes to view-model LiveData for errors, auth
 * results, connection state, upgrade prompts, key lists, loading and the stored lock key record.
 * Finally it starts the connection and registers two broadcast receivers. Each key list goes
 * through refreshList, which moves a manager key to the top and feeds a BaseListAdapter. Lifecycle
 * callbacks pass results to bleManager and toggle viewModel.destroyed between onPause and
 * onResume.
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.utils.helper.StatusBarUtils;
import com.ut.module_lock.viewmodel.DeviceKeyViewModel;
import com.ut.module_lock.widget.BaseListAdapter;
import com.ut.module_lock.widget.ItemClickDebounceListener;
import com.ut.module_lock.widget.ViewHolder;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.util.Logger;

import java.util.List;

public class DeviceKeyListActivity extends BaseActivity {

    private DeviceKeyListBinding binding;
    private BaseListAdapter<DeviceKey> adapter;
    private LockKey lockKey = null;
    /**
     * Index into deviceTypeNames, read from the "lock_type" extra with default 0; it must be a
     * valid index or initViews and observeViewModel throw.
     */
    private int lockType;
    private String[] deviceTypeNames;
    private DeviceKeyViewModel viewModel = null;
    private Handler refreshHandler = null;
    /**
     * Stays true until the first non-empty key list arrives; while true, lists skip the 50 ms
     * merge in refreshHandler.
     */
    private boolean firstLoad = true;
    /**
     * Set when the user cancels the connection-timeout dialog; bluetoothReceiver only acts on
     * STATE_OFF while this is true.
     */
    private boolean restartPending;

    /**
     * Built once, on the first lock-key emission, and reused so that repeat emissions never stack
     * a second dialog.
     */
    private CustomAlertDialog deauthDialog;

    /**
     * Runs right after setImmersiveStatusBar in initViews and moves the content down by the status
     * bar height, keeping the other three paddings as they were.
     */
    private void applyStatusBarPadding() {
        View content = findViewById(R.id.parent);
        content.setPadding(content.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(this),
                content.getPaddingRight(), content.getPaddingBottom());
    }

    /**
     * Maps the view model's load state to the title text. The title is clickable only in state 1
     * (not connected); every other code disables it. A code outside 0..4 disables it but leaves
     * the text unchanged.
     */
    private void updateButtonState(int connected) {
        binding.titleText.setEnabled(false);
        if (connected == 0) {
            binding.titleText.setText(R.string.lock_connectting);
        } else if (connected == 1) {
            binding.titleText.setText(R.string.lock_unConnected);
            binding.titleText.setEnabled(true);
        } else if (connected == 2) {
            binding.titleText.setText(R.string.lock_getting);
        } else if (connected == 3) {
            binding.titleText.setText(R.string.lock_acquired);
        } else if (connected == 4) {
            binding.titleText.setText(R.string.lock_connnect);
        }

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created in onCreate on the main thread, so the implicit constructor binds it to the main
        // looper and refreshList runs on the UI thread.
        refreshHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only code 101 is handled; obj carries the key list that the observeKeysByType
                // observer posted.
                if (msg.what == 101) {
                    LogUtils.logMessage(new StringBuilder("HANDLER_WHAT_REFRESHDATA:")
                            .append(((List<DeviceKey>) msg.obj).size()).toString());
                    refreshList((List<DeviceKey>) msg.obj);
                }
            }
        };
    }
    @SuppressLint("CheckResult")
    private void setupItemClick() {
        binding.deviceKeyList
                .setOnItemClickListener(
                        new ItemClickDebounceListener() {
                            @Override
                            public void onValidItemClick(
                                    AdapterView<?> adapterView, View view, int position, long id) {
                                DeviceKey item =
                                        (DeviceKey)
                                                adapterView
                                                        .getAdapter()
                                                        .getItem(position);
                                // A PASSWORD key with keyInId 0 is the admin password (convert
                                // renames it the same way); it has no detail page, so only a tip
                                // is shown.
                                if (item.getKeyType() == EnumCollection.DeviceKeyType.PASSWORD.ordinal() && item.getKeyInId() == 0) {
                                    ToastUtils.show(DeviceKeyListActivity.this, DeviceKeyListActivity.this.getString(R.string.lock_device_key_admin_pwd_tip));
                                    return;
                                }
                                // On lock types where LockTypeUtil.isGlassOrDingLock is true,
                                // manager keys cannot be opened either.
                                if (LockTypeUtil.isGlassOrDingLock(lockKey.getType()) && item.isManage()) {
                                    ToastUtils.show(DeviceKeyListActivity.this, DeviceKeyListActivity.this.getString(R.string.lock_device_key_admin_fig_tip));
                                    return;
                                }
                                // The detail route gets the tapped key and the view model's lock
                                // key, not the lockKey field read from the Intent.
                                ARouter.getInstance().build("/lock/devicekeyDetail").withParcelable("extra_lock_device_key", item).withParcelable("extra_lock_key", viewModel.getLockKey()).navigation();
                            }
                        });
    }

    private void initViews() {
        setImmersiveStatusBar();
        applyStatusBarPadding();
        binding.statusText.setText(deviceTypeNames[lockType]);
    }

    private void observeViewModel() {
        // Scoped to this activity, so the same DeviceKeyViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(DeviceKeyViewModel.class);
        viewModel.loadLock(lockKey);
        viewModel.setLockTypeInfo(lockType, deviceTypeNames[lockType]);
        viewModel.getErrorMessage().observe(this, message -> ToastUtils.show(this, message));

        viewModel.getAuthResult().observe(this, success -> {
            // On success, the lock's stored data is cleared by MAC and the dialog's cancel
            // listener closes the screen.
            if (success) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(this, false);
                alertDialog.setConfirmText(getString(R.string.lock_detail_dialog_msg_reset));
                alertDialog.hideExtraViews();
                alertDialog.setCancelListener(view -> finish());
                alertDialog.show();
                LockUtils.clearLockData(lockKey.getMac());
            } else {
                CustomAlertDialog alertDialog = new CustomAlertDialog(this, false);
                alertDialog.setConfirmText(getString(R.string.lock_connect_timeout_error_tip));
                alertDialog.setMessage(getString(R.string.restart_ble));
                // This is the first half of the Bluetooth restart: the flag is set and scanning
                // stops, and bluetoothReceiver then reacts when the adapter reports STATE_OFF.
                alertDialog.setCancelListener(view -> {
                    restartPending = true;
                    CloudLockManager.getInstance(DeviceKeyListActivity.this).stopScan();
                });
                alertDialog.hideExtraViews();
                alertDialog.show();
            }
        });

        viewModel.getLoadState().observe(this, this::updateButtonState);
        viewModel.reconnectRequired.observe(this, needReconnect -> {
            // Only a true value prompts; false emissions are ignored.
            if (!needReconnect) return;

            int titleRes = R.string.lock_update_dialog_tip2;
            int messageRes = R.string.mine_version_update_comfirm;

            // Normal users get a tip and a confirm text instead of the upgrade wording, and for
            // them the listener returns without navigating.
            if (lockKey.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                titleRes = R.string.lock_update_dialog_tip3;
                messageRes = R.string.confirm;
            }

            CustomAlertDialog updateDialog = new CustomAlertDialog(this, false);
            updateDialog.setCancelText(getString(R.string.lock_update));
            updateDialog.setConfirmText(getString(titleRes));
            updateDialog.setMessage(getString(messageRes));
            updateDialog.setCancelListener(view -> {
                if (lockKey.getUserType() == EnumCollection.UserType.NORMAL.ordinal()) {
                    return;
                }
                ARouter.getInstance().build("/lock/update")
                        .withParcelable("extra_lock_key", lockKey)
                        .navigation();
            });
            updateDialog.show();
        });

        // Until a non-empty list has arrived, each emission is drawn at once, so the first screen
        // is not delayed. After that, emissions go through refreshHandler so that bursts of updates
        // collapse into one redraw.
        viewModel.observeKeysByType(lockType).observe(this, list -> {
            // Example: an empty list arrives first, is drawn, and firstLoad stays true. A list of
            // three keys arrives next, is drawn at once, and clears firstLoad, so every later list
            // takes the delayed path.
            if (firstLoad) {
                refreshList(list);
                if (list != null && list.size() > 0) {
                    firstLoad = false;
                }
            } else {
                Logger.log("HANDLER_WHAT_REFRESHDATA refreshData:" + list.toString());
                // 延迟50ms合并连续的刷新
                refreshHandler.removeMessages(101);
                // Example: lists emitted at 0 ms and 30 ms give one redraw at 80 ms with the
                // second list, because the first message was removed before it fired.
                Message message = refreshHandler.obtainMessage(101, list);
                refreshHandler.sendMessageDelayed(message, 50);
            }
        });
        viewModel.getLoadingState().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                dismissLoading();
            }
        });
        // The lambda parameter hides the lockKey field; it is the record observed for this MAC.
        viewModel.observeLockKey(lockKey.getMac()).observe(this, lockKey -> {
            if (deauthDialog == null) {
                final CustomAlertDialog alertDialog = new CustomAlertDialog(this, false);
                alertDialog.setConfirmText(getString(R.string.deauthorized_manager));
                alertDialog.hideExtraViews();
                alertDialog.setCancelListener(view -> {
                    finish();
                });
                deauthDialog = alertDialog;
            }
            // The dialog is shown only when the record exists and the dialog is not already up.
            // Normal users get the deauthorized text; other users see it only when their key is no
            // longer valid, with the freeze text.
            if (lockKey != null && !deauthDialog.isShowing()) {
                if (lockKey.getUserType() ==  EnumCollection.UserType.NORMAL.ordinal()) {
                    deauthDialog.setConfirmText(getString(R.string.deauthorized_manager));
                    deauthDialog.show();
                } else {
                    if (!lockKey.isKeyValid()) {
                        deauthDialog.setConfirmText(getString(R.string.freeze_manager));
                        deauthDialog.show();
                    }
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void loadInitialData() {
        // Quiet mode and a false loading value are set before connectLock so the connection starts
        // with those values already in place.
        viewModel.setQuiet(true);
        viewModel.loading.setValue(false);
        viewModel.connectLock(lockKey.getType(), this);
        binding.backIcon.setOnClickListener(view -> {
            finish();
        });

    }
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // The one-second delay gives the adapter time after turning off before
                // requestEnableBle is called with request code 102. The result of that request arrives
                // through onActivityResult and is handed to bleManager.
                if (state == BluetoothAdapter.STATE_OFF && restartPending) {
                    // Posted through statusText, so the block runs on the main thread one second
                    // after STATE_OFF arrives.
                    binding.statusText.postDelayed(() -> {
                        dismissLoading();
                        CloudLockManager.getInstance(context.getApplicationContext()).requestEnableBle(DeviceKeyListActivity.this, 102);
                    }, 1000);
                }
            }
        }
    };

    /**
     * Paired with unregisterBluetoothReceiver in onDestroy; registering twice without
     * unregistering would leak a receiver.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    private void unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver);
    }

    /**
     * A null list is ignored and the adapter keeps its current items. The list passed in is edited
     * in place: statuses are updated and one element is moved.
     */
    private void refreshList(List<DeviceKey> refreshData) {
        int last = -1;
        if (refreshData == null) {
            return;
        }
        for (int i = 0; i < refreshData.size(); i++) {
            // Every key that is not FROZEN gets setUnfreezeStatus; frozen keys keep their status.
            boolean freeze = refreshData.get(i).getKeyStatus() == EnumCollection.DeviceKeyStatus.FROZEN.ordinal();
            if (!freeze) {
                refreshData.get(i).setUnfreezeStatus();
            }
            // last ends as the index of the last manager key in the list when there is more than
            // one.
            if (refreshData.get(i).isManage()) {
                last = i;
            }
        }
        //管理员放在第一表
        if (last != -1) {
            // Example: for [A, M, B] with last = 1, add(0, M) gives [M, A, M, B], and remove(2)
            // drops the old copy to leave [M, A, B]. When last is 0 the list ends unchanged.
            refreshData.add(0, refreshData.get(last));
            refreshData.remove(last + 1);
        }
        Logger.log("refreshData:" + refreshData.toString());
        // The adapter is built on the first call; later calls only replace its items. onDestroy
        // sets it back to null.
        if (adapter == null) {
            adapter = new BaseListAdapter<DeviceKey>(this,
                    refreshData, R.layout.item_device_key) {
                @Override
                public void convert(ViewHolder helper, int position, DeviceKey deviceKey) {
                    TextView keyNameTv = (TextView) helper.findCachedView(R.id.tv_device_key_name);
                    TextView keyStatusTv = (TextView) helper.findCachedView(R.id.tv_device_key_status);
                    // Any status that isNormal rejects greys out the name and shows the status
                    // label.
                    if (!EnumCollection.DeviceKeyStatus.isNormal(deviceKey.getKeyStatus())) {
                        keyNameTv.setEnabled(false);
                        keyStatusTv.setVisibility(View.VISIBLE);
                    } else {
                        keyNameTv.setEnabled(true);
                        keyStatusTv.setVisibility(View.GONE);
                    }
                    // The admin password entry is renamed for display, and this writes into the
                    // DeviceKey object itself.
                    if (deviceKey.getKeyType() == EnumCollection.DeviceKeyType.PASSWORD.ordinal() && deviceKey.getKeyInId() == 0) {
                        deviceKey.setName(getApplication().getString(R.string.lock_device_key_admin_pwd));
                    }
                    try {
                        keyNameTv.setText(deviceKey.getName());
                        // The status label is the keyStatus index into R.array.device_key_status.
                        // An index outside that array lands in the catch, leaving the name already
                        // set.
                        keyStatusTv.setText(getResources().getStringArray(R.array.device_key_status)[deviceKey.getKeyStatus()]);
                    } catch (Exception e) {
                    }
                }
            };
            // keyStateLayout is shown instead of the list whenever the adapter holds no rows.
            binding.deviceKeyList.setEmptyView(binding.keyStateLayout);
            binding.deviceKeyList.setAdapter(adapter);
        } else {
            adapter.setItems(refreshData);
        }
    }

    /**
     * The order of calls matters. lockKey, lockType and the type names must be read before the
     * views and the viewModel use them. initHandler must run before observeViewModel, because the
     * observer posts to refreshHandler. loadInitialData must follow observeViewModel, because it uses
     * viewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_key_list);
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        lockType = getIntent().getIntExtra("lock_type", 0);
        deviceTypeNames = getResources().getStringArray(R.array.deviceTypeName);
        initHandler();
        initViews();
        observeViewModel();
        loadInitialData();
        setupItemClick();
        registerWebReceiver();
        registerBluetoothReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterWebReceiver();
        adapter = null;
        // Removing every pending message stops a queued 101 refresh from running refreshList after
        // the screen is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        unregisterBluetoothReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This includes request code 102 from the Bluetooth-enable request that bluetoothReceiver
        // starts.
        viewModel.bleManager.onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.bleManager.dismissDialog();
        // Marks the view model as not in the foreground; onResume sets it back to false.
        viewModel.destroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed through unchanged so bleManager can continue its own flow.
        viewModel.bleManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initConnection is called again on every resume, using the same MAC as the other
        // bleManager calls.
        viewModel.bleManager.initConnection(lockKey.getMac());
        // If the title shows the lock_getting text (state 2) it switches to state 4. Otherwise it
        // shows 2 when bleManager reports the MAC as connected, or 1 when it does not.
        if (binding.titleText.getText().toString().equals(getApplication().getString(R.string.lock_getting))) {
            updateButtonState(4);
        } else {
            updateButtonState(viewModel.bleManager.isConnected(lockKey.getMac()) ? 2 : 1);
        }

        viewModel.destroyed = false;
    }

    BroadcastReceiver webReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "action_reload_web_devicekey" broadcast triggers a full reload; the new list
            // then reaches the screen through the observeKeysByType observer.
            if ("action_reload_web_devicekey".equals(intent.getAction())) {
                viewModel.loadAllDeviceKeys();
            }
        }
    };

    //注册广播
    public void registerWebReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so reloads happen only while this
        // activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_reload_web_devicekey");
        this.registerReceiver(webReloadReceiver, filter);
    }

    //注销广播
    public void unregisterWebReceiver() {
        this.unregisterReceiver(webReloadReceiver);
    }
}
