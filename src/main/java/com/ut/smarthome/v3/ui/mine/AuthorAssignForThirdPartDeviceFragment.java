/*
 * Lets the user grant one device to chosen home members. Members load through ThirdDeviceViewModel
 * into memberList; its observer drops the owner, shows a no-network or no-data state in
 * binding.divider, and fills the adapter. Confirm joins the selected user ids and calls
 * addMemberDevice. When updateSuccess turns true, and also on the toolbar skip action, a device of
 * category 27 opens the infrared-controller-added screen and any other device pops back through
 * roomAssignFragment. Observers are registered in onCreate with the fragment as lifecycle owner.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.FragmentAuthorAssginForThridPartBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

import java.util.ArrayList;

public class AuthorAssignForThirdPartDeviceFragment extends BaseFragment<FragmentAuthorAssginForThridPartBinding, ThirdDeviceViewModel> {
    private HeaderFooterAdapter<SmartHomeMember> memberAdapter;
    private SmartHomeInfo smartHomeInfo;
    private Device device;


    private void navigateToRoomAssign() {
        // With inclusive true, popBackStack removes roomAssignFragment and every destination above
        // it, returning to the screen below it.
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack(R.id.roomAssignFragment, true);
    }

    /**
     * The confirm button is enabled only while at least one member is selected.
     */
    private void updateConfirmState() {
        boolean isAnySelect = false;
        for (SmartHomeMember item : memberAdapter.getItems()) {
            if (item.isSelected()) {
                isAnySelect = true;
                break;
            }
        }
        binding.confirmButton.setEnabled(isAnySelect);
    }

    private void submitAuthor() {
        StringBuffer userIds = new StringBuffer();
        for (SmartHomeMember item : memberAdapter.getItems()) {
            if (!item.isSelected()) continue;
            // Commas go only between ids, so selected users 12 and 15 give "12,15".
            if (userIds.length() != 0) {
                userIds.append(",");
            }
            userIds.append(item.getUserId());
        }
        if (userIds.length() == 0) {
            navigateToRoomAssign();
        }
        // The outcome arrives through updateSuccess, whose observer does the navigation.
        viewModel.addMemberDevice(smartHomeInfo.getOrgId(), device.getDeviceId(), userIds.toString());
    }

    private void navigateToThirdPartAuthor() {
        AuthorAssignForThirdPartDeviceFragmentDirections.ActionToInfraredControllerAddedFragment action = AuthorAssignForThirdPartDeviceFragmentDirections.actionToInfraredControllerAddedFragment();
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(action);

    }

    private void observeData() {
        // Without a home there is nothing to observe; initView likewise skips loading.
        if (smartHomeInfo == null) {
            return;
        }
        viewModel.memberList.observe(this, item -> {
            // A null list is taken as a failed load and shows the no-network image and text; the
            // state view is only set up while hidden, so repeated nulls change nothing more.
            if (item == null) {
                if (binding.divider.getVisibility() == View.GONE) {
                    ImageView imgNodata = binding.divider.findViewById(R.id.iv_no_data);
                    TextView txtNodata = binding.divider.findViewById(R.id.tv_no_data);

                    imgNodata.setImageResource(R.drawable.bad_network);
                    txtNodata.setText(getString(R.string.string_no_network));
                    binding.divider.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Only the first owner is removed; breaking right after remove ends the loop before
            // the iterator would advance over the changed list.
            for (SmartHomeMember member : item) {
                if (member.getIsOwner() == 1) {
                    item.remove(member);
                    break;
                }
            }
            // An empty list after the owner is dropped shows the no-data state; otherwise the
            // state view is hidden.
            if (item.isEmpty()) {
                if (binding.divider.getVisibility() == View.GONE) {
                    ImageView imgNodata = binding.divider.findViewById(R.id.iv_no_data);
                    TextView txtNodata = binding.divider.findViewById(R.id.tv_no_data);

                    imgNodata.setImageResource(R.drawable.bad_nodata);
                    txtNodata.setText(getString(R.string.string_the_view_no_data));

                    binding.divider.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.divider.getVisibility() == View.VISIBLE) {
                    binding.divider.setVisibility(View.GONE);
                }
            }
            // Runs for empty lists too, so stale rows are cleared.
            memberAdapter.replaceItems(item);
        });

        viewModel.updateSuccess.observe(this, item -> {
            // Only a true value navigates; false leaves the screen as it is.
            if (item) {
                // Category 27 is the only case routed to the infrared-controller-added screen;
                // getRightClickListener applies the same rule for skip.
                if (device.getDeviceCategory() == 27) {
                    navigateToThirdPartAuthor();
                } else {
                    navigateToRoomAssign();
                }
            }
        });
    }

    @Override
    protected void initView() {

        if (smartHomeInfo == null) return;
        viewModel.loadMembers(smartHomeInfo.getOrgId());
    }

    @Override
    protected void initData() {
        // 51 is the data-binding variable id of the item layout
        memberAdapter = new HeaderFooterAdapter<SmartHomeMember>(getHostActivity(), R.layout.item_member_author_after_adding_third_part_device, 51, new ArrayList<>()) {
            @Override
            protected void onBindItem(View view, SmartHomeMember smartHomeMember) {
                super.onBindItem(view, smartHomeMember);
            }
        };

        binding.listView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        binding.listView.setAdapter(memberAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_line_transparnet));
        binding.listView.addItemDecoration(dividerItemDecoration);

        memberAdapter.setItemClickListener((view, entity) -> {
            entity.setSelected(!entity.isSelected());
            // Every row is rebound, not only the tapped one; with item animations off below, the
            // rebinding shows no change animation.
            memberAdapter.notifyItemRangeChanged(0, memberAdapter.getItemCount());
            updateConfirmState();
        });
        binding.listView.setItemAnimator(null);

        binding.confirmButton.setOnClickListener(view -> {
            // The click is ignored when either navigation argument is missing.
            if (smartHomeInfo == null || device == null) {
                return;
            }
            submitAuthor();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeData runs after the arguments are read because it returns early while
        // smartHomeInfo is null.
        AuthorAssignForThirdPartDeviceFragmentArgs authorAssignSmartAgentDeviceFragmentArgs = AuthorAssignForThirdPartDeviceFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = authorAssignSmartAgentDeviceFragmentArgs.getSmartHomeInfo();
        device = authorAssignSmartAgentDeviceFragmentArgs.getDevice();
        observeData();
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return view -> {
            if (device.getDeviceCategory() == 27) {
                navigateToThirdPartAuthor();
            } else {
                navigateToRoomAssign();
            }
        };
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_device_author_assgin);
    }

    @Override
    protected String getRightText() {
        // The toolbar's right text view, when found under this binding's root, is tinted grey
        // before the skip label is returned.
        TextView tvToolRight = binding.getRoot().findViewById(R.id.tv_tool_right);
        if (tvToolRight != null) {
            tvToolRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_grey_999));
        }

        return getString(R.string.string_skip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_author_assgin_for_thrid_part;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

}
