/*
 * Edits the day, month, quarter and year electricity-use alarm thresholds for one device. initView
 * restores deviceId from the arguments and shows a loading dialog. It then queries the current
 * values through DeviceControlViewModel and binds them with a NumberFormat that has grouping
 * turned off. The save button runs saveAlarmSettings, which checks the four text fields and sends
 * them as strings, popping the fragment when the save succeeds.
 */
package com.ut.smarthome.v3.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.FragmentNavigator;
import com.ut.smarthome.v3.binding.AmmeterEditBinding;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;

import java.text.NumberFormat;

public class AmmeterSettingFragment extends BaseFragment<AmmeterEditBinding, DeviceControlViewModel> {

    /**
     * Factory: deviceId is also kept in the arguments bundle, so a fragment recreated by the
     * system reads it back.
     */
    public static AmmeterSettingFragment newInstance(long deviceId) {
        AmmeterSettingFragment fragment = new AmmeterSettingFragment();
        fragment.deviceId = deviceId;
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by newInstance and read back from the arguments in initView, which passes the current
     * value as the default so a missing key keeps it.
     */
    private long deviceId;

    //----------------------------------   Super

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ammeter_setting;
    }

    @Override
    protected String getTitle() {
        return "电量报警设置";
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        // The toolbar's navigation button pops this fragment instead of using the back-press path,
        // which is turned off below.
        return v -> FragmentNavigator.getInstance().popFragment();
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // When the system recreates the fragment, only the arguments bundle still holds the
            // id.
            deviceId = getArguments().getLong("deviceId", deviceId);
        }
        showLoading();
        // 数字格式
        NumberFormat format = NumberFormat.getInstance();
        // Without grouping, a value like 12000 is shown with no thousands separator.
        format.setGroupingUsed(false);
        binding.setNumberFormat(format);
        // 查询当前电表配置参数
        viewModel.queryAmmeterAlarm(deviceId, ammeterValue -> {
            // The loading dialog is closed whether or not a value came back; a null result leaves
            // the fields as laid out.
            dismissDialog();
            if (ammeterValue != null) {
                binding.setAmmeterValue(ammeterValue);
            }
        });
        binding.button.setOnClickListener(v -> saveAlarmSettings());
    }

    //----------------------------------   Events

    private void saveAlarmSettings() {
        // Fields are checked in order, and only the first empty one is reported.
        if (TextUtils.isEmpty(binding.editFirst.getText().toString().trim())) {
            viewModel.showToast("请输入日耗电量报警设置");
            return;
        }
        if (TextUtils.isEmpty(binding.editSecond.getText().toString().trim())) {
            viewModel.showToast("请输入月耗电量报警设置");
            return;
        }
        if (TextUtils.isEmpty(binding.editThird.getText().toString().trim())) {
            viewModel.showToast("请输入季耗电量报警设置");
            return;
        }
        if (TextUtils.isEmpty(binding.editFourth.getText().toString().trim())) {
            viewModel.showToast("请输入年耗电量报警设置");
            return;
        }

        String dayAlarm = binding.editFirst.getText().toString().trim();
        String monthAlarm = binding.editSecond.getText().toString().trim();
        String quarterAlarm = binding.editThird.getText().toString().trim();
        String yearAlarm = binding.editFourth.getText().toString().trim();

        // A leading minus is checked before the digit test so that negative values get their own
        // message instead of the integer one.
        if (dayAlarm.startsWith("-") || monthAlarm.startsWith("-") || quarterAlarm.startsWith("-") || yearAlarm.startsWith("-")) {
            viewModel.showToast("报警值为负数时不可保存");
            return;
        }

        // 必须为整型数字
        if (!(isIntegerString(dayAlarm) && isIntegerString(monthAlarm) && isIntegerString(quarterAlarm) && isIntegerString(yearAlarm))) {
            // For example, "12.5" fails at '.', and "1e3" fails at 'e'.
            viewModel.showToast("设置的数值必须为整数");
            return;
        }

        showLoading();
        viewModel.saveAmmeterAlarm(deviceId, dayAlarm, monthAlarm, quarterAlarm, yearAlarm, msg -> {
            // On failure the fragment stays open with no toast; the loading dialog is closed in
            // both cases.
            if (msg) {  // 修改成功
                FragmentNavigator.getInstance().popFragment();
                viewModel.showToast("保存成功");
            }
            dismissDialog();
        });
    }

    //----------------------------------   Internals

    boolean isIntegerString(String s) {
        // Scans from the last character to the first and returns false at the first character that
        // Character.isDigit rejects. An empty string returns true, but every caller has already
        // rejected empty fields.
        int i = s.length();
        while (--i >= 0) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
