/*
 * Transfers ownership of the home to one chosen member. initView loads the members without the
 * current owner; tapping a row or its check box marks that member as the only selection and
 * enables the action button. The action first asks hasDeviceOfType which of two dialog messages to
 * show. The dialog's check box sets keepInOrg, and confirming calls transferHome with the selected
 * user id and keepInOrg as 1 or 0, whose result decides the navigation.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.FragmentAuthorTransformBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.view.IosDialog;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.ArrayList;

public class AuthorTransformFragment extends BaseFragment<FragmentAuthorTransformBinding, HomeManageViewModel> {


    private SmartHomeInfo smartHomeInfo;
    private HeaderFooterAdapter<SmartHomeMember> memberAdapter;

    /**
     * Set by the dialog's check box listener and read when the dialog is confirmed; it is false
     * until checked and keeps its value across later dialogs from this fragment.
     */
    private boolean keepInOrg;

    private void showTransferDialog(boolean haveD2D) {

        IosDialog iosDialog= new IosDialog(getHostActivity(), "", getString(haveD2D ? R.string.string_message_transfer_administrator_2 : R.string.string_message_transfer_administrator, smartHomeInfo.getOrgName()), getResources().getString(R.string.string_make_sure),
                getResources().getString(R.string.string_cancel), (view) -> {
            // ownerId stays 0 if no member is selected; the first selected member wins, and
            // selectMember keeps at most one.
            long ownerId = 0;
            for (SmartHomeMember member : memberAdapter.getItems()) {
                if (member.isSelected()) {
                    ownerId = member.getUserId();
                    break;
                }
            }
            viewModel.transferHome(smartHomeInfo.getOrgId(), ownerId, keepInOrg ? 1 : 0, (result) -> {
                navigateAfterTransfer(result);
            });
        }, null);

        iosDialog.setNegativeColor(ContextCompat.getColor(getHostActivity(), R.color.color_app_text_light));
        iosDialog.setCheckboxText(getString(R.string.string_keep_in_this_org_after_transfer));
        iosDialog.setOnCheckChangedListener((isChecked) -> {
            keepInOrg = isChecked;
        });
        iosDialog.show();
    }

    private void navigateAfterTransfer(Boolean result) {
        // Posted to the UI thread so navigation runs on the main thread whichever thread delivers
        // the callback.
        getHostActivity().runOnUiThread(() -> {
            NavController navController = viewModel.getNavController(R.id.nav_host_fragment);
            // On success the home manage and main screens are each popped inclusively before the
            // create-home splash opens; on failure the screen goes back one step.
            if (result) {
                navController.popBackStack(R.id.smartHomeManageFragment, true);
                navController.popBackStack(R.id.mainFragment, true);
                navController.navigate(R.id.createHomeSplashFragment);
            } else {
                navController.navigateUp();
            }
        });
    }

    private void selectMember(SmartHomeMember member) {
        CollectionUtil.forEach(memberAdapter.getItems(), (m) -> {
            // Single selection by equals: with members A, B and C and B tapped, only B ends up
            // selected.
            m.setSelected(m.equals(member));
        });
        memberAdapter.notifyItemRangeChanged(0, memberAdapter.getItemCount());
        binding.actionButton.setEnabled(true);
    }

    private void loadTransferCheck() {
        viewModel.hasDeviceOfType(smartHomeInfo.getOrgId(), (has) -> {
            showTransferDialog(has);
        });
    }

    @Override
    protected void initView() {
        viewModel.loadMembers(smartHomeInfo.getOrgId(), (members) -> {
            // The current owner is removed so ownership is only offered to other members.
            CollectionUtil.removeIf(members, (item) -> item.getIsOwner() == 1);
            memberAdapter.replaceItems(members);
        });
    }

    @Override
    protected void initData() {

        // 51 is the data-binding variable id of the item layout
        memberAdapter = new HeaderFooterAdapter<SmartHomeMember>(getHostActivity(), R.layout.item_member_author_transform, 51, new ArrayList<SmartHomeMember>()) {
            @Override
            protected void onBindItem(View view, SmartHomeMember smartHomeMember) {
                super.onBindItem(view, smartHomeMember);
                // The check box click is routed to selectMember, so tapping it gives the same
                // single selection as tapping the row.
                view.findViewById(R.id.check_box).setOnClickListener((v) -> {
                    selectMember(smartHomeMember);
                });
            }
        };
        binding.listView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        binding.listView.setAdapter(memberAdapter);
        memberAdapter.setItemClickListener((view, item) -> {
            selectMember(item);
        });
        binding.listView.setItemAnimator(null);
        memberAdapter.setEmptyView(R.layout.layout_data_empty);

        binding.actionButton.setOnClickListener(view -> {
            loadTransferCheck();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smartHomeInfo = AuthorTransformFragmentArgs.fromBundle(getArguments()).getSmartHomeInfo();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_author_transform);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_author_transform;
    }
}
