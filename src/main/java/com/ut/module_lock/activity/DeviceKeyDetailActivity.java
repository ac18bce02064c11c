/*
 * Shows one device key of a lock and lets the user rename it, change its permission rule, open its
 * records or delete it. The key and its lock key arrive as parcelable extras. The key is kept both
 * in deviceKey and in KeyControlViewModel, and both are replaced whenever the rename or rule
 * screen hands back a saved key. That way the name row, the permission row and a later delete all
 * use the newest copy. The delete runs in the view model, which reports loading, errors and the
 * outcome through LiveData this screen observes.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.DeviceKeyDetailBinding;
import com.ut.module_lock.viewmodel.KeyControlViewModel;

/**
 * One device key (fingerprint, password, card) of a lock: its name, and the rows that lead to
 * renaming it, its permission rule and its records; its delete button takes it off the lock.
 */
@Route(path = "/lock/devicekeyDetail")
public class DeviceKeyDetailActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which screen answered; both lead to the same
     * refresh.
     */
    private static final int REQUEST_EDIT_NAME = 101;
    private static final int REQUEST_PERMISSION = 102;
    private DeviceKey deviceKey;
    private LockKey lockKey;
    private DeviceKeyDetailBinding binding;
    private KeyControlViewModel viewModel;

    /**
     * Click handlers the layout binds through setDeviceKeyItem; each reads deviceKey at click
     * time, so after a result it sends the updated key.
     */
    public class DeviceKeyActions {
        public void onEditNameClick(View view) {
            // name type 3: the key is renamed locally and on the server
            ARouter.getInstance().build("/lock/editKeyName")
                    .withInt("name_type", 3)
                    .withParcelable("extra_lock_device_key", deviceKey)
                    .withString("name", deviceKey.getName())
                    .navigation(DeviceKeyDetailActivity.this, REQUEST_EDIT_NAME);
        }

        public void onPermissionClick(View view) {
            ARouter.getInstance().build("/lock/devicekeyPermission")
                    .withParcelable("extra_lock_device_key", deviceKey)
                    .withParcelable("extra_lock_key", lockKey)
                    .navigation(DeviceKeyDetailActivity.this, REQUEST_PERMISSION);
        }

        /**
         * Started without a request code, so the records screen hands nothing back here.
         */
        public void onRecordClick(View view) {
            ARouter.getInstance().build("/lock/operationRecord")
                    .withString("record_type", "by_key")
                    .withLong("device_key_id", deviceKey.getKeyID())
                    .navigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_key_detail);
        // Both extras must be present: deviceKey is read at once for the name and permission rows,
        // and lockKey sets up the lock client.
        deviceKey = getIntent().getParcelableExtra("extra_lock_device_key");
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        binding.setDeviceKeyItem(new DeviceKeyActions());
        binding.tvKeyName.setText(deviceKey.getName());
        showPermission();
        setupImmersiveToolbar();
        // delete: the key goes from the lock, then from the server and the phone
        viewModel = ViewModelProviders.of(this).get(KeyControlViewModel.class);
        viewModel.initLockClient(lockKey);
        viewModel.setDeviceKey(deviceKey);
        viewModel.getErrorMessage().observe(this, message -> ToastUtils.showToast(this, message));
        // The loading dialog follows the view model's loading state.
        viewModel.getLoadingState().observe(this, loading -> {
            if (loading) showLoading(); else dismissLoading();
        });
        // Only a true delete result closes the screen; false leaves it open.
        viewModel.getDeleteResult().observe(this, deleted -> {
            if (deleted) finish();
        });
        binding.btnDelete.setOnClickListener(v -> viewModel.dispatchKeyAction(this, 2, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the rename and the rule screen hand back the key they saved
        if ((requestCode == REQUEST_EDIT_NAME || requestCode == REQUEST_PERMISSION) && resultCode == RESULT_OK && data != null) {
            deviceKey = data.getParcelableExtra("extra_lock_device_key");
            // The view model gets the new copy too, so a delete after a rename or rule change acts
            // on it.
            viewModel.setDeviceKey(deviceKey);
            binding.tvKeyName.setText(deviceKey.getName());
            showPermission();
        }
    }

    private void showPermission() {
        // keyAuthType is the index into the device_key_auth_type_select array, so it must lie
        // within that array; for example 0 shows its first entry.
        binding.tvKeyPermission.setText(getResources().getStringArray(R.array.device_key_auth_type_select)[deviceKey.getKeyAuthType()]);
    }
}
