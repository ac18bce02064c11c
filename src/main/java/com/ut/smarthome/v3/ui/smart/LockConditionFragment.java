/*
 * Lets the user pick one lock device as a linkage condition and writes the choice to the
 * activity-scoped LinkageConditionViewModel. onCreate starts loading remote devices and sends each
 * delivered list both to the FloorRegionFilter and to showLocks. showLocks wraps every device in a
 * SelectableDevice and preselects the one already chosen in the shared view model. The adapter's
 * selection listener keeps at most one row selected and enables the confirm button. Confirm
 * signals a change only when the chosen device id differs, then stores the device and navigates
 * back.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;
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
import com.ut.smarthome.v3.binding.FragmentLockConditionBinding;
import com.ut.smarthome.v3.binding.ItemLockBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.linkage.DeviceGroupViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;

public class LockConditionFragment extends BaseFragment<FragmentLockConditionBinding, DeviceGroupViewModel> {
    private LinkageConditionViewModel sharedViewModel;

    private DataBindingAdapter<SelectableDevice, ItemLockBinding> lockAdapter;
    private SelectableDevice selected;
    private FloorRegionFilter lockListHelper;

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lockAdapter = new DataBindingAdapter<>(getContext(), R.layout.item_lock, 15);
        // Single selection: the previous wrapper's flag is cleared before the tapped one is set,
        // so the bound rows show one selected lock; tapping the current row again only re-enables
        // confirm.
        lockAdapter.setSelectionListener((holder, position, payloads) -> {
            if (holder.getLockCondition() != selected) {
                if (selected != null) {
                    selected.selected.set(false);
                }
                holder.getLockCondition().selected.set(true);
                selected = holder.getLockCondition();
            }
            binding.confirmButton.setEnabled(true);
        });
        binding.recyclerView.setAdapter(lockAdapter);
    }

    private void showLocks(List<Device> devices) {
        // Each call builds fresh wrappers, so the marked row is the one matching the shared view
        // model's selected device, not a row tapped earlier on this screen.
        Device current = sharedViewModel.selectedDevice;
        List<SelectableDevice> items = new ArrayList<>();
        for (Device device : devices) {
            SelectableDevice selectableDevice = new SelectableDevice();
            selectableDevice.device = device;
            items.add(selectableDevice);
            if (current != null && current.getDeviceId() == device.getDeviceId()) {
                selectableDevice.selected.set(true);
                selected = selectableDevice;
                binding.confirmButton.setEnabled(true);
            }
        }
        lockAdapter.setItems(items);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setupList();
        lockListHelper.bindAnchor(binding.topView);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Device old = sharedViewModel.selectedDevice;
                // The comparison uses the device stored before selectDevice overwrites it, so
                // signalDone fires only for a different device id or when nothing was chosen
                // before.
                if (old == null || old.getDeviceId() != selected.device.getDeviceId()) {
                    sharedViewModel.signalDone();
                }
                sharedViewModel.selectDevice(selected.device);
                Navigation.findNavController(v).navigateUp();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);

        viewModel.remoteDevices.observe(this, devs -> {
            lockListHelper.setDevices(devs);
            showLocks(devs);
        });
        viewModel.loadRemoteDevices(2);

        // Assigning the filter after registering the observer still works, because LiveData does
        // not deliver to an observer until this fragment is started; the filter is given showLocks
        // as its callback.
        lockListHelper = new FloorRegionFilter(getContext(), this::showLocks);
    }

    @Override
    protected boolean isStatusBarLight() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_condition;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }

    /**
     * Row model for the lock list: the observable selected flag lets the bound item layout update
     * when selection moves between rows, and it starts unset (null).
     */
    public static class SelectableDevice {
        public Device device;
        public ObservableField<Boolean> selected = new ObservableField<>();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.lock);
    }
}
