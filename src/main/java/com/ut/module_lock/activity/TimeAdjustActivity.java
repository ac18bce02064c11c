/*
 * Takes the lock key from "lock_key", hands it to TimeAdjustViewModel and shows each lock time the
 * view model publishes as a time line and a date line. The view model's messages and errors both
 * appear as toasts, and the button asks it to write the server's time.
 */
package com.ut.module_lock.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.ClockBaseBinding;
import com.ut.module_lock.viewmodel.TimeAdjustViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time sync of one lock (activity_time_adjust): shows the time the lock holds and its button
 * writes the server's time to the lock (TimeAdjustViewModel), then shows the time read back.
 */
public class TimeAdjustActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClockBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_time_adjust);
        LockKey lockKey = getIntent().getParcelableExtra("lock_key");
        TimeAdjustViewModel viewModel = ViewModelProviders.of(this).get(TimeAdjustViewModel.class);
        viewModel.setLockKey(lockKey);
        viewModel.lockTimeLiveData.observe(this, time -> {
            // the lock counts seconds
            binding.textView2.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time * 1000)));
            binding.textView1.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time * 1000)));
        });
        viewModel.messageLiveData.observe(this, message -> ToastUtils.showToast(this, message));
        viewModel.getErrorMessage().observe(this, message -> ToastUtils.showToast(this, message));
        binding.button.setOnClickListener(v -> viewModel.writeServerTime());
        // the lock's own time when the screen opens
        viewModel.connectAndOperate(0);
        setupImmersiveToolbar();
    }
}
