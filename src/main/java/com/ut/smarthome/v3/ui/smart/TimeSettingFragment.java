/*
 * Sets a time condition or an end-time period for the linkage being built in the shared
 * LinkageConditionViewModel. isEditing comes from the navigation arguments in onCreate and chooses
 * which device supplies the starting values, which pickers drive the start time and which
 * view-model method receives the result. initData loads the hours, minutes and repeat mask, then
 * fills and positions the pickers, whose listeners update the fields. Confirm checks the condition
 * count, builds today's start and end timestamps and navigates back. The repeat mask is an int of
 * weekday bits changed by toggleDay and the preset methods.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentTimeSettingBindingBase;
import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeSettingFragment extends BaseFragment<FragmentTimeSettingBindingBase, BaseViewModel> {

    /**
     * Set from the isSelectPeriod argument; stays false when the fragment has no arguments.
     */
    public boolean isEditing;

    private LinkageConditionViewModel sharedViewModel;

    /**
     * Weekday bitmask bound into the included layout; loadDeviceTime always sets it, so later
     * unboxing finds a value.
     */
    public ObservableField<Integer> repeatMode = new ObservableField<>();

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    private int initialRepeatMode;

    /**
     * Remains 0 when no time device was loaded, so any start time then counts as a change.
     */
    private long initialStartTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // 加载选择的设备信息
        loadDeviceTime();

        binding.setFragment(this);

        binding.includedBinding.setFragment(this);
        binding.includedBinding.setMode(repeatMode);

        // loadDeviceTime must run first, because these methods position the pickers from
        // startHour, startMinute, endHour and endMinute.
        initHourPickers();
        initMinutePickers();

        binding.confirmButton.setOnClickListener((v) -> {

            final List<Device> sensorDevices = sharedViewModel.sensorDevices;
            // Sensor devices plus one for a new time condition when endDevice is null; for example
            // three sensors and no endDevice give 4, which is refused if maxConditionCount is 3.
            final int count = (null == sharedViewModel.endDevice ? 1 : 0)  + (sensorDevices == null ? 0 : sensorDevices.size());
            if(count > UnionControlViewModel.maxConditionCount) {
                viewModel.showToast(getString(R.string.string_over_count_limit));
                return ;
            }

            // Both timestamps use today's date with the chosen hour and minute, seconds and
            // milliseconds cleared.
            long startTime = getStartTimeMillis();
            long endTime = getEndTimeMillis();

            if (isEditing) {
                // Because both times share today's date, a period that crosses midnight, such as
                // 22:00 to 01:00, is refused.
                if ((startTime >= endTime)) {
                    viewModel.showToast(getString(R.string.string_endtime_must_greater_than_starttime));
                    return;
                }

                sharedViewModel.selectEndTime(repeatMode.get(), startTime, endTime);
            } else {
                sharedViewModel.selectTimeCondition(repeatMode.get(), startTime, endTime);

                // Only the time-condition path signals, and only when the mask or start time
                // differs from what was loaded.
                if (repeatMode.get() != initialRepeatMode || startTime != initialStartTime) {
                    sharedViewModel.signalDone();
                }
            }

            Navigation.findNavController(v).navigateUp();
        });

    }

    private void initHourPickers() {

        // Editing drives the start hour from hourPicker, otherwise from minutePicker; the end hour
        // always comes from secondPicker.
        final WheelPicker wheelPickerStartHour = isEditing ? binding.hourPicker : binding.minutePicker ;
        final WheelPicker wheelPickerEndHour = binding.secondPicker;

        List<String> listHour = new ArrayList<>();

        for (int i = 0; i <= 23; i++) {
            listHour.add(String.format(Locale.getDefault(), "%02d", i));
        }

        wheelPickerStartHour.setData(listHour);
        wheelPickerEndHour.setData(listHour);

        wheelPickerStartHour.setOnItemSelectedListener(((picker, value, position) -> startHour = Integer.parseInt((String) value)));
        wheelPickerEndHour.setOnItemSelectedListener(((picker, value, position) -> endHour = Integer.parseInt((String) value)));

        // The list starts at 00 with one entry per hour, so the hour value is also its position.
        wheelPickerStartHour.setSelectedItemPosition(startHour, false);
        wheelPickerEndHour.setSelectedItemPosition(endHour, false);

    }

    private void initMinutePickers() {

        final WheelPicker wheelPickerStartMinute = isEditing ? binding.minutePicker : binding.secondPicker;
        final WheelPicker wheelPickerEndMinute = binding.periodPicker;

        List<String> listMinute = new ArrayList<>();

        for (int i = 0; i <= 59; i++) {
            listMinute.add(String.format(Locale.getDefault(), "%02d", i));
        }

        wheelPickerStartMinute.setData(listMinute);
        wheelPickerEndMinute.setData(listMinute);

        wheelPickerStartMinute.setOnItemSelectedListener(((picker, value, position) -> startMinute = Integer.parseInt((String) value)));
        wheelPickerEndMinute.setOnItemSelectedListener(((picker, value, position) -> endMinute = Integer.parseInt((String) value)));

        // As with hours, the minute list starts at 00, so a minute value equals its position.
        wheelPickerStartMinute.setSelectedItemPosition(startMinute, false);
        wheelPickerEndMinute.setSelectedItemPosition(endMinute, false);
    }


    private void loadDeviceTime() {
        final Device selectedDevice = isEditing ? sharedViewModel.endDevice : sharedViewModel.selectedDevice;
        // -111 is the category of a time condition device
        if (null != selectedDevice && selectedDevice.getDeviceCategory() == -111) {
            int repeat = selectedDevice.getRepeatMode();
            repeatMode.set(repeat);
            initialRepeatMode = repeat;

            Calendar calendar = Calendar.getInstance();

            long start = selectedDevice.getStartTime();
            initialStartTime = start;

            calendar.setTimeInMillis(start);
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);

            calendar.setTimeInMillis(selectedDevice.getEndTime());
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);

        } else {
            repeatMode.set(0);
            initialRepeatMode = repeatMode.get();

            final Calendar calendar = Calendar.getInstance();

            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);

            // Calendar.add rolls over the hour and day, so a start of 23:59 gives an end of 00:00.
            calendar.add(Calendar.MINUTE, 1);

            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);

        }
    }

    private long getStartTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long getEndTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public void toggleDay(int dayIndex) {
        // Clears any checked option in modeGroup before the mask is changed by hand.
        binding.modeGroup.clearCheck();

        int mask = repeatMode.get();
        // Passes the current mask and the day index to ScheduleTextUtils.toggleBit and stores the
        // returned mask.
        repeatMode.set(ScheduleTextUtils.toggleBit(mask, dayIndex));
    }


    public void selectEveryDay() {
        // 127 has bits 0 through 6 set.
        repeatMode.set(127);
    }

    public void selectWeekends() {
        // 65 is 1 + 64, setting bits 0 and 6.
        repeatMode.set(65);
    }

    public void selectWorkdays() {
        // 62 is 2 + 4 + 8 + 16 + 32, setting bits 1 through 5.
        repeatMode.set(62);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment sees the same endDevice, selectedDevice and
        // sensorDevices as the other linkage screens.
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        if(null != getArguments()) {
            final TimeSettingFragmentArgs args = TimeSettingFragmentArgs.fromBundle(getArguments());
            isEditing = args.isSelectPeriod();
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_time_setting);
    }
}
