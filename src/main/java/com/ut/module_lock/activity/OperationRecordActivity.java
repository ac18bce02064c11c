/*
 * Reads which records to show and the matching id from the extras, then lets
 * OperationRecordViewModel load them. The list is redrawn each time the view model's LiveData
 * changes. The observer is registered before the first load so that the first result is shown. A
 * pull to refresh resets the view model to page 1 and loads again.
 */
package com.ut.module_lock.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.adapter.OperationRecordAdapter;
import com.ut.module_lock.databinding.OperationRecordBinding;
import com.ut.module_lock.viewmodel.OperationRecordViewModel;

/**
 * The operation records of a lock ("record_type" by_lock with "lock_id") or of one of its keys
 * (by_key with "device_key_id"), grouped by day, newest first; pulling the list down reloads it.
 */
@Route(path = "/lock/operationRecord")
public class OperationRecordActivity extends BaseActivity {

    private OperationRecordBinding binding;
    private OperationRecordViewModel viewModel;
    private String recordType;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_operation_record);
        recordType = getIntent().getStringExtra("record_type");
        // Any record type other than "by_key", null included, reads "lock_id"; a missing extra
        // gives -1.
        id = "by_key".equals(recordType) ? getIntent().getLongExtra("device_key_id", -1)
                : getIntent().getLongExtra("lock_id", -1);
        setupImmersiveToolbar();

        viewModel = ViewModelProviders.of(this).get(OperationRecordViewModel.class);
        viewModel.getErrorMessage().observe(this, this::showToast);
        // the records the view model stores show as they arrive
        viewModel.getRecords(recordType, id).observe(this, records -> {
            boolean empty = records == null || records.isEmpty();
            binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                // The view model's cache is cleared before the new records are grouped by day, and
                // a fresh adapter is built each time rather than updated.
                viewModel.clearCache();
                binding.recordList.setAdapter(new OperationRecordAdapter(this, viewModel.groupByDate(records)));
            }
        });
        binding.refreshLayout.setOnRefreshListener(() -> {
            viewModel.setPage(1);
            viewModel.loadRecords(recordType, id);
            // The pull spinner is hidden as soon as the reload is asked for, not when the records
            // come back.
            binding.refreshLayout.setRefreshing(false);
        });
        viewModel.loadRecords(recordType, id);
    }
}
