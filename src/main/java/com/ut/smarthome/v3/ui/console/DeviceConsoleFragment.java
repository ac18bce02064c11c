/*
 * Base screen of the device console that lists the devices of one category grouped by region, with
 * a floor filter and a header check box. initView loads devices off the main thread.
 * groupDevicesByRegion keeps matching devices, sorts them, buckets them into regionDevices and
 * then calls filterByFloor on the UI thread, which hands the chosen regions to the adapter.
 * Subclasses supply the category test, title, row layout and row binding. Status pushes arrive on
 * a background thread, update the Device objects the adapter holds and refresh their rows.
 * allSelected, which is true when any listed device is on, drives the check box.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.app.PushMessage;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.binding.SelectableItemBinding3;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DeviceConsoleFragment extends BaseFragment<SelectableItemBinding3, DeviceConsoleViewModel> {

    protected DeviceGroupAdapterBase adapter = null;
    /**
     * Holds the full grouping before floor filtering, and its insertion order is the display
     * order. setupRecycler replaces it, and groupDevicesByRegion clears and refills it.
     */
    protected LinkedHashMap<Region, List<Device>> regionDevices = new LinkedHashMap<>();

    protected boolean allSelected = false;
    List<Floor> floors = null;
    /**
     * A value of 0 means all floors. It is kept so that a device reload reapplies the floor the
     * user picked.
     */
    private long selectedFloorId = 0;

    @Override
    protected boolean isStatusBarLight() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_console;
    }

    /**
     * Builds a new map with only the regions on floorId, or all regions when floorId is 0, and
     * clears each kept region's selection before expanding the first one. For example, floorId 3
     * keeps only regions whose getFloorId() is 3.
     */
    private void filterByFloor(long floorId) {
        selectedFloorId = floorId;
        LinkedHashMap<Region, List<Device>> newRegionDevices = new LinkedHashMap<>();
        for (Region item : regionDevices.keySet()) {
            if (floorId == 0) {
                //清除选择状态
                item.setSelected(false );
                newRegionDevices.put(item, regionDevices.get(item));
            } else if (item.getFloorId() == floorId) {
                item.setSelected(false);
                newRegionDevices.put(item, regionDevices.get(item));
            }
        }
        //默认展开第一个区域
        if (newRegionDevices.keySet().size() > 0) {
            // The adapter shows child rows only under selected regions, so exactly one region
            // starts expanded.
            newRegionDevices.keySet().iterator().next().setSelected(true);
        }
        adapter.setGroups(newRegionDevices);

        // The post defers the on-state scan to a later UI message, after setGroups has been
        // handled, so getAllChildren reflects the filtered groups.
        binding.getRoot().post(() ->  {
            allSelected = false;
            CollectionUtil.forEach(adapter.getAllChildren(), (item -> {
                if (DeviceStatusHelper.isDeviceOn(item)) {
                    allSelected = true;
                }
            }));
            binding.checkBox.setChecked(allSelected);
        });
    }

    /**
     * Runs on the thread that loadDevices delivers on, which is a computation scheduler thread,
     * which is why the last step hops to the UI thread.
     */
    private void groupDevicesByRegion(List<Device> devices) {
        regionDevices.clear();
        // Only the devices of this sheet's category stay (matchesCategory).
        CollectionUtil.removeMatching(devices, (device -> !matchesCategory(device.getDeviceCategory())));
        Collections.sort(devices, HomeDataStore.deviceComparator);
        List<Region> regions = viewModel.getRegions(viewModel.getOrgId());
        // When there are no regions, every remaining device goes under one default-named region
        // that has no id set.
        if (regions.isEmpty()) {
            Region region = new Region();
            region.setRegionName(SmartHomeApp.getInstance().getResources().getString(R.string.string_default_region_name));
            regionDevices.put(region, devices);
        } else {
            LinkedHashMap<Region, List<Device>> deviceRegions = new LinkedHashMap<>();
            for (Device device : devices) {
                // A device whose region id matches no known region is skipped and never shown.
                List<Region> findRegions = CollectionUtil.filter(regions, (r) -> r.getId() == device.getRegionId());
                if (findRegions.isEmpty()) {
                    continue;
                }
                Region findRegion = findRegions.get(0);
                // Regions with id 0 go straight into regionDevices, while all others collect in
                // deviceRegions and are appended afterwards, so id-0 regions come first in the
                // list.
                if (findRegion.getId() == 0) {
                    if (null == findRegion.getRegionName()) {
                        findRegion.setRegionName(SmartHomeApp.getInstance().getResources().getString(R.string.string_default_region_name));
                    }
                    if (this.regionDevices.containsKey(findRegion)) {
                        this.regionDevices.get(findRegion).add(device);
                    } else {
                        this.regionDevices.put(findRegion, CollectionUtil.newList(device));
                    }
                } else {
                    if (deviceRegions.containsKey(findRegion)) {
                        deviceRegions.get(findRegion).add(device);
                    } else {
                        deviceRegions.put(findRegion, CollectionUtil.newList(device));
                    }
                }
            }
            //保证默认显示的都是empty的region
            this.regionDevices.putAll(deviceRegions);
        }
        // Reapplies the current floor filter on the UI thread, because filterByFloor touches the
        // adapter and the views.
        getHostActivity().runOnUiThread(() -> filterByFloor(selectedFloorId));
    }

    /**
     * Hides the filter row when the organisation has no floors. Otherwise the popup lists an "all"
     * entry with value 0 followed by each floor, with at most 5 rows visible.
     */
    private void setupFloorFilter() {
        viewModel.loadFloors(viewModel.getOrgId(), floors -> {
            binding.subtitleView.setText(R.string.string_all);
            if (floors == null || floors.size() == 0 )  {
                binding.containerLayout.setVisibility(View.GONE);
            } else {
                this.floors = floors;
                binding.iconView.setOnClickListener(v -> {
                    List<PopupHelper.PopupItem> items = CollectionUtil.map(this.floors, (floor ->
                            new PopupHelper.PopupItem(floor.floorName, false, floor.floorId)));
                    items.add(0, new PopupHelper.PopupItem(getString(R.string.string_all), false, 0L));
                    PopupHelper.createSpinnerPopupWithOffset(getHostActivity(), items, v, binding.containerLayout, Math.min(items.size(), 5),true, item -> {
                        // The entry's value is the floor id boxed as a Long, and the "all" entry's
                        // 0 shows every region.
                        long floorId = (Long) item.value;
                        binding.subtitleView.setText(item.label);
                        filterByFloor(floorId);
                    });
                });
            }
        });
    }

    private void setupRecycler() {
        binding.titleView.setText(getConsoleTitle());

        regionDevices = new LinkedHashMap<>();
        //15: 子项布局的数据绑定变量
        adapter = new DeviceGroupAdapterBase(getHostActivity(), getItemLayout(), 15, regionDevices) {
            @Override
            protected void bindChildView(View itemView, Device item) {
                bindDeviceView(itemView, item);
            }
        };

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the notifyItemChanged calls from status pushes redraw rows
        // without change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    protected void initView() {
        // Drops any observers this fragment registered on the device LiveData, because the list is
        // filled by the one-shot loadDevices callback instead.
        LiveData<List<Device>> liveData = viewModel.getDevicesLive(viewModel.getOrgId());
        if (liveData.hasObservers()) {
            liveData.removeObservers(this);
        }
        viewModel.loadDevices(viewModel.getOrgId(), (devices) -> this.groupDevicesByRegion(devices));
    }

    @Override
    protected void initData() {
        // Creates the adapter that filterByFloor and handlePushAction use; handlePushAction
        // returns early while it is still null.
        setupRecycler();
        setupFloorFilter();

        // Subclasses that return a listener get a working header check box; the default null hides
        // it.
        if (null != getHeaderClickListener()) {
            binding.checkBox.setOnClickListener(getHeaderClickListener());
        } else {
            binding.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null, so the header check box is hidden unless a subclass overrides this.
     */
    protected View.OnClickListener getHeaderClickListener() {
        return null;
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DeviceConsoleViewModel.class);
    }

    /**
     * Runs on an EventBus background thread and handles only "device_status_change". It merges the
     * pushed status and online flag into the matching Device instances held by the adapter, then
     * posts each row refresh to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handlePushAction(PushMessage pushMessage) {
        if ("device_status_change".equals(pushMessage.type)) {
            if (adapter == null) {
                return;
            }
            if (adapter.getAllChildren().isEmpty()) {
                return;
            }
            CollectionUtil.forEach(adapter.getAllChildren(), ((item) -> {
                if (item.getDeviceId() == pushMessage.body.deviceId) {
                    item.addProdDevStatus(pushMessage.body.pruductDevId, pushMessage.body.pruductDevStatus);
                    item.setIsOnline(pushMessage.body.isOnline);
                    getHostActivity().runOnUiThread(() -> {
                        adapter.notifyItemChanged(adapter.getFlatItems().indexOf(item));
                    });
                }
            }));

            //立刻计算是否有设备开启，2s后刷新开关状态
            binding.getRoot().post(() -> {
                allSelected = false;
                CollectionUtil.forEach(adapter.getAllChildren(), (item -> {
                    if (DeviceStatusHelper.isDeviceOn(item)) {
                        allSelected = true;
                    }
                }));
                // allSelected is read when the delayed task runs, so a recomputation from a later
                // push within the 2000 ms decides the final check state.
                TaskDispatcher.getInstance(this).postSelfTask(2000, "thread_main", () ->
                        binding.checkBox.setChecked(allSelected));
            });
        }
    }

    /**
     * Devices whose category fails this test are removed before grouping, so they never appear on
     * the screen.
     */
    protected abstract boolean matchesCategory(int deviceCategory);
    protected abstract String getConsoleTitle();
    protected abstract void bindDeviceView(@NonNull View itemView, Device item);
    protected abstract @LayoutRes int getItemLayout();
}
