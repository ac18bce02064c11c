/*
 * Lists scenes with checkboxes in one of two modes chosen by the navigation arguments. With no
 * member it works as a picker: it preselects the ids passed in, and the action button posts the
 * selected linkage ids on EventBus as "action_scenes_assign_list" and navigates up. With a member
 * it edits that member's scene authority: scenes with isAuthority 1 start checked, and the action
 * button sends the comma-joined ids to authorizeScenes, navigating up only on success. A filter
 * popup narrows what the adapter shows, while the full list stays in scenes, and the action button
 * reads it from there.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.FragmentScenesAuthorAssignBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenesAuthorAssignFragment extends BaseFragment<FragmentScenesAuthorAssignBinding, HomeManageViewModel> {
 /**
  * The full loaded list. The adapter may hold a filtered subset, and the action button reads this
  * list, so selected scenes hidden by a filter are still submitted.
  */
 private List<Scenes> scenes = null;
    private SmartHomeInfo houseInfo;
     private HeaderFooterAdapter<Scenes> adapter;
    /**
     * Linkage ids to preselect, used only in picker mode.
     */
    private long[] ids;
    /**
     * Null means picker mode; non-null means editing this member's scene authority.
     */
    private SmartHomeMember member;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenes_author_assign;
    }


    @Override
    protected void initView() {
        loadScenes();
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListeners();
        // Visibility is adjusted only in member mode. Picker mode keeps the layout's defaults.
        if (member != null) {
            // Only a home owner editing a non-owner member gets the select-all box and the action
            // button.
            if (houseInfo.getIsOwner() == 1 && member.getIsOwner()==0) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.actionButton.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
        }
    }

    private void updateSelectAllState() {
        // The select-all box is checked when the number of selected items in the adapter equals
        // getItemCount.
        int count = CollectionUtil.filter(adapter.getItems(), Scenes::isSelected).size();
        binding.checkBox.setChecked(count == adapter.getItemCount());
    }


    private void showFilterPopup() {
        String filter = binding.subtitleText.getText().toString();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        // Item values: -1 for all, 1 for manual, 2 for automatic. The entry matching the current
        // label is marked as selected.
        items.add(new PopupHelper.PopupItem("全部", filter.equals("全部"), -1));
        items.add(new PopupHelper.PopupItem(getString(R.string.string_mannul_scene), filter.equals(getString(R.string.string_mannul_scene)), 1));
        items.add(new PopupHelper.PopupItem(getString(R.string.auto_scene), filter.equals(getString(R.string.auto_scene)), 2));
        PopupHelper.createSpinnerPopupWithOffset(getHostActivity(), items, binding.subtitleText, binding.iconView,
                Math.min(items.size(), 3),
                true, item -> {
                    binding.subtitleText.setText(item.label);
                    int filterType = (int) item.value;
                    // Filters the full scenes list, not the adapter's current items, so switching
                    // filters does not compound. A linkageType of 1 counts as manual, and any
                    // other value counts as automatic.
                    List<Scenes> filteredList = CollectionUtil.filter(scenes, scene -> {
                        if (filterType == -1) return true;
                        if (filterType == 1) return scene.getLinkageType()==1;
                        if (filterType == 2) return scene.getLinkageType()!=1;
                        return false;
                    });
                    adapter.replaceItems(filteredList);
                });
    }

    private void initListeners() {
        binding.checkBox.setOnClickListener(v -> {
            // Only the items the adapter currently shows are changed, so scenes hidden by the
            // filter keep their selection.
            CollectionUtil.forEach(adapter.getItems(), device -> {
                device.setSelected(binding.checkBox.isChecked());
            });
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        });
        binding.actionButton.setOnClickListener(v -> {
            List<Scenes> selectedScenes = CollectionUtil.filter(scenes, Scenes::isSelected);
            List<Long> sceneIds = CollectionUtil.map(selectedScenes, Scenes::getLinkageId);
            if (member == null) {
                EventBus.getDefault().post(new EventBusMessage("action_scenes_assign_list", sceneIds));
                viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
            } else {
                // Builds the comma-joined id string: each id is followed by a comma unless indexOf
                // finds it at the last index, so [5, 7, 9] becomes "5,7,9".
                StringBuilder ids = new StringBuilder();
                CollectionUtil.forEach(sceneIds,(id)->{
                    ids.append(id).append(sceneIds.indexOf(id)==sceneIds.size()-1?"":"," );
                });
                // On a false result the screen stays open.
                viewModel.authorizeScenes(houseInfo.getOrgId(), member.getUserId(), ids.toString(), result -> {
                    if (result) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                    }
                });
            }
        });
        // This label matches the -1 (all) entry in showFilterPopup.
        binding.subtitleText.setText("全部");
        binding.subtitleText.setOnClickListener(v -> showFilterPopup());
        // The left panel toggles select-all only while the checkbox is visible, which means in
        // member mode only for an owner editing a non-owner.
        binding.leftPanel.setOnClickListener(v -> {
            if (binding.checkBox.getVisibility() == View.VISIBLE) {
                binding.checkBox.performClick();
            }
        });
        binding.rightPanel.setOnClickListener(v -> binding.subtitleText.performClick());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // These fields are read by loadScenes, initData and the row bindings.
           ScenesAuthorAssignFragmentArgs args = ScenesAuthorAssignFragmentArgs.fromBundle(getArguments());
           houseInfo = args.getSmartHomeInfo();
         member = args.getMember();
         ids = args.getSelectIds();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_scenes_permission);
    }

    private void initRecyclerView() {
        adapter = new HeaderFooterAdapter<Scenes>(getHostActivity(), R.layout.item_scenes_author_assgin, 76, new ArrayList<>()) {
            @Override
            protected void onBindItem(View itemView, Scenes item) {
                // In member mode a row's checkbox is enabled only for an owner editing a
                // non-owner. Picker mode leaves it as laid out.
                if (member != null) {
                    if (houseInfo.getIsOwner() == 1 && member.getIsOwner() == 0) {
                        itemView.findViewById(R.id.cb).setEnabled(true);
                    } else {
                        itemView.findViewById(R.id.cb).setEnabled(false);
                    }
                }
                // After a checkbox tap, the select-all box is recomputed.
                itemView.findViewById(R.id.cb).setOnClickListener(v -> {
                    updateSelectAllState();
                });
            }
        };
        adapter.setEmptyView(R.layout.layout_data_empty);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        adapter.setItemClickListener((view, item) -> {
            // Row taps are ignored when the user doesn't own the home, or when the member is an
            // owner. Otherwise a tap toggles the selection and refreshes that row and the
            // select-all box.
            if (houseInfo.getIsOwner() == 0 || (member != null && member.getIsOwner() == 1)) {
                return;
            }
            item.setSelected(!item.isSelected());
            adapter.notifyItemChanged(adapter.getItems().indexOf(item));
            updateSelectAllState();
        });
        binding.recyclerView.setItemAnimator(null);
    }

    private void loadScenes() {
        // -1 is passed as the user id when there is no member.
        viewModel.loadScenes(houseInfo.getOrgId(), member != null ? member.getUserId() : -1, item -> {
            if (member != null) {
                CollectionUtil.forEach(item, d -> {
                    // Each scene's current authority for the member becomes its checked state.
                    d.setSelected(d.getIsAuthority() == 1);
                });
                if (houseInfo.getIsOwner() == 0) {
                    // A non-owner viewer sees only the scenes the member is authorised for.
                    CollectionUtil.removeIf(item, d -> d.getIsAuthority() == 0);
                }
            } else {
                if (ids != null) {
                    // Each passed id is checked against every scene, and any match is selected.
                    for (long id : ids) {
                        CollectionUtil.forEach(item, d -> {
                            if (id == d.getLinkageId()) {
                                d.setSelected(true);
                            }
                        });
                    }
                }
            }
            // The full list is stored before the adapter gets it, so later filters and the action
            // button see every scene.
            scenes=item;
            adapter.replaceItems(item);
            updateSelectAllState();
        });
    }
}
