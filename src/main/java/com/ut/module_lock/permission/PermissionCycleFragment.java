/*
 * Fragment that edits the cycle-type validity of a device key: a start date and time, an end date
 * and time, and a row of weekday check boxes. The key_type argument decides whether it works with
 * the activity-scoped RuleKeyViewModel or KeyRegisterViewModel, and it changes the DeviceKey that
 * view model holds. Tapping any of the four text views opens a picker. The picker callback writes
 * formatted text into that view, recombines date and time through updateTime into the key's start
 * or end, and posts changes to view-model LiveData. onActivityCreated must run initViewModel
 * before bindData, because bindData reads deviceKey and editingKey.
 */
package com.ut.module_lock.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseFragment;
import com.ut.module_lock.databinding.IncludeDkPermissionCycleBinding;
import com.ut.module_lock.utils.DateUtils;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.PickerDialogs;
import com.ut.module_lock.viewmodel.KeyRegisterViewModel;
import com.ut.module_lock.viewmodel.RuleKeyViewModel;

public class PermissionCycleFragment extends BaseFragment {
    /**
     * Ordinal of EnumCollection.DeviceKeytTypes taken from the key_type argument; it is compared
     * with RULE and ADD to choose which view model to use.
     */
    private int keyType;
    /**
     * Key taken from the active view model; updateTime and the week listener change it and then
     * rebind it.
     */
    private DeviceKey deviceKey;
    /**
     * After bindWeekChecks this is the key's week array; slot i matches the i-th child of the
     * check box layout.
     */
    private Boolean[] weekAuthData;
    private IncludeDkPermissionCycleBinding binding = null;
    private View rootView = null;
    private RuleKeyViewModel ruleViewModel = null;
    private KeyRegisterViewModel deviceViewModel = null;
    /**
     * Placeholder that is replaced by ruleViewModel.editKeyData's value for rule keys; its start,
     * end and timeICtl are posted back after edits.
     */
    private DeviceKey editingKey = new DeviceKey();

    /**
     * Puts the key type into the arguments so it survives the framework recreating the fragment;
     * onActivityCreated reads it back.
     */
    public static PermissionCycleFragment newInstance(int keyType) {
        PermissionCycleFragment permissionCycleFragment = new PermissionCycleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", keyType);
        permissionCycleFragment.setArguments(bundle);
        return permissionCycleFragment;
    }

    /**
     * The callback pads month, day and year to at least two digits each and joins them as
     * month/day/year, so month 3 becomes 03. It then recomputes start or end from this date and
     * its paired time view.
     */
    private void showDatePicker(View dialogView, String dateType) {
        PickerDialogs.showDatePickerWithRange(getContext(), dateType, (monthOfYear, dayOfMonth, year) -> {
            TextView dateTextView = (TextView)dialogView;
            StringBuffer buffer = new StringBuffer().append(String.format("%02d", monthOfYear))
                    .append("/").append(String.format("%02d", dayOfMonth))
                    .append("/").append(String.format("%02d", year));
            String dateBuffer = buffer.toString();
            dateTextView.setText(buffer.toString());
            if (getString(R.string.startDate).equals(dateType)) {
                updateTime(true);
                // For ADD the date text is posted to accessText. Otherwise editingKey is marked
                // only once the start time view no longer shows the chooseTime placeholder, so a
                // half-filled date and time pair is not posted.
                if (keyType == EnumCollection.DeviceKeytTypes.ADD.ordinal()) {
                    deviceViewModel.accessText.postValue(dateBuffer);
                } else {
                    if (!binding.textView37.getText().toString().equals(getString(R.string.chooseTime))) {
                        editingKey.setTimeStart(2);
                        ruleViewModel.editKeyData.postValue(editingKey);
                    }
                }
            } else if (getString(R.string.endDate).equals(dateType)) {
                updateTime(false);
                // The end date mirrors the start branch: messageText for ADD, otherwise setTimeEnd
                // once textView24 holds a chosen time.
                if (keyType == EnumCollection.DeviceKeytTypes.ADD.ordinal()) {
                    deviceViewModel.messageText.postValue(dateBuffer);
                } else {
                    if (!binding.textView24.getText().toString().equals(getString(R.string.chooseTime))) {
                        editingKey.setTimeEnd(2);
                        ruleViewModel.editKeyData.postValue(editingKey);
                    }
                }
            }
        }, 0, 0, 0);
    }

