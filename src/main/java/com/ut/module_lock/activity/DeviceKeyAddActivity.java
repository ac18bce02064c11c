/*
 * Builds the add-key screen around a new DeviceKey made from the intent extras and shares that key
 * with KeyRegisterViewModel, which owns the name watcher, time validation and the lock connection.
 * The tab pages write the chosen auth type into the key and into authTypeState. The toolbar's save
 * action calls onNext, which names the key, validates its times, restores the enrolment step and
 * starts connectAndAuth. When the view model raises loadingFlag, the screen resets it, opens the
 * password or the general entry screen with the lock key and the view model's device key, and
 * finishes.
 */
package com.ut.module_lock.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.activity2.BaseFragment;
import com.ut.module_lock.databinding.AddKeyBinding;
import com.ut.module_lock.permission.PermissionCycleFragment;
import com.ut.module_lock.permission.PermissionForeverFragment;
import com.ut.module_lock.permission.PermissionLimitFragment;
import com.ut.module_lock.viewmodel.KeyRegisterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a key of one kind to a lock: the key's name and its permission (forever, limited or
 * cyclic, one page each), then "next" hands the key to the entry screen. It expects
 * "extra_lock_key", "lock_type" (the DeviceKeyType ordinal) and "regist_type" (1 when the lock's
 * enrolment session is still open from the key entered before).
 */
@Route(path = "/lock/deviceKeyAdd")
public class DeviceKeyAddActivity extends BaseActivity {

    private AddKeyBinding binding;
    private KeyRegisterViewModel viewModel;
    private LockKey lockKey;
    private DeviceKey deviceKey;
    /**
     * The DeviceKeyType ordinal from "lock_type", used both as the key's type and as an index into
     * the deviceTypeName texts.
     */
    private int lockType;
    /**
     * Read once; onNext hands it to keyRegister.restoreStep on every press.
     */
    private int registType;
    /**
     * Held in the page order FOREVER, TIMELIMIT, CYCLE, so a page's position equals its
     * DeviceKeyAuthType ordinal.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    private void readIntentExtras() {
        // The lock key must be present and its id a decimal number; otherwise Long.parseLong below
        // throws and onCreate fails.
        lockKey = getIntent().getParcelableExtra("extra_lock_key");
        lockType = getIntent().getIntExtra("lock_type", 0);
        registType = getIntent().getIntExtra("regist_type", 0);
        deviceKey = new DeviceKey();
        deviceKey.setKeyType(lockType);
        deviceKey.setLockID(Long.parseLong(lockKey.getId()));
        // Matches the first page, which is the one shown first; the tab listener writes the auth
        // type only when another tab is selected.
        deviceKey.setKeyAuthTypeBySelecter(EnumCollection.DeviceKeyAuthType.FOREVER.ordinal());
    }

    private void initToolbar() {
        // Indexed by lockType, so lockType must fall within the deviceTypeName array.
        String typeName = getResources().getStringArray(R.array.deviceTypeName)[lockType];
        TextView title = binding.view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.lock_device_key_add) + " " + typeName);
        binding.view.findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        binding.view.findViewById(R.id.tv_save).setOnClickListener(v -> onNext());
        setupImmersiveToolbar();
    }

    private void observeViewModel() {
        // Scoped to this activity, so the same instance lasts across configuration changes.
        viewModel = ViewModelProviders.of(this).get(KeyRegisterViewModel.class);
        viewModel.setLockKey(lockKey);
        // Later code reads the key back through getDeviceKey rather than the deviceKey field,
        // since the permission pages bind the key anew.
        viewModel.bindDeviceKey(deviceKey);
        binding.editText.addTextChangedListener(viewModel.nameWatcher);
        viewModel.getErrorMessage().observe(this, message -> ToastUtils.showToast(this, message));
        viewModel.getLoadingState().observe(this, loading -> {
            if (loading) showLoading(); else dismissLoading();
        });
        // The lock took the enrolment step: the entry screen follows the person at the lock.
        viewModel.getLoadingFlag().observe(this, stepDone -> {
            if (stepDone) {
                // Reset before navigating, so the same true value, delivered again to a later
                // observer, does not open the entry screen a second time.
                viewModel.loadingFlag.setValue(false);
                if (lockType == EnumCollection.DeviceKeyType.PASSWORD.ordinal()) {
                    // a password is typed on the phone
                    ARouter.getInstance().build("/lock/deviceKeyEntryPassword")
                            .withInt("type", EnumCollection.LockPassword.USER.ordinal())
                            .withParcelable("extra_lock_key", lockKey)
                            .withParcelable("extra_lock_device_key", viewModel.getDeviceKey())
                            .navigation();
                } else {
                    // Fingerprint, card and electronic key go to the general entry screen, which
                    // learns the kind through "lock_type".
                    ARouter.getInstance().build("/lock/deviceKeyEntry")
                            .withInt("lock_type", lockType)
                            .withParcelable("extra_lock_key", lockKey)
                            .withParcelable("extra_lock_device_key", viewModel.getDeviceKey())
                            .navigation();
                }
                // Finished, so going back from the entry screen skips this form.
                finish();
            }
        });
    }

    private void initPermissionPages() {
        fragments.add(PermissionForeverFragment.newInstance());
        // ADD, 0, tells the limited and cyclic pages that they serve adding a key; the forever
        // page takes no argument.
        fragments.add(PermissionLimitFragment.newInstance(EnumCollection.DeviceKeytTypes.ADD.ordinal()));
        fragments.add(PermissionCycleFragment.newInstance(EnumCollection.DeviceKeytTypes.ADD.ordinal()));
        // Page titles come from this array by position, so it needs at least three entries in page
        // order.
        String[] names = getResources().getStringArray(R.array.device_key_auth_type_select);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        // Builds the tabs from the adapter's titles and keeps tab and page in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DeviceKey key = viewModel.getDeviceKey();
                // The tab position is the DeviceKeyAuthType ordinal, so tab 1 gives TIMELIMIT.
                key.setKeyAuthTypeBySelecter(tab.getPosition());
                // Lets observers of the view model see the chosen auth type as well.
                viewModel.authTypeState.setValue(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The key takes the name typed (the kind's name where none is) and, once its times hold, the
     * lock's enrolment starts: then the entry screen follows it (the password screen for a password).
     */
    private void onNext() {
        DeviceKey key = viewModel.getDeviceKey();
        String name = binding.editText.getText().toString().trim();
        // A blank or all-space name takes the hint, which onCreate set to the kind's name from
        // deviceTypeName.
        key.setName(TextUtils.isEmpty(name) ? binding.editText.getHint().toString() : name);
        // When the times fail, onNext stops here and does not connect to the lock.
        if (!viewModel.validateKeyTime(key)) {
            return;
        }
        // the permission pages bind the key anew with each change: the enrolment goes on from
        // where the screen found it
        viewModel.keyRegister.restoreStep(registType);
        // The outcome arrives later through loadingFlag, the loading state and the error message,
        // not as a return value.
        viewModel.connectAndAuth(lockType, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devicekey_add);
        // Runs first because the hint, toolbar and view model all need lockType, lockKey and
        // deviceKey. observeViewModel comes before initPermissionPages because the tab listener
        // uses viewModel.
        readIntentExtras();
        binding.editText.setHint(getResources().getStringArray(R.array.deviceTypeName)[lockType]);
        initToolbar();
        observeViewModel();
        initPermissionPages();
    }
}
