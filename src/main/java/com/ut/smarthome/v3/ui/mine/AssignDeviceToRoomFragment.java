/*
 * Lets a home owner choose which devices of the home belong to one region and save that choice.
 * loadDevices fetches every device of the home, sorts it, and marks as selected those already in
 * the region. deviceList keeps that full list while the adapter shows the current floor filter;
 * because both hold the same Device objects, selection flags survive filter changes. Owners can
 * toggle rows, use select all and submit. For non-owners (isOwner 0) the list is cut to the
 * region's devices, checkboxes and submit controls are hidden, and clicks are ignored.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.AssignDeviceToRoomFragmentBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssignDeviceToRoomFragment extends BaseFragment<AssignDeviceToRoomFragmentBinding, HomeManageViewModel> {
    private HeaderFooterAdapter<Device> deviceAdapter = null;

    private SmartHomeInfo smartHomeInfo;

    private Region region;

    private List<Device> deviceList = new ArrayList<>();

    private void submitAssign() {
        // Only items in the adapter, the currently shown floor filter, are collected; the ids are
        // then joined with commas, so selected ids 3, 7 and 9 give "3,7,9".
        List<Device> selectedDevice = CollectionUtil.filter(deviceAdapter.getItems(), device -> device.isSelected());
        List<Long> authDeviceIds = CollectionUtil.map(selectedDevice, device -> device.getDeviceId());
        StringBuilder stringBuilder = new StringBuilder();
        CollectionUtil.forEach(authDeviceIds, (deviceId) -> {
            // No comma follows the final id, found by comparing its list position with size - 1.
            stringBuilder.append(deviceId).append(authDeviceIds.indexOf(deviceId) == authDeviceIds.size() - 1 ? "" : ",");
        });
        viewModel.addDevicesToRegion(region.getOrgId(), region.getId(), stringBuilder.toString(), (result) -> {
            // On success the screen returns to the previous destination; on a false result it
            // stays open.
            if (result) {
                Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment).navigateUp();
            }
        });
    }

    private void initSelectAll() {
        // Non-owners get a read-only view, so the submit text, select-all box and action text are
        // hidden and no listeners are attached.
        if (smartHomeInfo.getIsOwner() == 0) {
            binding.titleText.setVisibility(View.GONE);
            binding.selectAllCheckBox.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            return;
        }
        binding.titleText.setOnClickListener((view) -> {
            submitAssign();
        });
        binding.selectAllCheckBox.setOnClickListener((view) -> {
            // Select all copies the checkbox's new state to every shown item, not to devices
            // hidden by the floor filter, then rebinds all rows.
            CollectionUtil.forEach(deviceAdapter.getItems(), (device) -> device.setSelected(binding.selectAllCheckBox.isChecked()));
            deviceAdapter.notifyItemRangeChanged(0, deviceAdapter.getItemCount());
        });
    }

    private void updateSelectAllState() {
        boolean isAll = true;
        // isAll starts true and stays true for an empty list, so the select-all box shows checked
        // when no devices are shown; after the first unselected device the rest are skipped.
        for (Device device : deviceAdapter.getItems()) {
            if (!isAll) continue;
            if (!device.isSelected()) {
                isAll = false;
            }
        }
        binding.selectAllCheckBox.setChecked(isAll);
    }

    private void filterByFloor(Floor floor) {
        // A null floor means all devices and shows the full sorted list; otherwise devices are
        // gathered region by region in the floor's region order, so a floor with regions 5 and 8
        // lists region 5's devices first.
        if (floor == null) {
            deviceAdapter.replaceItems(deviceList);
            binding.subtitleText.setText(getString(R.string.string_all));
        } else {
            List<Device> targets = new ArrayList<>();
            CollectionUtil.forEach(floor.regions, (region) -> {
                if (deviceList == null) return;
                for (Device device : deviceList) {
                    if (device.getRegionId() == region.getId()) {
                        targets.add(device);
                    }
                }
            });
            deviceAdapter.replaceItems(targets);
            // The subtitle text is also the marker the floor popup compares against to decide
            // which entry is checked.
            binding.subtitleText.setText(floor.floorName);
        }
        // The select-all box is recomputed for the new visible list, since a single floor may hold
        // only selected devices.
        updateSelectAllState();
    }

    private void initFloorFilter() {
        binding.subtitleText.setText(getString(R.string.string_all));
        binding.footer.setOnClickListener((view) -> {
            // Floors are fetched again on each tap, so the popup reflects the current floor list.
            viewModel.loadFloors(viewModel.getOrgId(), (floors) -> {
                List<PopupHelper.PopupItem> floor2FilterItems = CollectionUtil.map(floors, (floor) -> {
                    return new PopupHelper.PopupItem(floor.floorName, binding.subtitleText.getText().equals(floor.floorName), floor);
                });

                // 前面加上全部
                floor2FilterItems.add(0, new PopupHelper.PopupItem(getString(R.string.string_all), binding.subtitleText.getText().equals(getString(R.string.string_all)), null));

                // The row-count argument is capped at 5, so 7 floors plus the all entry give 8
                // items and a value of 5; choosing the all entry passes a null floor to
                // filterByFloor.
                PopupHelper.createSpinnerPopup(getHostActivity(), floor2FilterItems, binding.subtitleText, binding.iconView, Math.min(floor2FilterItems.size(), 5), (item) -> {
                    Floor floor = (Floor) item.value;
                    filterByFloor(floor);
                });
            });
        });
    }

    private void initDeviceList() {
        // 15 is the data-binding variable id of the item layout
        (deviceAdapter = new HeaderFooterAdapter<Device>(getHostActivity(), R.layout.item_device_author_assgin, 15, new ArrayList<Device>()) {
            @Override
            protected void onBindItem(View view, Device device) {
                super.onBindItem(view, device);
                view.findViewById(R.id.cb).setVisibility(smartHomeInfo.getIsOwner() == 1 ? View.VISIBLE : View.GONE);
                view.findViewById(R.id.cb).setEnabled(smartHomeInfo.getIsOwner() == 1 ? true : false);
            }
        }).setHasStableIds(true);
        deviceAdapter.setEmptyView(R.layout.layout_data_empty);
        binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Item animations are off, so notifyItemChanged after a toggle rebinds the row without a
        // change animation.
        binding.deviceRecyclerView.setItemAnimator(null);
        binding.deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setItemClickListener((view, device) -> {
            // Toggles are ignored for non-owners, matching their hidden checkboxes.
            if (smartHomeInfo.getIsOwner() == 0) return;
            device.setSelected(!device.isSelected());
            // Only the tapped row is rebound, located by its position in the current adapter list.
            deviceAdapter.notifyItemChanged(deviceAdapter.getItems().indexOf(device));
            updateSelectAllState();
        });
    }

    private void loadDevices() {
        viewModel.loadDevices(region.getOrgId(), (devices) -> {
            // A null result is treated as a home with no devices, so sorting and filtering still
            // run.
            if (devices == null) {
                devices = new ArrayList<>();
            }
            Collections.sort(devices, HomeDataStore.deviceComparator);
            deviceList = devices;
            // A device starts selected only if its region id equals this region's id.
            CollectionUtil.forEach(devices, (item) -> item.setSelected(region.getId() == item.getRegionId()));
            if (smartHomeInfo.getIsOwner() == 0) {
                // For non-owners, devices outside this region are removed from the list just
                // stored in deviceList as well, since both names refer to the same list.
                CollectionUtil.removeIf(devices, (item) -> !item.isSelected());
            }

            filterByFloor(null);

        });
    }

    @Override
    protected void initView() {
        loadDevices();
    }

    @Override
    protected void initData() {
        initDeviceList();
        initSelectAll();
        initFloorFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assign_device_to_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smartHomeInfo = AssignDeviceToRoomFragmentArgs.fromBundle(getArguments()).getSmartHomeInfo();
        region = AssignDeviceToRoomFragmentArgs.fromBundle(getArguments()).getRegion();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_device_assign);
    }
}
