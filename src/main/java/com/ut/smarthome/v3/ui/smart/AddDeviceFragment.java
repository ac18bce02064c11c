/*
 * Lets the user pick devices for one side of a linkage, either conditions or actions, and writes
 * the choice back to an activity-scoped LinkageConditionViewModel. On create it reads the
 * arguments, starts a device refresh and creates a FloorRegionFilter. Each loaded list is merged
 * with devices already in the shared selection, filtered by floor and region, and turned into
 * checkable items. Checked IDs stay in selectedIds across filtering, while the counter and
 * selection limit apply only for linkageType 3. Saving collects the checked devices in load order,
 * stores them on the shared view model, and navigates back.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.binding.AddDeviceBinding;
import com.ut.smarthome.v3.binding.AddDeviceItemBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.ui.smart.linkage.DeviceListViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceFragment extends BaseFragment<AddDeviceBinding, DeviceListViewModel> {

    /**
     * Full merged list before floor and region filtering; collectSelectedDevices reads from it, so
     * checked devices hidden by the filter are still saved.
     */
    private List<Device> devices;
    private DataBindingAdapter<SelectableDevice, AddDeviceItemBinding> deviceAdapter;
    private FloorRegionFilter deviceListHelper;
    private LinkageConditionViewModel sharedViewModel;
    /**
     * -1 means no limit; it becomes positive only when linkageType is 3 and the remaining room permits
     * it.
     */
    private int selectionLimit = -1;

    public ObservableField<Boolean> allSelected = new ObservableField<>();
    // IDs the user currently has checked.
    private final List<Long> selectedIds = new ArrayList<>();
    // IDs of devices that were already in the shared selection when the page opened.
    private final List<Long> boundIds = new ArrayList<>();

    private void loadBoundIds() {
        // Both lists are seeded from the shared selection, so earlier choices start checked and
        // mergeDevices does not add them twice.
        if (sharedViewModel.devices != null && sharedViewModel.devices.size() > 0) {
            for (Device device : sharedViewModel.devices) {
                boundIds.add(device.getDeviceId());
                selectedIds.add(device.getDeviceId());
            }
        }
    }

    // Merge server-loaded candidates with devices already bound, excluding duplicates.
    private List<Device> mergeDevices(List<Device> live) {
        // A null server list counts as empty, leaving only the bound devices.
        if (live == null) {
            live = new ArrayList<>();
        }
        List<Device> all = new ArrayList<>();
        if (sharedViewModel.devices != null) {
            all.addAll(sharedViewModel.devices);
        }
        // Bound devices come first, and a server device is added only if its ID is not bound.
        // Example: bound IDs 1 and 2 with server IDs 2 and 3 give 1, 2, 3.
        for (Device device : live) {
            if (!boundIds.contains(device.getDeviceId())) {
                all.add(device);
            }
        }
        return all;
    }

    private void notifyIfChanged(List<Device> oldDevices, List<Device> newDevices) {
        // notify when the selection differs from the previous one
        if ((oldDevices == null ? 0 : oldDevices.size()) != newDevices.size()) {
            sharedViewModel.signalDone();
            return;
        }
        for (Device newDevice : newDevices) {
            List<Device> filter = CollectionUtil.filter(oldDevices, device -> device.getDeviceId() == newDevice.getDeviceId());
            if (filter.size() <= 0) {
                sharedViewModel.signalDone();
                // Stops at the first missing ID, so signalDone runs at most once per call.
                break;
            }
        }
    }

    private List<Device> collectSelectedDevices() {
        List<Device> result = new ArrayList<>();
        if (devices != null) {
            // Walks devices rather than selectedIds, so the result keeps load order and holds full
            // Device objects.
            for (int i = 0; i < devices.size(); i++) {
                Device device = devices.get(i);
                if (selectedIds.contains(device.getDeviceId())) {
                    result.add(device);
                }
            }
        }
        return result;
    }

    private void setupAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new DataBindingAdapter<>(getContext(), R.layout.item_add_device, 15);
        binding.recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setSelectionListener((commonBinding, position, item) -> {
            // The item is toggled first. If that turns it on and the current IDs plus one would
            // pass the limit, the toggle is reverted. Example: limit 6 with 6 IDs gives 7, so it
            // is refused.
            boolean selected = commonBinding.getCallback().selected.get();
            commonBinding.getCallback().selected.set(!selected);
            if (commonBinding.getCallback().selected.get() && selectionLimit >= 0 && selectedIds.size() + 1 > selectionLimit) {
                commonBinding.getCallback().selected.set(false);
                viewModel.showToast(getString(R.string.string_over_count_limit));
                return;
            }
            // Reached only when the toggle is accepted, so selectedIds picks it up here.
            syncSelection();
        });
    }

    private void submitItems(List<SelectableDevice> selectableDevices) {
        deviceAdapter.setItems(selectableDevices);
        syncSelection();
        // The empty layout shows when no item is left after filtering.
        binding.emptyLayout.setVisibility(selectableDevices == null || selectableDevices.size() <= 0 ? View.VISIBLE : View.GONE);
    }




    private void buildItems(List<Device> lists) {
        List<SelectableDevice> selectableDevices = new ArrayList<>();
        if (lists != null) {
            for (Device device : lists) {
                // Devices of category -111 are never listed.
                if (device.getDeviceCategory() == -111) {
                    continue;
                }
                SelectableDevice selectableDevice = new SelectableDevice();
                // Items start checked from selectedIds, so choices survive a filter change or a
                // refresh.
                selectableDevice.selected.set(selectedIds != null && selectedIds.contains(device.getDeviceId()));
                selectableDevice.device = device;
                selectableDevices.add(selectableDevice);
            }
        }
        submitItems(selectableDevices);
    }

    private void syncSelection() {
        int selectedCount = 0;
        // Only displayed items are synced; IDs of devices hidden by the filter stay in
        // selectedIds.
        for (int i = 0; i < deviceAdapter.getItemCount(); i++) {
            boolean selected = deviceAdapter.getItem(i).selected.get();
            if (selected) {
                selectedCount ++;
            }
            long id = deviceAdapter.getItem(i).device.getDeviceId();
            // Keep the selected IDs in sync with the checked items.
            if (selected) {
                if (!selectedIds.contains(id)) {
                    selectedIds.add(id);
                }
            } else {
                selectedIds.remove(id);
            }
        }
        // An empty list never counts as all selected.
        allSelected.set(deviceAdapter.getItemCount() > 0 && selectedCount == deviceAdapter.getItemCount());
        updateCountText();
    }

    private void updateCountText() {
        int count;
        if (viewModel.forCondition) {
            // For conditions, an existing endDevice adds one; for actions, existing scenes are
            // added. Example: 3 checked and 4 scenes show 7 against maxActionCount.
            count = selectedIds.size() + (sharedViewModel.endDevice != null ? 1 : 0);
        } else {
            count = selectedIds.size() + (sharedViewModel.scenesList != null ? sharedViewModel.scenesList.size() : 0);
        }
        int limit = (viewModel.forCondition ? UnionControlViewModel.maxConditionCount : UnionControlViewModel.maxActionCount);
        binding.tv2.setText(Html.fromHtml(String.format(
                    getString(R.string.string_filter_count), count, limit)));
        // Save stays disabled until the count is at least one.
        binding.save.setEnabled(count > 0);
    }

    @Override
    protected void initView() {
        loadBoundIds();
    }

    @Override
    protected void initData() {
        binding.setFragment(this);
        // Only linkageType 3 shows the counter and enforces a limit. With maxActionCount 10 and 4
        // scenes, the limit is 6.
        if (viewModel.linkageType == LinkageType.INTELLIGENT_COMPILATION) {
            binding.tv2.setVisibility(View.VISIBLE);
            int originCount = sharedViewModel.scenesList == null ? 0 : sharedViewModel.scenesList.size();
            // Math.max keeps the limit at zero when existing entries already reach the maximum.
            selectionLimit =  Math.max(viewModel.forCondition ? UnionControlViewModel.maxConditionCount - (sharedViewModel.endDevice != null? 1 : 0):
                                UnionControlViewModel.maxActionCount - originCount, 0);
        }
        binding.selectAllBox.setOnClickListener(v -> {
            // Counts the unchecked displayed items, which is how many selecting all would add.
            int currentSelected = 0;
            for (int i = 0; i < deviceAdapter.getItemCount(); i++) {
                if (!deviceAdapter.getItem(i).selected.get()) {
                    currentSelected ++;
                }
            }
            // Refused when selecting all would pass the limit. Example: limit 6, 2 IDs and 5
            // unchecked items give 7, so the box resets and a toast is shown.
            if (allSelected.get() && selectionLimit >= 0 && selectedIds.size() + currentSelected > selectionLimit) {
                allSelected.set(false);
                viewModel.showToast(getString(R.string.string_over_count_limit));
                return;
            }
            for (int i = 0; i < deviceAdapter.getItemCount(); i++) {
                SelectableDevice item = deviceAdapter.getItem(i);
                // Every displayed item follows allSelected, and its ID is added or removed to
                // match.
                item.selected.set(allSelected.get());
                long id = item.device.getDeviceId();
                if (allSelected.get()) {
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id);
                    }
                } else {
                    selectedIds.remove(id);
                }
            }
            updateCountText();
        });
        binding.save.setOnClickListener(v -> {
            List<Device> old = sharedViewModel.devices;
            // Replaced with the checked devices in load order before deciding how to report the
            // change.
            sharedViewModel.devices = collectSelectedDevices();
            // linkageType 3 stores the selection by mode instead of signalling; other types signal only
            // on a real change.
            if (viewModel.linkageType == LinkageType.INTELLIGENT_COMPILATION) {
                if (viewModel.forCondition) {
                    sharedViewModel.sensorDevices = sharedViewModel.devices;
                } else {
                    sharedViewModel.lightDevices = sharedViewModel.devices;
                }
            } else {
                notifyIfChanged(old, sharedViewModel.devices);
            }
            Navigation.findNavController(v).navigateUp();
        });
        // Anchors the filter UI to the select group.
        deviceListHelper.bindAnchor(binding.selectGroup);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.refreshDevices();
        });
        setupAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the selection is shared with the other linkage screens.
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        if (getArguments() != null) {
            AddDeviceFragmentArgs args = AddDeviceFragmentArgs.fromBundle(getArguments());
            viewModel.linkageType = args.getLinkageType();
            // For linkageType 3, hostId is the host of the name source device; in every other case
            // it is -1.
            viewModel.hostId = (viewModel.linkageType == LinkageType.INTELLIGENT_COMPILATION) ? (sharedViewModel.nameSourceDevice != null ? sharedViewModel.nameSourceDevice.getHostId() : -1L) : -1;
            viewModel.forCondition = args.isCondition();
        }
        if (viewModel.linkageType == LinkageType.INTELLIGENT_COMPILATION) {
            // linkageType 3 restores the list for its mode before the server data is merged.
            sharedViewModel.devices = viewModel.forCondition ? sharedViewModel.sensorDevices : sharedViewModel.lightDevices;
        }
        viewModel.devicesData.observe(this, lists -> {
            // Each load is merged and handed to the filter, and only the filtered devices become
            // items.
            this.devices = mergeDevices(lists);
            deviceListHelper.setDevices(this.devices);
            buildItems(deviceListHelper.getSelectedDevices());
        });
        viewModel.refreshDone.observe(this, refreshDone -> {
            binding.swipeRefresh.setRefreshing(false);
            dismissDialog();
        });
        // The loading dialog is dismissed by the refreshDone observer.
        showLoading();
        viewModel.refreshDevices();
        // Passes buildItems as the callback the filter uses to rebuild the list.
        deviceListHelper = new FloorRegionFilter(getContext(), this::buildItems);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_device);
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    /**
     * Pairs a device with an observable checked flag bound to its row.
     */
    public static class SelectableDevice {

        public ObservableField<Boolean> selected = new ObservableField<>();
        public Device device;

    }

}
