/*
 * Shows a list of trigger events for one device and hands the chosen one back through Callback.
 * loadOptions picks an option list by device category and type. restoreSelection then marks either
 * the sole option or the one matching the device's earlier choice in the activity-scoped
 * LinkageConditionViewModel. setupRecyclerView shows the list and lets the user toggle one row at
 * a time. A rename icon opens a text dialog whose result goes through the dialog-scoped
 * UnionControlViewModel and returns via its selectedName LiveData to refresh the header. The
 * action button is enabled only while a row is selected, and on click it writes that option into
 * the device's product devs.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.DialogEventBindingBase;
import com.ut.smarthome.v3.binding.EventDialogBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;
import com.ut.smarthome.v3.widget.EditTextDialog;

import java.util.List;

public class DeviceEventDialog extends BaseDialogFragment {
    private DialogEventBindingBase binding;
    private Device device;
    /**
     * Scoped to this dialog; it performs renames and publishes the new name.
     */
    private UnionControlViewModel deviceInfoViewModel;
    private Callback listener;
    private List<EventOption> options;
    private EventOption selectedOption;
    /**
     * Scoped to the activity, so its nameSourceDevice is shared with other fragments of that
     * activity and supplies the earlier choice.
     */
    private LinkageConditionViewModel eventViewModel;


    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public DeviceEventDialog() {
    }

    public DeviceEventDialog(Device device) {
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
     * Chooses the option list by category and, within a category, by device type. Any category or
     * type not listed leaves options null, so nothing is restored and the action button starts
     * disabled. binding and eventViewModel must already be set, since the method ends by restoring
     * the selection and updating the button.
     */
    private void loadOptions() {
        int productId = this.device.getDeviceType();
        switch (device.getDeviceCategory()){
            case 25: {
                if (productId == 40
                        || productId == 41
                        || productId == 71
                        || productId == 72
                        || productId == 92
                        || productId == 93
                ){
                   options = TwoButtonEventOptions.getOptions(getContext());
                }
                else if (productId == 42
                            || productId == 43
                            || productId == 73
                            || productId == 74
                            || productId == 94
                            || productId == 95
                    ){
                    options = FourButtonEventOptions.getOptions(getContext());
                }
                else if (productId == 44
                            || productId == 45
                            || productId == 75
                            || productId == 76
                            || productId == 96
                            || productId == 97
                ){
                    options = SixButtonEventOptions.getOptions(getContext());
                }

                break;
            }
            case 14: {
                options = FivePositionEventOptions.getOptions(getContext());
                break;
            }

            // device.getDeviceType() and productId hold the same value here.
            case 6:
                if(device.getDeviceType() == 32518 || device.getDeviceType() == 32536){
                    options = PassByEventOptions.getOptions(getContext());
                }else if(productId == 32517){
                    options = FindExceptionOptions.createItems(getContext());
                }else if(productId == 32522){
                    options = FindExceptionEventOptions.getOptions(getContext());
                }else if(productId == 32521){
                    options = FindExceptionBackupEventOptions.getOptions(getContext());
                }else if(productId == 64) {
                    options = OpenCloseEventOptions.getOptions(getContext());
                }
                break;
            case 18:
                options = WirelessButtonEventOptions.getOptions(getContext());
                break;
        }
        restoreSelection();
        binding.actionButton.setEnabled(selectedOption != null);
    }

    private void setupRenameButton() {
        // The icon is shown only for these three categories, but the click listener is installed
        // for every device.
        if (device.getDeviceCategory() == 25 || device.getDeviceCategory() == 14 || device.getDeviceCategory() == 18){
            binding.iconView.setVisibility(View.VISIBLE);
        }
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextDialog dialog = EditTextDialog.newInstanceWithText(getString(R.string.string_edit_device_name), device.getDeviceName(), name -> {
                    // Empty and unchanged names are refused with a toast and no request is made;
                    // any other name is sent to the view model with the device and host ids.
                    if (name.length() == 0){
                        Toast.makeText(getContext(), getString(R.string.string_edit_device_name_null_tips), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (name.equals(device.getDeviceName())){
                        Toast.makeText(getContext(), getString(R.string.string_edit_device_name_same), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    deviceInfoViewModel.renameLinkageDevice(device.getDeviceId(), name, device.getHostId());
                });
                dialog.showDialog(getParentFragmentManager());
            }
        });
    }

    private void setupRecyclerView() {
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        DataBindingAdapter adapter = new DataBindingAdapter(getContext(), R.layout.include_item_event, 23);
        adapter.setBindListener((DataBindingAdapter.OnItemBindListener<EventDialogBinding>) (binding, position) -> {
            // Only the last row gets flag false and every other row gets true: with four options,
            // positions 0 to 2 get true and 3 gets false.
            if (position == adapter.getItemCount() - 1) {
                binding.setFlag(false);
            } else {
                binding.setFlag(true);
            }
        });
        adapter.setSelectionListener((DataBindingAdapter.OnItemSelectListener<EventDialogBinding>) (itemBinding, position, data) -> {
            // Single selection: tapping another row clears the previous one. Tapping the selected
            // row again toggles it off and disables the button, while selectedOption still refers
            // to it. A null selected value counts as false.
            if (selectedOption != null && selectedOption != itemBinding.getViewModel()){
                selectedOption.selected.set(false);
            }
            ObservableField<Boolean> selected = itemBinding.getViewModel().selected;
            selected.set(!(selected.get() == null ? false : selected.get()));
            if (selected.get()){
                selectedOption = itemBinding.getViewModel();
            }
            binding.actionButton.setEnabled(selected.get());
        });
        binding.listView.setAdapter(adapter);
        adapter.setItems(options);

    }

    private void restoreSelection(){
        // A list with exactly one option is always pre-selected, without looking at the earlier
        // choice.
        if (options != null && options.size() == 1){
            EventOption option = options.get(0);
            option.selected.set(true);
            selectedOption = option;
            return;
        }

        if (eventViewModel.nameSourceDevice == null){
            return;
        }
        if (device.getDeviceId() == eventViewModel.nameSourceDevice.getDeviceId()){
            List<ProductDev> products = eventViewModel.nameSourceDevice.getProductDevList();
            if (this.options != null && products != null && products.size() > 0){
                ProductDev pd = products.get(0);
                // Matches both productDevId and status against the saved first ProductDev. The
                // loop does not stop at a match, so if several options match, all are marked and
                // the last becomes selectedOption.
                for (EventOption item : this.options){
                    if (item.productDevId == pd.getProductDevId() && item.status == pd.getProductDevStatus()) {
                        item.selected.set(true);
                        selectedOption= item;
                    }
                }
            }
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Order matters here. The view models and binding come first because loadOptions reads them,
     * and options must be loaded before setupRecyclerView hands them to the adapter.
     */
    @Override
    protected void onContentViewCreated(View root) {
        deviceInfoViewModel = new ViewModelProvider(this).get(UnionControlViewModel.class);
        eventViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        binding = (DialogEventBindingBase) DataBindingUtil.bind(root);
        binding.setDevice(device);

        loadOptions();
        setupRenameButton();
        setupRecyclerView();

        // Observed with the dialog as owner; a non-null name is written into the device and
        // rebound so the header shows it.
        deviceInfoViewModel.selectedName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                if (name != null){
                    device.setDeviceName(name);
                    binding.setDevice(device);
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button can only be enabled once a row was selected. The device's product
                // devs are replaced with the option's id and status; unlike the picker dialogs, no
                // comparison code is passed.
                device.clearProductDevs();
                device.addProdDevStatus(selectedOption.productDevId, selectedOption.status);
                if (listener != null) {
                    listener.onOptionSelected(device, selectedOption);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_event;
    }

    public interface Callback {
        void onOptionSelected(Device device, EventOption option);
    }

    public interface DeviceListener {
        void onDeviceSelected(Device device);
    }
}
