/*
 * Lets the user pick one button of a two-, four- or six-button switch pad as a linkage trigger,
 * and rename the device. loadData chooses the option list and pad background from the device type,
 * disables options whose config is unused and restores an earlier pick from the activity-scoped
 * view model. setupGrid then turns each pair of options into a row of the pad, with states taken
 * from those flags. Pad picks keep one option selected, renames flow back through the
 * dialog-scoped view model into the device and save listener, and confirm writes the chosen option
 * to the device.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DeviceConfig;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.EventSwitchPadBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.List;

public class UnionSwitchEventDialog extends BaseDialogFragment {

    private LinkageConditionViewModel activityViewModel;
    private UnionControlViewModel viewModel;

    private EventSwitchPadBinding binding;

    private Drawable background;
    private Device device;
    private List<EventOption> items;
    private EventOption selectedItem;

    private DeviceEventDialog.Callback selectListener;
    private DeviceEventDialog.DeviceListener saveListener;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public UnionSwitchEventDialog() {
    }

    public UnionSwitchEventDialog(Device device) {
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

    /**
     * Device types fall into three groups of six, each mapped to the two-, four- or six-button
     * option list and a matching background; a type in none of the groups leaves items and
     * background unset.
     */
    private void loadData() {

        // read options
        if (device.getDeviceType() == 40 ||
                device.getDeviceType() == 41 ||
                device.getDeviceType() == 71 ||
                device.getDeviceType() == 72 ||
                device.getDeviceType() == 92 ||
                device.getDeviceType() == 93) {

            items = TwoButtonEventOptions.getOptions(getContext());

            background = ContextCompat.getDrawable(getContext(), R.drawable.switch_lafei_two);

        } else if (device.getDeviceType() == 42 ||
                device.getDeviceType() == 43 ||
                device.getDeviceType() == 73 ||
                device.getDeviceType() == 74 ||
                device.getDeviceType() == 94 ||
                device.getDeviceType() == 95) {

            items = FourButtonEventOptions.getOptions(getContext());

            background = ContextCompat.getDrawable(getContext(), R.drawable.switch_lafei_four);

        } else if (device.getDeviceType() == 44 ||
                device.getDeviceType() == 45 ||
                device.getDeviceType() == 75 ||
                device.getDeviceType() == 76 ||
                device.getDeviceType() == 96 ||
                device.getDeviceType() == 97) {

            items = SixButtonEventOptions.getOptions(getContext());

            background = ContextCompat.getDrawable(getContext(), R.drawable.switch_lafei_six);
        }

        // Must follow the list choice above, since this and restoreSelection iterate items.
        markUnusedItems();

        restoreSelection();

        // Confirm starts enabled only if an option was restored, since its handler reads
        // selectedItem's fields.
        binding.actionButton.setEnabled(selectedItem != null);
    }

    /**
     * For each device config, finds the first option with the same productDevId and disables it
     * when devInUse is 0; options are never re-enabled here.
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
     * Tapping the divider opens a name editor; an empty or unchanged name shows a toast and sends
     * nothing, otherwise the rename goes to viewModel and returns through selectedName.
     */
    private void setupNameEdit() {

        // Only devices of category 25, 14 or 18 show the icon view.
        if (device.getDeviceCategory() == 25 || device.getDeviceCategory() == 14 || device.getDeviceCategory() == 18) {
            binding.iconView.setVisibility(View.VISIBLE);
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
    }

    /**
     * Lays the options out two per row: row i, column j holds option i*2+j, so a six-button list
     * gives 3 rows and section 2, button 1 maps to option 5. With an odd count the last option
     * gets no cell, because of the integer division.
     */
    private void setupGrid() {

        int[][] states = new int[items.size() / 2][2];

        // 1 = selected, 0 = selectable, -1 = disabled
        for (int i = 0; i < states.length; i++) {
            for (int j = 0; j < states[i].length; j++) {

                EventOption item = items.get(i * 2 + j);

                if (item.selected.get()) {
                    states[i][j] = 1;
                } else if (item.enabled.get()) {
                    states[i][j] = 0;
                } else {
                    states[i][j] = -1;
                }
            }
        }

        // Acts only when the callback reports both oldSectionChecked and oldButtonChecked true;
        // the previous pick's flag is cleared first so at most one option stays selected, then
        // confirm is enabled.
        binding.switchPad.setOnEventSwitchSelectListener((view, oldItems, section, button, oldSectionChecked, oldButtonChecked) -> {

            if (oldSectionChecked && oldButtonChecked) {
                EventOption item = items.get(section * 2 + button);
                if (selectedItem != null && selectedItem != item) {
                    selectedItem.selected.set(false);
                }
                item.selected.set(true);
                selectedItem = item;

                binding.actionButton.setEnabled(item.selected.get());
            }
        });

        binding.switchPad.setEventBackgroundDrawable(background);
        binding.switchPad.setData(states);
    }

    /**
     * A one-option list is selected outright; otherwise options matching productDevId and status
     * of nameSourceDevice's first product dev are selected, only when it has this device's id, and
     * the last match becomes selectedItem.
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

        setupGrid();

        // Fires after a rename; null is ignored, the device and binding take the new name, and the
        // save listener gets the device.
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

                // Replaces the device's product devs with the chosen button's id and status,
                // without a condition.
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
        return R.layout.dialog_uniion_event_switch;
    }
}
