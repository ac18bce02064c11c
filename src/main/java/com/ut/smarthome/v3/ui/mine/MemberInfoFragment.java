/*
 * Shows one member of a smart home and lets the home owner either delete that member or, when the
 * owner is shown, go on to transfer authority. onCreate reads the home and the member from the
 * navigation arguments; getTitle, initData and each action rely on these fields. onResume reloads
 * the member detail on every return to the screen and replaces the field with the loaded member,
 * keeping the owner flag of the previous one. Device and scene assignment lists arrive as
 * event-bus messages, and initData turns only their sizes into counts on the member.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.SmartHomeMemberBinding;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import java.util.List;

public class MemberInfoFragment extends BaseFragment<SmartHomeMemberBinding, HomeManageViewModel> {
    private SmartHomeInfo smartHomeInfo;
    private SmartHomeMember member = null;
    private List<Long> deviceAuthList;
    private List<Long> sceneAuthList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_info;
    }

    @Override
    protected String getTitle() {
        // Relies on member having been set in onCreate; an owner flag of 1 selects the admin
        // title, and any other value selects the member title.
        return getString(member.getIsOwner() == 1 ? R.string.string_admin : R.string.string_home_member);
    }

    @Override
    protected void initView() {

    }

    private void showDeleteConfirm() {
        NotifyDialogFragment
                .create(null, getString(R.string.string_are_you_sure_delete_this_member), getString(R.string.string_sure), v -> {
                    // Runs only when the dialog's confirm button is pressed, and passes the home's
                    // org id and the member's user id.
                    viewModel.deleteHomeMember(smartHomeInfo.getOrgId(), member.getUserId());
                })
                .showDialog(getParentFragmentManager());
    }

    private void navigateToAdminSetting() {
        MemberInfoFragmentDirections.DeviceAuthorAssignAction action = MemberInfoFragmentDirections.deviceAuthorAssignAction();
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setMember(member);
        navigateBack(() -> viewModel.getNavController(R.id.nav_host_fragment).navigate(action));
    }

    private void navigateToMemberSetting() {
        MemberInfoFragmentDirections.ScenesAuthorAssignAction action = MemberInfoFragmentDirections.scenesAuthorAssignAction();
        action.setSmartHomeInfoArg(smartHomeInfo);
        action.setMember(member);
        navigateBack(() -> viewModel.getNavController(R.id.nav_host_fragment).navigate(action));
    }

    private void loadMemberDetail() {
        // The callback parameter hides the field, so inside it this.member still refers to the
        // member shown before the reload.
        viewModel.loadMemberDetail(smartHomeInfo.getOrgId(), member.getUserId(), member -> {
            binding.setMember(member);
            // The device auth count goes into roleText and the scene auth count into dateText;
            // tagText and countText show the totals through the string_to_total format.
            binding.roleText.setText(String.valueOf(member.getDeviceAuthCount()));
            binding.dateText.setText(String.valueOf(member.getSceneAuthCount()));
            binding.tagText.setText(String.format(getString(R.string.string_to_total), member.getDeviceTotal()));
            binding.countText.setText(String.format(getString(R.string.string_to_total), member.getSceneTotal()));
            // Copies the owner flag from the previous member onto the loaded one, so the title and
            // button behaviour keep the value from the arguments.
            member.setIsOwner(this.member.getIsOwner());
            this.member = member;
        });
    }

    private void navigateToMemberAuthority() {
        MemberInfoFragmentDirections.AuthorTransformAction action = MemberInfoFragmentDirections.authorTransformAction();
        action.setSmartHomeInfoArg(smartHomeInfo);
        navigateBack(() -> viewModel.getNavController(R.id.nav_host_fragment).navigate(action));
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        super.onMessage(message);
        String action = message.action;

        if ("action_device_assign_list".equals(action)) {
            // The payload is cast unchecked to a list of ids, and the member is bound again.
            this.deviceAuthList = (List<Long>) message.data;
            binding.setMember(member);
        }else if ("action_scenes_assign_list".equals(action)) {
            this.sceneAuthList = (List<Long>) message.data;
            binding.setMember(member);
        }
    }

    @Override
    protected void initData() {
        binding.memberFrame.setOnClickListener(v -> navigateToAdminSetting());
        binding.infoFrame.setOnClickListener(v -> navigateToMemberSetting());

        // actionButton gets a listener only when the current user owns the home: on the owner's
        // own entry it leads to authority transfer, and on any other member it leads to delete
        // confirmation.
        if (smartHomeInfo.getIsOwner() == 1) {
            if (member.getIsOwner() == 1) {
                binding.actionButton.setOnClickListener(v -> navigateToMemberAuthority());
            } else {
                binding.actionButton.setOnClickListener(v -> showDeleteConfirm());
            }
        }

        // A null list counts as 0; otherwise its size becomes the count, so three assigned devices
        // give a device count of 3.
        member.setDeviceAuthCount(deviceAuthList == null ? 0 : deviceAuthList.size());
        member.setSceneAuthCount(sceneAuthList == null ? 0 : sceneAuthList.size());

        binding.setMember(member);
        binding.setInfo(smartHomeInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MemberInfoFragmentArgs args = MemberInfoFragmentArgs.fromBundle(getArguments());
        this.smartHomeInfo = args.getSmartHomeInfo();
        this.member = args.getSmartHomeMember();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the assignment screens refreshes the counts
        // and totals.
        loadMemberDetail();
    }

}
