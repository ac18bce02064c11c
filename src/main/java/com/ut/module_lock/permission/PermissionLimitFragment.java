/*
 * Edits a device key's validity window and open-count limit for either a rule key or a
 * registration key, chosen by the "key_type" argument. onActivityCreated reads the type and builds
 * the picker labels. initialize then fetches the activity-scoped view model, fills in defaults and
 * current values, and wires the three rows to pickers. Every pick writes into the shared DeviceKey
 * and hands it back to the matching view model through bindDeviceKey, with picker index 0 mapped
 * to the unlimited count.
 */
package com.ut.module_lock.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ut.database.entity.DeviceKey;
import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseFragment;
import com.ut.module_lock.databinding.IncludeDkPermissionLimitBinding;
import com.ut.module_lock.utils.DateUtils;
import com.ut.module_lock.utils.OptionPicker;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.PickerDialogs;
import com.ut.module_lock.viewmodel.KeyRegisterViewModel;
import com.ut.module_lock.viewmodel.RuleKeyViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PermissionLimitFragment extends BaseFragment {

  /**
   * Open-lock count meaning "no limit".
   */
  private static final int GLASS_LOCK_MAX_COUNT = 0xFF;

  private RuleKeyViewModel ruleViewModel;
  private DeviceKey deviceKey;
  /**
   * Holds the ordinal of EnumCollection.DeviceKeytTypes from the arguments. RULE selects
   * ruleViewModel and any other value selects keyViewModel; observeViewModel assigns only the
   * chosen one, so the other stays null.
   */
  private int keyType;
  private IncludeDkPermissionLimitBinding binding = null;
  /**
   * Picker labels where index 0 is the no-limit text and index i is the number i. The picked index
   * therefore equals the open count for 1 to 99.
   */
  private List<String> timeOptions = new ArrayList<>();
  private KeyRegisterViewModel keyViewModel = null;

  private View rootView;

  public static PermissionLimitFragment newInstance(int type) {
    PermissionLimitFragment fragment = new PermissionLimitFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("key_type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The picker opens at the remaining opens, so a key allowing 10 with 3 used opens at 7.
   * Unlimited keys, exhausted keys and any remainder above 99 fall back to index 0, the no-limit
   * entry.
   */
  private void showOpenLimitDialog() {
    int defaultIndex = 0;
    if(deviceKey != null) {
      int restCount = deviceKey.getOpenLockCnt() - deviceKey.getOpenLockCntUsed();
      if (restCount < 0) {
        restCount = 0;
      }
      if(deviceKey.getOpenLockCnt() == GLASS_LOCK_MAX_COUNT){
        restCount = 0;
      }
      if(restCount >= 0 && restCount <= 99){
        defaultIndex = restCount;
      }
    }
    OptionPicker.showWheelPicker(getContext(), getString(R.string.base_open_lock_times), timeOptions, defaultIndex, new OptionPicker.OptionCallback() {
      @Override
      public void onValuePicked(int which, String text) {
        binding.invalidTimeText.setText(text);
        if(deviceKey != null) {
          // A new limit starts counting afresh, with used opens reset to 0. Picking "5" stores 5
          // allowed and 0 used, while index 0 stores the unlimited count.
          deviceKey.setOpenLockCntUsed(0);
          if(which == 0){
            deviceKey.setOpenLockCnt(GLASS_LOCK_MAX_COUNT);
          }else{
            deviceKey.setOpenLockCnt(which);
          }
          // For a registration key, bindDeviceKey also builds a new KeyRegistHelper from the view
          // model's lock key on every pick.
          if(keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
            ruleViewModel.bindDeviceKey(deviceKey);
          }else{
            keyViewModel.bindDeviceKey(deviceKey);
          }
        }
      }

    });
  }

  /**
   * The title decides which field is set. The lock_key_vaild_time title fills timeText and the
   * key's start time, the invalidTime title fills validTimeText and the end time, and any other
   * title changes nothing. The picked values are formatted with dateTime_format and parsed back to
   * milliseconds by DateUtils.parseDateTime.
   */
  private void showDateTimePicker(View view, String title) {
      Calendar date = Calendar.getInstance();
      PickerDialogs.showDateTimePickerWithDefault(getContext(),
              title,
              (year, month, day, hour, minute) -> {
                  String selectTime = getString(R.string.dateTime_format, year, month, day, hour, minute);
                  if (getString(R.string.lock_key_vaild_time).equals(title)) {
                      binding.timeText.setText(selectTime);
                      if(deviceKey != null) {
                        deviceKey.setTimeStart(DateUtils.parseDateTime(selectTime));
                        if(keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
                            ruleViewModel.bindDeviceKey(deviceKey);
                        }else{
                            keyViewModel.bindDeviceKey(deviceKey);
                        }
                      }

                  } else if (getString(R.string.invalidTime).equals(title)) {
                      binding.validTimeText.setText(selectTime);
                      if(deviceKey != null) {
                        deviceKey.setTimeEnd(DateUtils.parseDateTime(selectTime));
                        if(keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()) {
                            ruleViewModel.bindDeviceKey(deviceKey);
                        }else{
                            keyViewModel.bindDeviceKey(deviceKey);
                        }
                      }

                  }
              },
              date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE),
              date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
  }

  /**
   * 隐藏键盘
   */
  private void hideKeyboard() {
      // The name field is looked up in the host activity; hosts without that view skip hiding the
      // keyboard.
      View baseEditText = getActivity().findViewById(R.id.et_add_key_name);
      if (baseEditText != null) {
          CommonUtils.hideKeyboard(getActivity(), baseEditText);
      }
  }

  private void bindClickListeners() {
  // validTimeLayout sets the start time and invalidTimeLayout sets the end time. timeLayout opens
  // the open-count picker, whose result lands in invalidTimeText.
  binding.validTimeLayout.setOnClickListener(view -> {
//    时间框
      hideKeyboard();
      showDateTimePicker(view, getString(R.string.lock_key_vaild_time));
  });
  binding.invalidTimeLayout.setOnClickListener(view -> {
//    时间框
      hideKeyboard();
      showDateTimePicker(view, getString(R.string.invalidTime));
  });
  binding.timeLayout.setOnClickListener(view -> {
      hideKeyboard();
      showOpenLimitDialog();
  });
  }

  /**
   * The view model comes from the activity, so this fragment shares one instance, and its
   * DeviceKey, with the host activity. keyType must already hold the argument value, since it
   * picks which model is used.
   */
  private void observeViewModel() {
    // 这个传进来的activity为Fragment所属的activity
    if(keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()){
      ruleViewModel = ViewModelProviders.of(getActivity()).get(RuleKeyViewModel.class);
      deviceKey = ruleViewModel.getDeviceKey();
      // When the authorization type switches to time limit, the times shown on screen are parsed
      // back into the key. The key then matches the displayed defaults even if no picker was used.
      ruleViewModel.getAuthTypeState().observe(this, integer -> {
        if(integer == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()){
          deviceKey.setTimeStart(DateUtils.parseDateTime(binding.timeText.getText().toString()));
          deviceKey.setTimeEnd(DateUtils.parseDateTime(binding.validTimeText.getText().toString()));
        }
      });
    }else {
      keyViewModel = ViewModelProviders.of(getActivity()).get(KeyRegisterViewModel.class);
      deviceKey = keyViewModel.getDeviceKey();
      keyViewModel.getAuthTypeState().observe(this, integer -> {
        if(integer == EnumCollection.DeviceKeyAuthType.TIMELIMIT.ordinal()){
          deviceKey.setTimeStart(DateUtils.parseDateTime(binding.timeText.getText().toString()));
          deviceKey.setTimeEnd(DateUtils.parseDateTime(binding.validTimeText.getText().toString()));
        }
      });
    }
  }

  /**
   * Reads the deviceKey that observeViewModel supplied. It fills unset times with defaults,
   * normalizes the open count and writes all three values to the binding.
   */
  private void refreshKeyState() {
    if(deviceKey != null) {
      // A zero start counts as unset and becomes now; a zero end below becomes now plus 3,600,000
      // ms. A new key therefore shows a one-hour window.
      if(deviceKey.getTimeStart() == 0){
        deviceKey.setTimeStart(System.currentTimeMillis());
      }
      if(keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()){
        binding.invalidTimeText.setText(ruleViewModel.formatOpenLockCnt(deviceKey.getOpenLockCnt()));
      }
      if(deviceKey.getTimeEnd() == 0){
        deviceKey.setTimeEnd(System.currentTimeMillis() + 1 * 60 * 60 * 1000); //系统时间延迟1个小时
      }
      long timeStart = deviceKey.getTimeStart();
      long timeEnd = deviceKey.getTimeEnd();
      binding.timeText.setText(DateUtils.formatDateTime(timeStart));
      binding.validTimeText.setText(DateUtils.formatDateTime(timeEnd));
      // Zero or negative counts are treated as unlimited, so the unlimited branch below also
      // covers keys that never had a limit.
      if(deviceKey.getOpenLockCnt() <= 0){
        deviceKey.setOpenLockCnt(GLASS_LOCK_MAX_COUNT);
      }
      if(deviceKey.getOpenLockCnt() == GLASS_LOCK_MAX_COUNT){
        binding.invalidTimeText.setText(com.ut.module_lock.R.string.lock_no_limited);
      }else{
        // For limited keys with opens left the stored count becomes what remains, e.g. 10 allowed
        // with 3 used gives 7 with used reset to 0; an exhausted key keeps its counts so it stays
        // limited, and the shown count is clamped to 0.
        int restCount = deviceKey.getOpenLockCnt() - deviceKey.getOpenLockCntUsed();
        if (restCount < 0) {
          restCount = 0;
        }
        if (restCount > 0) {
          deviceKey.setOpenLockCnt(restCount);
          deviceKey.setOpenLockCntUsed(0);
        }
        // 规则密钥模型只在规则类型时创建
        if(restCount > 0 && keyType == EnumCollection.DeviceKeytTypes.RULE.ordinal()){
          ruleViewModel.getDeviceKey().setOpenLockCnt(restCount);
          ruleViewModel.getDeviceKey().setOpenLockCntUsed(0);
        }
        binding.invalidTimeText.setText(String.valueOf(restCount));
      }
    }
  }

  /**
   * observeViewModel must run first, because it sets the view model and deviceKey that
   * refreshKeyState reads. Listeners are bound after the current values are shown.
   */
  @Override
  protected void initialize() {
    super.initialize();
    observeViewModel();
    refreshKeyState();
    bindClickListeners();
  }

  @Override
  public void onActivityCreated(Bundle view) {
    super.onActivityCreated(view);
    // 类型
    keyType = getArguments().getInt("key_type");

    // Builds 100 labels, indices 0 to 99, which caps a picked limit at 99 opens.
    for(int i = 0; i < 100; i ++){
      if(i == 0){
        timeOptions.add(getString(R.string.lock_no_limited));
      }else {
        timeOptions.add(String.valueOf(i));
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
          // The inflated view and binding are cached in rootView. A later onCreateView returns the
          // same view, and binding keeps pointing at it.
          if (rootView == null) {
              binding = DataBindingUtil.inflate(inflater, R.layout.include_dk_permission_limit,  container, false);
              rootView = binding.getRoot();
          }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
