/*
 * Collects a phone number and optional device and scene grants, then asks HomeManageViewModel to
 * add that person to the home given in the navigation arguments. Typing exactly 11 characters
 * triggers a registration check that enables the form, either directly or after the user confirms
 * a dialog for an unregistered number. The device and scene panels open assignment screens seeded
 * with the current selections, and their results come back as EventBus messages that replace
 * deviceIds and sceneIds. Selected counts go to the binding's hour fields and the home's totals to
 * its minute fields.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentAddMemberBinding;
import com.ut.smarthome.v3.common.ui.SimpleTextWatcher;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddMemberFragment extends BaseFragment<FragmentAddMemberBinding, HomeManageViewModel> {

    private SmartHomeInfo smartHomeInfo;

    private List<Long> deviceIds = new ArrayList<>();
    private List<Long> sceneIds = new ArrayList<>();

    /**
     * Boxed so it can be null before any check has run; initData treats null as not registered.
     */
    private Boolean isRegistered;

    private String phoneNumber;

    private void submitMember() {
        String phoneInput = binding.inputEdit.getText().toString().trim();
        // The number is validated again at submit time, since the watcher only looks at the input
        // length before querying.
        if (!AppUtil.isPhoneNumber(phoneInput)) {
            viewModel.showToast(getString(R.string.string_plz_right_input_phone));
            return;
        }
        viewModel.addMember(smartHomeInfo.getOrgId(), phoneInput, deviceIds, sceneIds);
    }

    private void checkRegister(String phone) {
        // Once enabled, further 11-character edits skip the server query; any other length first
        // resets the flag in the watcher, so deleting and retyping a digit queries again.
        if (binding.getEnabled()) {
            return;
        }
        viewModel.checkRegistered(phone).doOnNext(it -> {
            if (it.isSuccess() && it.data.isRegister()) {
                binding.setEnabled(true);
                isRegistered = true;
            } else {
                // For an unregistered number the form is enabled only from the dialog's confirm
                // callback; otherwise the binding stays disabled.
                NotifyDialogFragment.create(null, getString(R.string.string_notify_user_has_not_register_still_add_to_org), getString(R.string.string_sure), view -> {
                    binding.setEnabled(true);
                    isRegistered = true;
                }).showDialog(getParentFragmentManager());
            }
        }).doOnError(error -> viewModel.handleError(error)).subscribe(it -> {}, error -> {});
    }

    private void navigateToDeviceAssign() {
        AddMemberFragmentDirections.ActionToDeviceAuthor action = AddMemberFragmentDirections.actionToDeviceAuthor();
        action.setSmartHomeInfo(smartHomeInfo);
        // The navigation argument takes a primitive long[], so the boxed list is unboxed element
        // by element; for example, ids [4, 9] arrive as a two-element array used to preselect
        // rows.
        long[] selectIds = new long[deviceIds.size()];
        for (int i = 0; i < deviceIds.size(); i++) {
            selectIds[i] = deviceIds.get(i);
        }
        action.setSelectIds(selectIds);
        viewModel.getNavController(R.id.nav_host_fragment).navigate(action);
    }

    private void navigateToSceneAssign() {
        AddMemberFragmentDirections.ActionToScenesAuthor action = AddMemberFragmentDirections.actionToScenesAuthor();
        action.setSmartHomeInfo(smartHomeInfo);
        long[] selectIds = new long[sceneIds.size()];
        for (int i = 0; i < sceneIds.size(); i++) {
            selectIds[i] = sceneIds.get(i);
        }

        action.setSelectIds(selectIds);
        viewModel.getNavController(R.id.nav_host_fragment).navigate(action);
    }

    private void loadDeviceCount() {
        // Passing -1 as the user id is how all devices of the home are requested; a null result
        // counts as zero.
        viewModel.loadUserDevices(smartHomeInfo.getOrgId(), -1L, (devices) -> {
            binding.setStartMinute(devices == null ? 0 : devices.size());
        });
    }


    /**
     * Same pattern as loadDeviceCount: -1 requests all scenes of the home, and a null result shows
     * 0.
     */
    private void loadSceneCount() {
        viewModel.loadScenes(smartHomeInfo.getOrgId(), -1L, (scenes) -> {
            binding.setEndMinute(scenes == null ? 0 : scenes.size());
        });
    }

    @Override
    protected void onMessage(EventBusMessage eventBusMessage) {
        // The payload is cast unchecked to a collection of Long ids; each message replaces the
        // previous selection, and a null payload clears it.
        if ("action_device_assign_list".equals(eventBusMessage.action)) {
            deviceIds.clear();
            if (eventBusMessage.data != null) {
                deviceIds.addAll((Collection<? extends Long>) eventBusMessage.data);
            }
        } else if ("action_scenes_assign_list".equals(eventBusMessage.action)) {
            sceneIds.clear();
            if (eventBusMessage.data != null) {
                sceneIds.addAll((Collection<? extends Long>) eventBusMessage.data);
            }
        }
    }

    @Override
    protected void initView() {
        loadDeviceCount();
        loadSceneCount();
    }

    @Override
    protected void initData() {
        binding.confirmButton.setOnClickListener((view) -> {
            submitMember();
        });

        binding.leftPanel.setOnClickListener((view) -> {
            navigateToDeviceAssign();
        });

        binding.rightPanel.setOnClickListener((view) -> {
            navigateToSceneAssign();
        });

        // Null-safe unboxing of isRegistered, so a rebuilt view takes the result of the last check
        // instead of failing on null.
        binding.setEnabled(isRegistered != null && isRegistered);

        binding.inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters starts the registration check; any other length disables
                // the form, for example after one digit is deleted from a full number.
                if (s.length() == 11) {
                    checkRegister(binding.inputEdit.getText().toString());
                } else {
                    binding.setEnabled(false);
                    isRegistered = false;
                }
            }
        });

        // The watcher is attached before this setText, so a prefilled number of 11 characters
        // starts the registration check right away.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (AppUtil.isPhoneNumber(phoneNumber)) {
                binding.inputEdit.setText(phoneNumber);
            } else {
                viewModel.showToast(getString(R.string.string_plz_input_right_phone_number));
            }
        }

        // Hour fields show how many devices and scenes are selected; minute fields are reset here
        // and filled with the home's totals by the load callbacks started in initView.
        binding.setStartHour(deviceIds.size());
        binding.setEndHour(sceneIds.size());
        binding.setStartMinute(0);
        binding.setEndMinute(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // smartHomeInfo must be set here, since the load, navigation and submit methods all
        // dereference it.
        AddMemberFragmentArgs addMemberFragmentArgs = AddMemberFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = addMemberFragmentArgs.getSmartHomeInfo();
        phoneNumber = addMemberFragmentArgs.getMemberAccount();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_home_member);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_member;
    }
}
