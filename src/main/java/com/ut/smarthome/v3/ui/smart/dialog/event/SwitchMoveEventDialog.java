/*
 * Shows a one-option trigger for a wireless button device and lets the user rename the device.
 * markUnusedItems, the status text tap and the layout binding use only the first option of the
 * list. onContentViewCreated loads and marks the option, restores its selection, wires the rename
 * and tap handlers, then binds the option to the layout. Confirm replaces the device's product
 * devs with the option's id and status and fires the select listener.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceConfig;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.BaseEventSwitchBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.List;

public class SwitchMoveEventDialog extends BaseDialogFragment {

    private LinkageConditionViewModel activityViewModel;
    private UnionControlViewModel viewModel;

    private BaseEventSwitchBinding binding;

    private Device device;
    private List<EventOption> items;
    private EventOption selectedItem;

    private DeviceEventDialog.Callback selectListener;
    private DeviceEventDialog.DeviceListener saveListener;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public SwitchMoveEventDialog() {
    }

    public SwitchMoveEventDialog(Device device) {
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            // Re-created by the system: the device is picked again from the trigger list.
            dismiss();
        }
    }

    private void loadData() {

        // read options
        items = WirelessButtonEventOptions.getOptions(getContext());
        markUnusedItems();
        restoreSelection();

        // Confirm is enabled only when the option was preselected, which restoreSelection skips
        // for a disabled option.
        binding.actionButton.setEnabled(selectedItem != null);
    }

    /**
     * Looks for the config whose productDevId equals the first option's; when found, devInUse 0
     * disables the option and the loop stops.
     */
    private void markUnusedItems() {

        for (DeviceConfig config : device.getDeviceConfigList()) {

            EventOption item = this.items.get(0);
            if (config.getProductDevId() != item.productDevId) {
                continue;
            }

            if (config.getDevInUse() == 0) {
                item.enabled.set(false);
            }

            break;
        }
    }

    /**
     * Wires the rename editor on the divider, with the same empty and same-name checks as the
     * other switch dialogs, and the status text tap that selects the option.
     */
    private void setupClicks() {

        // Only devices of category 25, 14 or 18 show the icon.
        if (device.getDeviceCategory() == 25 || device.getDeviceCategory() == 14 || device.getDeviceCategory() == 18) {
            binding.icon.setVisibility(View.VISIBLE);
        }

        binding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EditTextDialog dialog = EditTextDialog.newInstanceWithText(getString(R.string.string_edit_device_name), device.getDeviceName(),
                        (content) -> {

                            if (content.length() == 0) {
                                Toast.makeText(getContext(), getString(R.string.string_edit_device_name_null_tips), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (content.equals(device.getDeviceName())) {
                                Toast.makeText(getContext(), getString(R.string.string_edit_device_name_same), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            viewModel.renameLinkageDevice(device.getDeviceId(), content, device.getHostId());
                        });

                dialog.showDialog(getParentFragmentManager());
            }
        });

        binding.statusText.setOnClickListener((v) -> {

            EventOption item = this.items.get(0);

            // A tap on a disabled or already selected option does nothing, so a tap can only
            // select, never deselect; after it selectedItem is the first option and confirm is
            // enabled.
            if (!item.enabled.get()) return;

            boolean selected = item.selected.get();
            if (selected) return;

            item.selected.set(!selected);

            if (item.selected.get()) {
                selectedItem = item;
            } else {
                selectedItem = null;
            }

            binding.actionButton.setEnabled(selectedItem != null);
        });
    }

    /**
     * Unlike the other switch dialogs, a one-option list is selected only when enabled; longer
     * lists are matched on productDevId and status against the first product dev of
     * nameSourceDevice, when it has this device's id.
     */
    private void restoreSelection() {

        if (items != null && items.size() == 1) {
            EventOption item = items.get(0);
            if (item.enabled.get()) {
                item.selected.set(true);
                selectedItem = item;
            }

            return;
        }

        // 找到对应的device
        if (activityViewModel.nameSourceDevice == null || device.getDeviceId() != activityViewModel.nameSourceDevice.getDeviceId()) return;

        List<ProductDev> productDevs = activityViewModel.nameSourceDevice.getProductDevList();
        if (productDevs == null || productDevs.size() <= 0) return;

        ProductDev productDev = productDevs.get(0);

        for (EventOption item : items) {

            if (item.productDevId == productDev.getProductDevId() && item.status == productDev.getProductDevStatus()) {
                item.selected.set(true);
                selectedItem = item;
            }
        }
    }

    public void setOnSelectListener(DeviceEventDialog.Callback listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onContentViewCreated(View view) {

        viewModel = new ViewModelProvider(this).get(UnionControlViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);

        binding = DataBindingUtil.bind(view);
        binding.setDevice(device);

        loadData();

        setupClicks();

        // Binds the first option so the layout follows its observable flags; it comes after
        // loadData so those flags are already set.
        binding.setEventOption(items.get(0));

        // Fires after a rename; null is ignored, and the save listener gets the renamed device.
        viewModel.selectedName.observe(this, content -> {
            if (content != null) {
                device.setDeviceName(content);
                binding.setDevice(device);

                if (saveListener != null) {
                    saveListener.onDeviceSelected(device);
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the device's product devs with the option's id and status, without a
                // condition.
                device.clearProductDevs();
                device.addProdDevStatus(selectedItem.productDevId, selectedItem.status);

                if (selectListener != null) {
                    selectListener.onOptionSelected(device, selectedItem);
                }

                dismiss();
            }
        });
    }

    /**
     * Receives the device after each accepted rename.
     */
    public void setOnSaveListener(DeviceEventDialog.DeviceListener listener) {
        this.saveListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_uniion_event_switch_move;
    }
}