    /**
     * Hour and minute are zero-padded and joined with a colon, so 9 and 5 become 09:05. The last
     * argument is true only for the invalidTime picker.
     */
    private void showTimePicker(View dialogView, String timeType) {
        PickerDialogs.showTimePickerWithOption(getContext(), timeType, (hourOfDay, minute) -> {
            TextView timeTextView = (TextView)dialogView;
            StringBuffer buffer = new StringBuffer();
            String timeBuffer = buffer.append(String.format("%02d", hourOfDay)).append(":")
                        .append(String.format("%02d", minute)).toString();
            timeTextView.setText(timeBuffer);
            if (getString(R.string.validTime).equals(timeType)) {
                updateTime(true);
                // validTime is the start time. For ADD it goes to dateText; otherwise editingKey's
                // start is marked only when the start date in textView25 is past the placeholder.
                if (keyType == EnumCollection.DeviceKeytTypes.ADD.ordinal()) {
                    deviceViewModel.dateText.postValue(timeBuffer);
                } else {
                    if (!binding.textView25.getText().toString().equals(getString(R.string.chooseTime))) {
                        editingKey.setTimeStart(2);
                        ruleViewModel.editKeyData.postValue(editingKey);
                    }
                }
            } else if (getString(R.string.invalidTime).equals(timeType)) {
                updateTime(false);
                // invalidTime is the end time and is paired with the end date in textView21; for
                // ADD it is posted to timeText.
                if (keyType == EnumCollection.DeviceKeytTypes.ADD.ordinal()) {
                    deviceViewModel.timeText.postValue(timeBuffer);
                } else {
                    if (!binding.textView21.getText().toString().equals(getString(R.string.chooseTime))) {
                        editingKey.setTimeEnd(2);
                        ruleViewModel.editKeyData.postValue(editingKey);
                    }
                }
            }
        }, getString(R.string.invalidTime).equals(timeType));
    }

    /**
     * Looks up the key-name field in the host activity; if the activity has no such view, nothing
     * is hidden.
     */
    private void hideKeyboard() {
        View etAddKeyName = getActivity().findViewById(R.id.et_add_key_name);
        if (etAddKeyName != null) {
            CommonUtils.hideKeyboard(getActivity(), etAddKeyName);
        }
    }

    /**
     * textView37 and textView24 hold the start and end times, and textView25 and textView21 the
     * start and end dates; updateTime relies on these pairings.
     */
    private void bindClickListeners() {
        binding.textView37.setOnClickListener(v -> {
            hideKeyboard();
            showTimePicker(v, getString(R.string.validTime));
        });

        binding.textView24.setOnClickListener(v -> {
            hideKeyboard();
            showTimePicker(v, getString(R.string.invalidTime));
        });

        binding.textView25.setOnClickListener(v -> {
            hideKeyboard();
            showDatePicker(v, getString(R.string.startDate));
        });

        binding.textView21.setOnClickListener(v -> {
            hideKeyboard();
            showDatePicker(v, getString(R.string.endDate));
        });
    }

