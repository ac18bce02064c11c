package com.ut.module_lock.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.DeviceKeyDetailBinding;

/**
 * One device key (fingerprint, password, card) of a lock: its name, and the rows that lead to
 * renaming it, its permission rule and its records.
 */
@Route(path = "/lock/devicekeyDetail")
public class DeviceKeyDetailActivity extends BaseActivity {
    private DeviceKey deviceKey;
    private LockKey lockKey;

    public class DeviceKeyActions {
        public void onEditNameClick(View view) {
            ARouter.getInstance().build("/lock/editKeyName")
                    .withParcelable("extra_lock_device_key", deviceKey)
                    .withString("name", deviceKey.getName())
                    .navigation();
        }

        public void onPermissionClick(View view) {
            ARouter.getInstance().build("/lock/devicekeyPermission")
                    .withParcelable("extra_lock_device_key", deviceKey)
                    .withParcelable("extra_lock_key", lockKey)
                    .navigation();
        }

        public void onRecordClick(View view) {
            ARouter.getInstance().build("/lock/operationRecord")
                    .withString("record_type", "by_device_key")
                    .withLong("device_key_id", deviceKey.getKeyID())
                    .navigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceKeyDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_device_key_detail);
        deviceKey = getIntent().getParcelableExtra("extra_lock_device_key");
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        binding.setDeviceKeyItem(new DeviceKeyActions());
        binding.tvKeyName.setText(deviceKey.getName());
        setupImmersiveToolbar();
    }
}
