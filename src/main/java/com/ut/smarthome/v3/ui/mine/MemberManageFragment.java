/*
 * Lists the members of one smart home in a pull-to-refresh list and gives the home owner a toolbar
 * popup for adding members by QR scan or by phone. onCreate reads the home and an entry flag from
 * the arguments; initData builds the adapter, sends item clicks to the member detail screen and
 * installs its own back handling; initView loads the list. Each load replaces all adapter items
 * and ends a running refresh. Loads come from initView, a pull, a member-deletion message and a
 * home-switch message; the home-switch message also replaces the home used by later loads.
 */
package com.ut.smarthome.v3.ui.mine;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.FragmentMemberManageBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;

import java.util.ArrayList;

public class MemberManageFragment extends BaseFragment<FragmentMemberManageBinding, HomeManageViewModel> {
    private SmartHomeInfo smartHomeInfo;
    /**
     * loadMemberList writes into this adapter, so it must exist before the first load finishes.
     */
    private HeaderFooterAdapter<SmartHomeMember> memberAdapter;
    /**
     * Built lazily on first show and then reused for every later show.
     */
    private PopupWindow addMemberPopup;
    /**
     * Read from the arguments in onCreate, and stays false when there are no arguments.
     */
    private boolean enterFromMine = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_manage;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_member_manage);
    }

    @Override
    protected void initView() {
        loadMemberList();
    }

    private void loadMemberList() {
        viewModel.loadMembers(smartHomeInfo.getOrgId(), members -> {
            memberAdapter.replaceItems(members);

            // Stops the refresh indicator only if one is running, as after a pull, so loads
            // started in other ways leave it alone.
            if (binding.swipeToLoad.isRefreshing()) {
                binding.swipeToLoad.setRefreshing(false);
            }
        });
    }

    private void showAddMemberPopup() {
        // Built once: a fixed size from dimension resources, with two entries that each navigate
        // with the current home and then dismiss the popup.
        if (addMemberPopup == null) {
            View view = View.inflate(getHostActivity(), R.layout.bs_add_member, null);
            addMemberPopup = new PopupWindow(view);
            addMemberPopup.setWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_172dp));
            addMemberPopup.setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_150dp));
            view.findViewById(R.id.tv_qrcode_to_add).setOnClickListener(v -> {
                MemberManagerFragmentDirections.ScanCodeAction action = MemberManagerFragmentDirections.scanCodeAction();
                action.setSmartHomeInfoArg(smartHomeInfo);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                addMemberPopup.dismiss();
            });
            view.findViewById(R.id.tv_tel_to_add).setOnClickListener(v -> {
                MemberManagerFragmentDirections.AddMemberAction action = MemberManagerFragmentDirections.addMemberAction();
                action.setSmartHomeInfoArg(smartHomeInfo);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                addMemberPopup.dismiss();
            });
            // With a background set and outside touch enabled, a tap outside the popup closes it.
            addMemberPopup.setBackgroundDrawable(new ColorDrawable());
            addMemberPopup.setOutsideTouchable(true);
        }

        // Anchored below the toolbar's right icon, shifted by the 16dp and 10dp offsets and
        // aligned to the end.
        addMemberPopup.showAsDropDown(
                binding.getRoot().findViewById(R.id.iv_tool_right),
                getResources().getDimensionPixelOffset(R.dimen.dimen_16dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_10dp),
                Gravity.END);
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        super.onMessage(message);
        String action = message.action;
        if ("delete_family_member".equals(action)) {
            // 删除家庭成员
            loadMemberList();
        }else if ("action_switch_smart_home".equals(action)) {
            // 切换家庭需要刷新成员列表
            this.smartHomeInfo = (SmartHomeInfo) message.data;
            // The binding is updated before the reload so the header shows the new home while its
            // members load.
            binding.setInfo(smartHomeInfo);
            loadMemberList();
        }
    }

    @Override
    protected void initData() {
        (memberAdapter = new HeaderFooterAdapter<SmartHomeMember>(getHostActivity(), R.layout.item_member_manage, 51, new ArrayList<>()) {
            @Override
            public long getItemId(int position) {
                // Uses the member's user id as the stable id, and returns 0 when the list is
                // empty.
                return getItems().size() == 0 ? 0 : getItems().get(position).getUserId();
            }

            @Override
            protected void onBindItem(View view, SmartHomeMember item) {
                final TextView phoneView = view.findViewById(R.id.tv_phone);
                // The owner sees the email when the mobile is empty, and the formatted mobile
                // otherwise; other users always see the hidden mobile.
                phoneView.setText(smartHomeInfo.getIsOwner() == 1 ?
                        (TextUtils.isEmpty(item.getMobile()) ? item.getEmail() : item.getFormatMobile()) :
                        item.getHiddenMobile());
            }
        }).setHasStableIds(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(memberAdapter);
        binding.recyclerView.setItemAnimator(null);
        memberAdapter.setEmptyView(R.layout.layout_data_empty);

        binding.setInfo(this.smartHomeInfo);

        memberAdapter.setItemClickListener((view, member) -> {
            MemberManagerFragmentDirections.MemberInfoAction action = MemberManagerFragmentDirections.memberInfoAction();
            action.setSmartHomeInfoArg(smartHomeInfo);
            action.setSmartHomeMemberArg(member);
            // Opens the member detail with both the home and the clicked member, which that screen
            // reads in its onCreate.
            navigateBack(() -> Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action));
        });

        // A pull runs the same load, and its callback then turns the refresh indicator off.
        binding.swipeToLoad.setOnRefreshListener(this::loadMemberList);

        if (enterFromMine) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.home_header_sanjiao_black, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // 处理返回键
        getHostActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (addMemberPopup != null) {
                    addMemberPopup.dismiss(); // 关闭弹窗
                }
                viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            smartHomeInfo = getArguments().getParcelable("extra_argument_smarthomeinfo");
            enterFromMine = getArguments().getBoolean("key_enter_from_mine");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // A null listener, together with icon 0 below, means only the home owner gets the
        // add-member entry.
        return smartHomeInfo.getIsOwner() == 1 ? v -> showAddMemberPopup() : null;
    }

    @Override
    protected int getRightIconRes() {
        return smartHomeInfo.getIsOwner() == 1 ? R.drawable.smart_blackadd : 0;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }
}
