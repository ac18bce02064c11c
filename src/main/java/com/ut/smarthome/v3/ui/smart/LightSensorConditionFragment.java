/*
 * Shows light sensor devices that can serve as a scene condition, reloaded on each resume and
 * narrowed by a FloorRegionFilter whose callback redraws the list. The row matching the shared
 * model's selectedDevice is shown checked, using that selected instance. Tapping a row stores its
 * device as targetDevice and opens the settings screen; the button copies the selected device's
 * name into the shared model and goes back.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.LightSensorConditionBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.linkage.DeviceGroupViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;

public class LightSensorConditionFragment extends BaseFragment<FragmentMonitorConditionBinding, DeviceGroupViewModel> {

    /**
     * Activity-scoped model shared with the scene editor and the sensor settings screen.
     */
    private LinkageConditionViewModel sharedViewModel;
    private DataBindingAdapter<ConditionItem, LightSensorConditionBinding> adapter;
    private FloorRegionFilter deviceSelectHelper;

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DataBindingAdapter<>(getContext(), R.layout.item_light_sensor,
                13);
        binding.recyclerView.setAdapter(adapter);
        adapter.setSelectionListener((binding, pos, item) -> {
            // Stores the tapped device for the settings screen before navigating.
            sharedViewModel.targetDevice = binding.getHandler().device;
            NavHostFragment.findNavController(LightSensorConditionFragment.this).navigate(R.id.action_lightSensorConditionFragment_to_lightSensorConditionSettingFragment);

        });
    }

    private void showDevices(List<Device> devices) {
        Device selectedDevice = sharedViewModel.selectedDevice;

        // A null list leaves the rows as they were.
        if (devices == null) {
            return;
        }

        List<ConditionItem> items = new ArrayList<>();
        for (Device device : devices) {
            ConditionItem item = new ConditionItem();
            item.device = device;
            items.add(item);
            // Matched by device id; the selected instance replaces the loaded one, so the row
            // shows the shared model's copy and the button becomes usable.
            if (selectedDevice != null && selectedDevice.getDeviceId() == (device.getDeviceId())) {
                item.checked.set(true);
                item.device = selectedDevice;
                binding.button.setEnabled(true);
            }
        }
        adapter.setItems(items);
    }

    @Override
    protected void initView() {
        showDevices(viewModel.remoteDevices.getValue());
    }

    @Override
    protected void initData() {

        // Depends on selectedDevice being set, the case in which showDevices enables this button.
        binding.button.setOnClickListener(v -> {
            sharedViewModel.nameText.set(sharedViewModel.selectedDevice.getDeviceName());
            Navigation.findNavController(v).navigateUp();
        });

        deviceSelectHelper.bindAnchor(binding.emptyView);

        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedViewModel = new ViewModelProvider(getActivity()).get(
                LinkageConditionViewModel.class);
        // LiveData delivers only once the fragment is started, which is after deviceSelectHelper
        // is assigned below, so the observer never sees it null.
        viewModel.localDevices.observe(this, devices -> {
            deviceSelectHelper.setDevices(devices);
            showDevices(devices);
        });

        deviceSelectHelper =
                new FloorRegionFilter(getContext(), this::showDevices);
    }

    @Override
    protected String getTitle() {
         return getString(R.string.string_light_sensor);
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
     * Row model: checked drives the selection mark and device is the entry shown.
     */
    public static class ConditionItem {

        public ObservableField<Boolean> checked;
        public Device device;

        public ConditionItem() {
            this.checked = new ObservableField<>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes after returning from the settings screen.
        viewModel.loadDevicesByType(23);
    }
}
