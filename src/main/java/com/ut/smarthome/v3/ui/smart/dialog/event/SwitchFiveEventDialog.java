/*
 * Lets the user pick which section of a five-position switch triggers a linkage, and rename the
 * device. onContentViewCreated loads the options, disables those whose device config marks them
 * unused and restores an earlier pick from the activity-scoped LinkageConditionViewModel. It then
 * builds the section selector from the options' selected and enabled flags, so loadData must run
 * before setupSectionSelector. Renames go through the dialog-scoped UnionControlViewModel, whose
 * selectedName update renames the device and fires the save listener; confirm writes the chosen
 * option to the device and fires the select listener.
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
import com.ut.smarthome.v3.binding.DialogUniionEventSwitchFiveBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class SwitchFiveEventDialog extends BaseDialogFragment {

    private LinkageConditionViewModel activityViewModel;
    private UnionControlViewModel viewModel;

    private DialogUniionEventSwitchFiveBinding binding;

    private Device device;
    private List<EventOption> items;
    private EventOption selectedItem;

    private DeviceEventDialog.Callback selectListener;
    private DeviceEventDialog.DeviceListener saveListener;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public SwitchFiveEventDialog() {
    }

    public SwitchFiveEventDialog(Device device) {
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
        items = FivePositionEventOptions.getOptions(getContext());
        markUnusedItems();
        restoreSelection();

        // Confirm starts enabled only if restoreSelection found an option, since its click handler
        // reads selectedItem's fields.
        binding.button.setEnabled(selectedItem != null);
    }

    /**
     * For each device config, finds the first option with the same productDevId and disables it
     * when devInUse is 0; configs without a matching option are skipped, and no option is
     * re-enabled here.
     */
    private void markUnusedItems() {

        for (DeviceConfig config : device.getDeviceConfigList()) {

            for (EventOption item : items) {

                if (config.getProductDevId() == item.productDevId) {
                    if (config.getDevInUse() == 0) {
                        item.enabled.set(false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Tapping dividerView opens a name editor; an empty name or the current name shows a toast and
     * sends nothing, otherwise the rename goes to viewModel and the result returns through
     * selectedName in onContentViewCreated.
     */
    private void setupNameEdit() {

        // Only devices of category 25, 14 or 18 show the icon view.
        if (device.getDeviceCategory() == 25 || device.getDeviceCategory() == 14 || device.getDeviceCategory() == 18) {
            binding.iconView.setVisibility(View.VISIBLE);
        }

        binding.dividerView.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Sections are addressed by productDevId: a selected option marks its section, and disabled
     * options are collected as forbidden sections.
     */
    private void setupSectionSelector() {

        List<Integer> forbidden = new ArrayList<>();

        for (EventOption item : items) {

            if (item.selected.get()) {
                binding.switcher.setSelectedSection(item.productDevId);
            }

            if (!item.enabled.get()) {
                forbidden.add(item.productDevId);
            }
        }

        if (!forbidden.isEmpty()) {

            int size = forbidden.size();
            // This int array is scoped to the if block, so the listener below still iterates the
            // option list field of the same name.
            int[] items = new int[size];
            for (int i = 0; i < size; i++) {
                items[i] = forbidden.get(i);
            }

            binding.switcher.setForbidenSections(items);
        }

        // On a tap, the option whose productDevId equals the tapped index becomes the only
        // selected one and enables confirm; a tap matching no option clears every flag but leaves
        // selectedItem as it was.
        binding.switcher.setOnSelectedListener((index) -> {

            for (EventOption item : items) {

                if (item.productDevId == index) {

                    item.selected.set(true);
                    selectedItem = item;

                    binding.button.setEnabled(item.selected.get());
                } else {

                    item.selected.set(false);
                }
            }
        });
    }

    /**
     * A one-option list is selected outright. Otherwise, when nameSourceDevice has this device's
     * id, options matching both productDevId and status of its first product dev are selected, and
     * with several matches the last becomes selectedItem.
     */
    private void restoreSelection() {

        if (items != null && items.size() == 1) {
            EventOption item = items.get(0);
            item.selected.set(true);
            selectedItem = item;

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

    public void setOnSaveListener(DeviceEventDialog.DeviceListener listener) {
        this.saveListener = listener;
    }

    public void setOnSelectListener(DeviceEventDialog.Callback listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onContentViewCreated(View view) {

        // viewModel lives with this dialog for renaming; activityViewModel is shared with the
        // activity and supplies nameSourceDevice.
        viewModel = new ViewModelProvider(this).get(UnionControlViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);

        binding = DataBindingUtil.bind(view);
        binding.setDevice(device);

        loadData();

        setupNameEdit();

        setupSectionSelector();

        // Fires after a rename; null is ignored. Only the device's name and binding change, and
        // the save listener gets the renamed device.
        viewModel.selectedName.observe(this, content -> {

            if (content != null) {

                device.setDeviceName(content);
                binding.setDevice(device);

                if (saveListener != null) {
                    saveListener.onDeviceSelected(device);
                }
            }
        });

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the device's product devs with the chosen option's id and status; no
                // condition is passed here.
                device.clearProductDevs();
                device.addProdDevStatus(selectedItem.productDevId, selectedItem.status);

                if (selectListener != null) {
                    selectListener.onOptionSelected(device, selectedItem);
                }

                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_uniion_event_switch_five;
    }
}
