/*
 * Shows a lock key's device parameters: version fields parsed from the key's communication-version
 * JSON, a lock type name and a manufacturer name. onCreate reads the key from the "lock_key"
 * extra, sets up the title, then bindVersionInfo fills the views. Any exception during binding is
 * swallowed, so the views not yet filled keep their layout values.
 */
package com.ut.module_lock.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.entity.LockVersionObject;
import com.ut.database.util.LockTypeUtil;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.ActivityLockParameterBinding;

@Route(path = "/lock/parameter")
public class LockParameterActivity extends BaseActivity {
    private ActivityLockParameterBinding binding;
    private LockKey lockKey;

    private String getManufacturerName(String manufacturer) {
        // Known manufacturer codes map to localized names, and unknown ones are returned
        // unchanged. A null manufacturer throws here, and the caller's catch absorbs it.
        if (manufacturer.equals(EnumCollection.LockManufacturer.UNILNK.getManufacturer())) {
            return getApplication().getString(R.string.unilnk);
        } else if (manufacturer.equals(EnumCollection.LockManufacturer.ROYALWAND.getManufacturer())) {
            return getApplication().getString(R.string.royalwand);
        }


        return manufacturer;
    }

    private String getLockTypeName(int lockType) {
        // The first matching check wins. Type 41168 is tested by value between the smart-lock and
        // glass-lock checks, and any unmatched type falls back to the lock_pad string.
        if (LockTypeUtil.isBuckleLock(lockType)) {
            return getApplication().getString(R.string.lock_buckle);
        } else if (LockTypeUtil.isHandleLock(lockType)) {
            return getApplication().getString(R.string.lock_handle);
        } else if (LockTypeUtil.isSmartLock(lockType) || LockTypeUtil.isSmartDoorLock(lockType) || LockTypeUtil.isApartmentLock(lockType)) {
            // Smart-type locks get the home_smart_lock name when the key's app type is 2, and
            // lock_smart otherwise.
            if (lockKey.getAppType() == 2) {
                return getApplication().getString(R.string.home_smart_lock);
            } else {
                return getApplication().getString(R.string.lock_smart);
            }
        } else if (lockType == 41168) {
            return getApplication().getString(R.string.home_smart_room_lock);
        } else if (LockTypeUtil.isGlassLock(lockType)) {
            return getApplication().getString(R.string.lock_glass);
        } else if (LockTypeUtil.isUShapedLock(lockType)) {
            return getApplication().getString(R.string.lock_u);
        } else {
            return getApplication().getString(R.string.lock_pad);
        }

    }

    private void bindVersionInfo() {
        // An exception at any step skips the remaining steps, so a bad JSON string also leaves the
        // type, the manufacturer and the key binding unset.
        try {
            // The version JSON is parsed only when it is non-empty. Otherwise, the five version
            // views keep their layout text.
            if (!TextUtils.isEmpty(lockKey.getCommunicationVersion())) {
                LockVersionObject versionObject = new Gson().fromJson(lockKey.getCommunicationVersion(), LockVersionObject.class);

                // Protocol, CPU0/CPU1 app and CPU0/CPU1 boot versions go into views whose names do
                // not match their content.
                binding.endDateText.setText(versionObject.getProtocolVersion());
                binding.timesText.setText(versionObject.getCpu0AppVersion());
                binding.validText.setText(versionObject.getCpu1AppVersion());
                binding.timeValue.setText(versionObject.getCpu0BootVersion());
                binding.invalidText.setText(versionObject.getCpu1BootVersion());

            }
            binding.timesLeftText.setText(getLockTypeName(lockKey.getType()));
            binding.remainText.setText(getManufacturerName(lockKey.getManufacturer()));
            binding.setKey(lockKey);
        } catch (Exception e) {
        }
    }

    private void initTitle() {
        setupImmersiveToolbar();
        setTitle(R.string.lock_device_parameter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_parameter);
        lockKey = getIntent().getParcelableExtra("lock_key");
        initTitle();
        // Runs after the title setup so the bound values fill an initialized layout.
        bindVersionInfo();
    }
}