    /**
     * Builds the date text, one space, then the time text, and parses that string with
     * DateUtils.parseDateTime into a long. When deviceKey is null the parsed value is dropped.
     */
    private void updateTime(boolean isStart) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isStart) {
            stringBuilder.append(binding.textView25.getText().toString().trim());
            stringBuilder.append(" ");
            stringBuilder.append(binding.textView37.getText().toString().trim());
        } else {
            stringBuilder.append(binding.textView21.getText().toString().trim());
            stringBuilder.append(" ");
            stringBuilder.append(binding.textView24.getText().toString().trim());
        }
        long time = DateUtils.parseDateTime(stringBuilder.toString());
        if (null != deviceKey) {
            if (isStart) {
                deviceKey.setTimeStart(time);
            } else {
                deviceKey.setTimeEnd(time);
            }
            // Rebinding sends the changed key to this key type's view model; every type other than
            // RULE goes to deviceViewModel.
            if (keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
                ruleViewModel.bindDeviceKey(deviceKey);
            } else {
                deviceViewModel.bindDeviceKey(deviceKey);
            }
        }
    }

    /**
     * Both view models are scoped to the activity, so this fragment shares them with whatever else
     * the activity hosts. Each observer recomputes both start and end whenever the auth type state
     * becomes CYCLE, so the key takes the times currently shown when this mode is selected.
     */
    private void initViewModel() {
        if (keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
            ViewModelProvider provider = ViewModelProviders.of(getActivity());
            ruleViewModel = provider.get(RuleKeyViewModel.class);

            // For rule keys, editingKey becomes the LiveData's current value instead of the fresh
            // placeholder.
            editingKey = ruleViewModel.editKeyData.getValue();
            deviceKey = ruleViewModel.getDeviceKey();

            ruleViewModel.getAuthTypeState().observe(this, state -> {
                if (state == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
                    updateTime(true);
                    updateTime(false);
                }
            });
        } else {
            ViewModelProvider provider = ViewModelProviders.of(getActivity());
            deviceViewModel = provider.get(KeyRegisterViewModel.class);

            deviceKey = deviceViewModel.getDeviceKey();

            deviceViewModel.getAuthTypeState().observe(this, state -> {
                if (state == EnumCollection.DeviceKeyAuthType.CYCLE.ordinal()) {
                    updateTime(true);
                    updateTime(false);
                }
            });
        }

        // Runs on every onActivityCreated and sets the key's open-lock count to 255 for either key
        // type.
        if (null != deviceKey) {
            deviceKey.setOpenLockCnt(255);
        }
    }

    /**
     * The texts are filled only when editingKey has a nonzero start and a nonzero end, but the
     * values shown come from deviceKey's times.
     */
    private void bindData() {
        bindWeekChecks();
        if (0 != editingKey.getTimeStart() && 0 != editingKey.getTimeEnd()) {
            binding.textView37.setText(DateUtils.formatTime(deviceKey.getTimeStart()));
            binding.textView24.setText(DateUtils.formatTime(deviceKey.getTimeEnd()));
            binding.textView25.setText(DateUtils.formatDate(deviceKey.getTimeStart()));
            binding.textView21.setText(DateUtils.formatDate(deviceKey.getTimeEnd()));
        }
    }

    /**
     * Binding is skipped entirely when the layout's child count differs from the week array
     * length. Indices are child positions, so a child that is not a CheckBox still uses up an
     * index. The index is stored in the tag so the shared listener knows which slot to change.
     */
    private void bindWeekChecks() {
        weekAuthData = deviceKey.getWeekAuthData();
        ConstraintLayout dividerLayout = (ConstraintLayout) binding.textView23;
        int count = dividerLayout.getChildCount();
        if(count != weekAuthData.length) return;
        for (int index = 0; index < count; index++) {
            View child = dividerLayout.getChildAt(index);
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox)child;
                checkBox.setChecked(weekAuthData[index]);
                child.setTag(index);
                checkBox.setOnCheckedChangeListener(weekCheckedListener);
            }
        }
    }

    /**
     * Writes the toggled day into weekAuthData, stores the array on the key and rebinds it. Rule
     * keys then copy timeICtl from deviceKey into editingKey and post it; other keys post timeICtl
     * to remarkText.
     */
    private CompoundButton.OnCheckedChangeListener weekCheckedListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int index = (int) buttonView.getTag();
            weekAuthData[index] = isChecked;
            if (null != deviceKey) {
                deviceKey.setWeekAuthData(weekAuthData);
                if (keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
                    ruleViewModel.bindDeviceKey(deviceKey);
                    editingKey.setTimeICtl(deviceKey.getTimeICtl());
                    ruleViewModel.editKeyData.postValue(editingKey);
                } else {
                    deviceViewModel.bindDeviceKey(deviceKey);
                    deviceViewModel.remarkText.postValue(deviceKey.getTimeICtl());
                }
            }
        }
    };

    /**
     * The order matters: keyType must be read before initViewModel chooses a model, initViewModel
     * sets deviceKey and editingKey, which bindData reads, and listeners are attached last.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyType = getArguments().getInt("key_type");
        initViewModel();
        bindData();
        bindClickListeners();
    }

    /**
     * The inflated view and its binding are cached, so a second call returns the same root and
     * binding instead of inflating again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.include_dk_permission_cycle, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }
}
