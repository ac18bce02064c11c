/*
 * Shows a home's devices as a selectable list and returns the selection in one of two ways,
 * depending on whether a member came in the navigation arguments. With a member, the list starts
 * from each device's isAuthorized flag, and confirm sends the selected ids as a comma-separated
 * string through addUserDevices. Without a member, ids from selectIdsArg are preselected, and
 * confirm posts the selected ids on EventBus with action_device_assign_list before navigating up.
 * The full list is kept in devices, while the adapter shows a region or floor subset picked from a
 * popup.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.binding.BaseDeviceAssignBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceAuthorAssignFragment extends BaseFragment<BaseDeviceAssignBinding,HomeManageViewModel> {
    private SmartHomeInfo smartHomeInfo;
    private SmartHomeMember member;
    /**
     * Ids to preselect when there is no member; null preselects nothing.
     */
    private long[] selectedDeviceIds = null;
    /**
     * The full list from the last load, kept apart from the adapter's filtered items.
     */
    private List<Device> devices;

    private HeaderFooterAdapter<Device> deviceAdapter;
   // 当前按钮显示的区域名称
    private String regionFilter;

    private void assignDevices() {
        //忽略未选择的设备
        List<Device> selectedDevices = CollectionUtil.filter(devices, device -> device.isSelected());

        StringBuilder builder = new StringBuilder();
        CollectionUtil.forEach(selectedDevices, device -> {
            // No comma is added after the last element, so ids 3, 7 and 9 give "3,7,9". The
            // position comes from indexOf, so this relies on each device appearing only once.
            builder.append(device.getDeviceId()).append(selectedDevices.indexOf(device) == selectedDevices.size() - 1 ? "" : ",");
        });
        if(member != null){//只有是已有成员分配设备时才需要处理
            // Navigates up only when the call reports success; on failure the screen stays.
            viewModel.addUserDevices(smartHomeInfo.getOrgId(), member.getUserId(), builder.toString(), s -> {
                if (s) {
                    NavController navController = Navigation.findNavController(getHostActivity(), R.id.nav_host_fragment);
                    navController.navigateUp();
                }
            });

        }

    }

    private void updateSelectAllState() {
        List<Device> selectedList = CollectionUtil.filter(deviceAdapter.getItems(), device -> device.isSelected());
        // Only the items shown in the adapter are counted, so the box reflects the current filter,
        // not the full list.
        binding.selectAllCheckBox.setChecked(selectedList.size() == deviceAdapter.getItemCount());
    }

    //根据区域名称过滤
    private void filterDevicesByRegion(){
        List<Device> filterRegionDevices = CollectionUtil.filter(devices, device -> {
            // The default label set in initData matches every device. Any other label is compared
            // with the device's region name.
            if ("全部".equals(regionFilter)) {
                return true;
            }
            return regionFilter.equals(device.getRegionName());
        });
        deviceAdapter.replaceItems(filterRegionDevices);
    }

    private void setupClickListeners() {
        // The checkbox's new state is applied to the shown items only, so devices outside the
        // current filter keep their selection.
        binding.selectAllCheckBox.setOnClickListener(v -> {
            for (Device device : deviceAdapter.getItems()) {
                device.setSelected(binding.selectAllCheckBox.isChecked());
            }
            deviceAdapter.notifyItemRangeChanged(0, deviceAdapter.getItemCount());
        });

        binding.confirmButton.setOnClickListener(confirmView -> {
            if(member == null){
                // With no member, all selected devices are posted, including those hidden by a
                // filter.
                List<Device> selectedList = CollectionUtil.filter(devices != null ? devices : deviceAdapter.getItems(), device -> device.isSelected());
                List<Long> deviceIdList = CollectionUtil.map(selectedList, device -> device.getDeviceId());
                EventBus.getDefault().post(new EventBusMessage("action_device_assign_list", deviceIdList));
                viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
            }else {
                assignDevices();
            }
        });
        binding.headerLayout.setOnClickListener(v -> {
            // Header taps are forwarded only while the checkbox is visible, so a hidden box cannot
            // be toggled this way.
            if(binding.selectAllCheckBox.getVisibility() == View.VISIBLE){
                binding.selectAllCheckBox.performClick();
            }
        });
        binding.subtitleText.setOnClickListener(v -> showRegionPicker());
        binding.footerLayout.setOnClickListener(v -> binding.subtitleText.performClick());
    }

    private void setupDeviceList() {
        deviceAdapter = new HeaderFooterAdapter<Device>(getHostActivity(), R.layout.item_device_author_assgin, 15, new ArrayList<>()) {
            @Override
            protected void onBindItem(View itemView, Device item) {
                // With a member, the checkbox is enabled only when the home's isOwner is 1 and the
                // member's isOwner is 0.
                if (member != null) {
                    if (smartHomeInfo.getIsOwner() == 1 && member.getIsOwner() == 0 ) {
                        itemView.findViewById(R.id.cb).setEnabled(true);
                    } else {
                        itemView.findViewById(R.id.cb).setEnabled(false);
                    }
                }
                itemView.findViewById(R.id.cb).setOnClickListener(v -> updateSelectAllState());
            }
        };

        binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        deviceAdapter.setItemClickListener((v, value) -> {
            // Row taps are ignored when the home's isOwner is 0 or when the member is an owner.
            // Otherwise the selection flips and only that row is redrawn.
            if(smartHomeInfo.getIsOwner() == 0){
                return;
            }
            if (member != null && member.getIsOwner() == 1) {
                return;
            }
            value.setSelected(!value.isSelected());
            deviceAdapter.notifyItemChanged(deviceAdapter.getItems().indexOf(value));
            updateSelectAllState();
        });
        deviceAdapter.setEmptyView(R.layout.layout_data_empty);
        binding.deviceRecyclerView.setItemAnimator(null);
        binding.deviceRecyclerView.setAdapter(deviceAdapter);
    }

    private void loadDevices() {
        // -1 is passed as the user id when there is no member.
        viewModel.loadUserDevices(smartHomeInfo.getOrgId(), member == null ? -1 : member.getUserId(), devices -> {
            Collections.sort(devices, HomeDataStore.deviceComparator);
            if (member != null) {
                // With a member, selection starts from the authorization flag. When the home's
                // isOwner is 0, unauthorized devices are also removed, so only authorized ones are
                // listed.
                CollectionUtil.forEach(devices, device -> device.setSelected(device.getIsAuthorized() == 1));
                if(smartHomeInfo.getIsOwner() == 0){
                    CollectionUtil.removeIf(devices,device -> device.getIsAuthorized() == 0);
                }
            } else {
                if (selectedDeviceIds != null) {
                    // Each preselected id is checked against every device, so the work grows with
                    // ids times devices.
                    for (long selectedDeviceId : selectedDeviceIds) {
                        CollectionUtil.forEach(devices, device -> {
                            if (selectedDeviceId == device.getDeviceId()) {
                                device.setSelected(true);
                            }
                        });
                    }
                }
            }
            // The full list is stored before it is shown, so later filters start from it. The
            // current filter label is not reapplied here.
            this.devices = devices;
            deviceAdapter.replaceItems(devices);
            updateSelectAllState();
        });
    }

    @Override
    protected void initView() {
        loadDevices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_author_assign;
    }

    @Override
    protected void initData() {
        // Set before any popup or filter runs, because showRegionPicker and filterDevicesByRegion
        // call equals on it.
        regionFilter = "全部";// 默认显示全部
        setupDeviceList();
        setupClickListeners();
        // Without a member, the confirm button, select-all box and title keep the visibility the
        // layout gives them.
        if(member != null){
            if(smartHomeInfo.getIsOwner() == 1 && member.getIsOwner() == 0){
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.selectAllCheckBox.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
            }else {
                binding.confirmButton.setVisibility(View.GONE);
                binding.selectAllCheckBox.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceAuthorAssignFragmentArgs args = DeviceAuthorAssignFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = args.getSmartHomeInfoArg();
        member = args.getMember();
        selectedDeviceIds = args.getSelectIdsArg();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_device_permission);
    }

    private void showRegionPicker() {
        viewModel.loadFloors(smartHomeInfo.getOrgId(), floors -> {
            // With no floors, the popup lists the distinct region names of the loaded devices and
            // filters by region name. Otherwise it lists the floors and filters by floor id, with
            // 0L kept for the default entry.
            if(floors == null || floors.size() <= 0) {
                List<PopupHelper.PopupItem> filterItems = CollectionUtil.map(CollectionUtil.distinct(CollectionUtil.map(devices, device -> device.getRegionName())),
                        regionName -> new PopupHelper.PopupItem(regionName, regionFilter.equals(regionName)));
                filterItems.add(0, new PopupHelper.PopupItem("全部", "全部".equals(regionFilter)));
                PopupHelper.showSpinnerPopup(getHostActivity(),
                        filterItems,
                        binding.subtitleText,
                        binding.iconView,
                        item -> {
                            this.regionFilter = item.label;
                            binding.subtitleText.setText(regionFilter);
                            filterDevicesByRegion();
                        });
            }else{
                List<PopupHelper.PopupItem> filterItems = CollectionUtil.map(floors, floor -> new PopupHelper.PopupItem(floor.floorName, regionFilter.equals(floor.floorName),floor.floorId));
                filterItems.add(0, new PopupHelper.PopupItem("全部", "全部".equals(regionFilter), 0L));

                PopupHelper.createSpinnerPopupWithOffset(getHostActivity(),
                        filterItems,
                        binding.subtitleText,
                        binding.iconView,
                        Math.min(filterItems.size(), 3),
                        true,
                        item-> {
                            this.regionFilter = item.label;
                            binding.subtitleText.setText(regionFilter);
                            // The floor id comes back in item.value. 0 shows the full list, and
                            // any other id shows that floor's devices from HomeDataStore.
                            long floorId = (long)item.value;
                            if (floorId == 0) {
                                deviceAdapter.replaceItems(devices);
                            } else {
                                deviceAdapter.replaceItems(HomeDataStore.getDevicesOnFloor(floorId,devices));
                            }
                        });
            }
        });
    }
}
