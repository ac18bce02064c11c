/*
 * Lets the user build a trigger condition for one device with three pickers: a comparison from
 * ConditionOptions, a device option from WaterTemperatureOptions, and a temperature from 5℃ to
 * 75℃. onContentViewCreated fills the pickers with their defaults and wires their listeners. It
 * then calls restoreSelection, which moves the pickers to the device's earlier choice held in the
 * activity-scoped LinkageConditionViewModel. On confirm the chosen values replace the device's
 * product devs, go to the Callback, and the dialog closes. The device comes only through the
 * one-argument constructor, and the result is reported only if a listener was set before confirm.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.binding.DialogEventBackwaterBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;

public class BackWaterEventDialog extends BaseDialogFragment {
    DialogEventBackwaterBinding binding;
    private Device device;
    private Callback listener;
    private LinkageConditionViewModel viewModel;
    /**
     * Holds the picked temperature text with its ℃ suffix, e.g. "30℃"; the confirm handler strips
     * the suffix and parses the rest as the status.
     */
    private String waterTemperature = TEMPERATURE_DEFAULT;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public BackWaterEventDialog() {
    }

    public BackWaterEventDialog(Device device) {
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

    private static final String TEMPERATURE_DEFAULT = "30℃";

    List<EventOption> deviceOptions = new ArrayList<>();
    List<EventOption> conditionOptions = new ArrayList<>();
    List<String> temperatureOptions = new ArrayList<>();
    private EventOption selectedDeviceOption;
    private EventOption selectedConditionOption;

    /**
     * Pre-selects the pickers only when nameSourceDevice is this same device and has at least one
     * ProductDev; the first ProductDev is matched by productDevId against deviceOptions. It must
     * run after the option lists and pickers are filled, because it reads their indices.
     */
    private void restoreSelection(){
        if (viewModel.nameSourceDevice == null){
            return;
        }
        if (device.getDeviceId() == viewModel.nameSourceDevice.getDeviceId()){
            List<ProductDev> products = viewModel.nameSourceDevice.getProductDevList();
            if (products != null && products.size() > 0){
                ProductDev pd = products.get(0);
                for (int i = 0; i < deviceOptions.size(); i++){
                    EventOption option = deviceOptions.get(i);
                    if (option.productDevId == pd.getProductDevId()){
                        option.selected.set(true);
                        selectedDeviceOption = option;
                        binding.pickerSecond.setSelectedItemPosition(i, false);
                        //restore current value
                        String productValue = String.valueOf(pd.getProductDevStatus());
                        // Only the water temperature option restores a temperature. A saved status
                        // of 42 becomes "42℃", index 37 of the 5..75 list. A saved 80 is not in
                        // the list, so the picker falls back to 30℃.
                        if (selectedDeviceOption.productDevId == BackWaterDevIds.getWaterTemperatureId()){
                            int thresholdIndex = temperatureOptions.indexOf(productValue + "℃");
                            binding.pickerThird.setData(temperatureOptions);
                            if (thresholdIndex != -1){
                                waterTemperature = productValue + "℃";
                                binding.pickerThird.setSelectedItemPosition(thresholdIndex, false);
                            } else {
                                waterTemperature = TEMPERATURE_DEFAULT;
                                binding.pickerThird.setSelectedItemPosition(temperatureOptions.indexOf(TEMPERATURE_DEFAULT), false);
                            }
                        }
                        //restore current condition
                        int conditionCmp = pd.getConditionCmp();
                        // The saved comparison code is checked against each condition option; with
                        // no match the first picker keeps its default.
                        for (int j = 0; j < conditionOptions.size(); j++){
                            EventOption item = conditionOptions.get(j);
                            if (conditionCmp == item.condition){
                                selectedConditionOption = conditionOptions.get(j);
                                binding.pickerFirst.setSelectedItemPosition(j, false);
                                break;
                            }
                        }
                        // Stops at the first device option with the saved productDevId.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onContentViewCreated(View root) {
        super.onContentViewCreated(root);
        viewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        binding = DialogEventBackwaterBinding.bind(root);
        binding.setDevice(device);

        // deviceOptions and conditionOptions each need at least one entry, as the first of each
        // becomes the default selection.
        deviceOptions = WaterTemperatureOptions.createItems(getContext());
        List<String> items = new ArrayList<>();
        for (EventOption item : deviceOptions){
            items.add(item.name);
        }
        binding.pickerSecond.setData(items);
        selectedDeviceOption = deviceOptions.get(0);

        conditionOptions = ConditionOptions.getOptions(getContext());
        items = new ArrayList<>();
        for (EventOption item : conditionOptions){
            items.add(item.name);
        }
        binding.pickerFirst.setData(items);
        selectedConditionOption = conditionOptions.get(0);

        // Gives 71 entries, "5℃" to "75℃"; "30℃" sits at index 25, which the next lines select.
        for (int i = 5; i <= 75; i++){
            temperatureOptions.add(i + "℃");
        }
        binding.pickerThird.setData(temperatureOptions);
        waterTemperature = TEMPERATURE_DEFAULT;
        binding.pickerThird.setSelectedItemPosition(temperatureOptions.indexOf(TEMPERATURE_DEFAULT), false);

        // These listeners only record the selection; nothing is written to the device until
        // confirm.
        binding.pickerSecond.setOnItemSelectedListener((picker, data, position) -> {
            selectedDeviceOption = deviceOptions.get(position);
        });
        binding.pickerFirst.setOnItemSelectedListener((picker, data, position) -> {
            selectedConditionOption = conditionOptions.get(position);
        });
        binding.pickerThird.setOnItemSelectedListener((picker, data, position) -> {
            waterTemperature = String.valueOf(data);
        });

        binding.confirmButton.setOnClickListener(v -> {
            // Old entries are cleared before the single chosen one is added.
            device.clearProductDevs();
            waterTemperature = waterTemperature.replace("℃", "");
            // The status always comes from the temperature picker, whichever device option is
            // selected: "45℃" becomes 45. The picked option object itself is updated and passed to
            // the listener.
            selectedDeviceOption.status = Integer.parseInt(waterTemperature);
            selectedDeviceOption.condition = selectedConditionOption.condition;
            device.addProdDevStatus(selectedDeviceOption.productDevId, selectedDeviceOption.status, selectedDeviceOption.condition);
            // Without a listener the device is still changed, but no one is told.
            if (listener != null){
                listener.onOptionSelected(device, selectedDeviceOption);
            }
            dismiss();
        });

        restoreSelection();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_event_backwater;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onOptionSelected(Device device, EventOption option);
    }


}
