/*
 * Collects a receiver phone number and a validity window for a temporary lock key, then submits
 * them through DeviceControlViewModel. onViewCreated wires the click listeners and then runs
 * initData, which hands the view model's phone field to the layout and sets the start time to now.
 * The two containers open date-time pickers seeded with the current start or end value, and each
 * pick goes to a listener object built with this fragment. submitKey checks the phone number and
 * that the end time is later than the start time. It then builds a map of date strings, time
 * strings and fixed key settings, and pops the fragment once the view model reports a result.
 */
package com.ut.smarthome.v3.ui.device.locker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ut.module_lock.utils.helper.PickerDialogs;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.binding.FragmentQuizKeyBinding;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.DateUtil;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class QuizKeyFragment extends Fragment {

    FragmentQuizKeyBinding binding;
    DeviceControlViewModel viewModel;

    long startTime;
    /**
     * Zero marks "not chosen yet": it stays 0 until the expiry picker is first opened, so
     * submitting before then always fails the end-after-start check.
     */
    long endTime;

    private ObservableField<String> phoneField;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment framework attaches the returned root
        // to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_key, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the hosting activity (the view's context), so the phone
        // text field and callbacks are shared with other fragments of that activity, not owned by
        // this one.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) view.getContext()).get(DeviceControlViewModel.class);

        bindClickListeners();

        initData();
    }

    private void initData() {
        phoneField = viewModel.getReceiverPhone();
        // The binding gets the same field object the view model holds, so submitKey reads whatever
        // value that shared field has at submit time.
        binding.setInputText(phoneField);

        // The start defaults to the moment the screen is set up, in epoch milliseconds.
        startTime = System.currentTimeMillis();
        binding.setStartTime(startTime);
    }

    private void bindClickListeners() {

        binding.secondContainer.setOnClickListener(v -> {
            DisplayUtil.hideKeyboard(getActivity(), binding.getRoot());
            PickerDialogs.showDateTimePicker(getActivity(), "选择生效时间", startTime, new StartTimeListener(this));
        });

        binding.firstContainer.setOnClickListener(v -> {
            // The default expiry is one calendar day after the start. For example, a start of
            // 10:00 on the 5th gives 10:00 on the 6th. It is filled in only on the first open, so
            // a later pick is not overwritten.
            if (endTime == 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                calendar.add(Calendar.DATE, 1);
                endTime = calendar.getTimeInMillis();
            }
            DisplayUtil.hideKeyboard(getActivity(), binding.getRoot());
            PickerDialogs.showDateTimePicker(getActivity(), "选择失效时间", endTime, new EndTimeListener(this));
        });

        binding.confirmButton.setOnClickListener(v -> {
            submitKey();
        });
    }

    private void submitKey() {
        if (!AppUtil.isPhoneNumber(phoneField.get())) {
            viewModel.showToast("请输入正确的手机号码");
            return;
        }
        // Equal times are rejected as well as reversed ones.
        if (endTime <= startTime) {
            viewModel.showToast("请输入正确的生效时间和失效时间");
            return;
        }
        // Each instant is split into a "yyyy-MM-dd" date and an "HH:mm" time, so seconds are
        // dropped. For example, 2:30:45 pm on the 5th is sent as the 5th's date string plus
        // "14:30".
        Map<String, Object> additionMap = new HashMap<>();
        additionMap.put("startDate", DateUtil.formatWithPattern("yyyy-MM-dd", startTime));
        additionMap.put("endDate", DateUtil.formatWithPattern("yyyy-MM-dd", endTime));
        additionMap.put("startTime", DateUtil.formatWithPattern("HH:mm", startTime));
        additionMap.put("endTime", DateUtil.formatWithPattern("HH:mm", endTime));
        // The key type and open count are sent as fixed numbers on every submit.
        additionMap.put("keyType", 4);
        additionMap.put("openLockCnt", 255);
        // The key name comes straight from the first input and is trimmed; an empty name is not
        // checked here.
        additionMap.put("keyName", binding.firstInput.getText().toString().trim());
        additionMap.put("receiveEntity", phoneField.get());
        // The screen closes only from the callback, so it stays open until the view model delivers
        // a result.
        viewModel.addLockTempKey(additionMap, result -> FragmentNavigator.getInstance().popFragment());
    }

}
