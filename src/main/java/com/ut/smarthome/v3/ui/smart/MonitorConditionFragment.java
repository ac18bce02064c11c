/*
 * Lists remote devices for choosing an environment-monitor condition, filtered through
 * FloorRegionFilter, and records the choice in the activity-scoped LinkageConditionViewModel.
 * Tapping a row stores its device as sourceDevice and opens the condition setting screen. When the
 * list is drawn, the row matching selectedDevice is marked and bound to that selected object. The
 * button then writes the selected device's name to deviceSummary and goes back.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.ItemMonitorBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.linkage.DeviceGroupViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;

public class MonitorConditionFragment extends BaseFragment<FragmentMonitorConditionBinding, DeviceGroupViewModel> {
    private FloorRegionFilter deviceListHelper;
    private DataBindingAdapter<MonitorDeviceItem, ItemMonitorBinding> adapter;
    private LinkageConditionViewModel sceneViewModel;

    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DataBindingAdapter<>(getContext(), R.layout.item_monitor, 13);
        binding.recyclerView.setAdapter(adapter);
        // The tapped row's device becomes sourceDevice for the setting screen.
        adapter.setSelectionListener((bind, pos, item) -> {
            this.sceneViewModel.sourceDevice = bind.getHandler().device;
            NavHostFragment.findNavController(MonitorConditionFragment.this).navigate(R.id.action_monitorConditionFragment_to_monitorConditionSettingFragment);
        });
    }

    private void updateMonitorList(List<Device> devices) {
        // Matching is by device id, so a freshly loaded object still finds the earlier choice.
        // That row then holds selectedDevice itself, keeping its configured values, and the button
        // is enabled.
        Device selectedDevice = sceneViewModel.selectedDevice;
        if (devices == null) {
            return;
        }
        List<MonitorDeviceItem> items = new ArrayList<>();
        for (Device device : devices) {
            MonitorDeviceItem monitorDeviceItem = new MonitorDeviceItem();
            monitorDeviceItem.device = device;
            items.add(monitorDeviceItem);
            if (selectedDevice != null && selectedDevice.getDeviceId() == device.getDeviceId()) {
                monitorDeviceItem.selected.set(true);
                monitorDeviceItem.device = selectedDevice;
                binding.button.setEnabled(true);
            }
        }
        adapter.setItems(items);
    }

    @Override
    protected void initView() {
        // The value is null until loading ends, and updateMonitorList then draws nothing.
        this.updateMonitorList(viewModel.remoteDevices.getValue());
    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(v -> {
            sceneViewModel.deviceSummary.set(sceneViewModel.selectedDevice.getDeviceName());
            Navigation.findNavController(v).navigateUp();
        });
        deviceListHelper.bindAnchor(binding.emptyView);
        initList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        // This observer is registered before deviceListHelper exists. LiveData delivers only once
        // the fragment is started, after onCreate has assigned the helper.
        viewModel.remoteDevices.observe(this, devices -> {
            deviceListHelper.setDevices(devices);
            updateMonitorList(devices);
        });
        viewModel.loadRemoteDevices(15);
        // updateMonitorList is handed to the filter as its callback.
        deviceListHelper = new FloorRegionFilter(getContext(), this::updateMonitorList);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.environment_monitor);
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_condition;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }


    /**
     * Row model: the device plus an observable selected flag for the item layout.
     */
    public static class MonitorDeviceItem {
        public Device device;
        public ObservableField<Boolean> selected = new ObservableField<>();
    }
}
