/*
 * Builds a light-sensor trigger from two pickers: a comparison from ConditionOptions in
 * hourPicker, and a threshold in minutePicker from 100 to 65500 in steps of 100.
 * onContentViewCreated fills both pickers with their first entries as defaults. restoreSelection
 * then moves them to the device's earlier choice from the activity-scoped
 * LinkageConditionViewModel. The confirm button writes the comparison and threshold into the
 * device's product devs and reports them through Callback. The icon button instead opens
 * LightSensorHistoryActivity for this device.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.binding.EventLightSensorDialogBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LightSensorEventDialog extends BaseDialogFragment {
    private LinkageConditionViewModel viewModel;
    EventLightSensorDialogBinding binding;

    private Device device;
    private Callback listener;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public LightSensorEventDialog() {
    }

    public LightSensorEventDialog(Device device) {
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

    List<EventOption> options;
    private EventOption selectedOption;

    private List<String> thresholds;
    private String selectedThreshold;

    /**
     * Runs only when nameSourceDevice is this device with at least one ProductDev, whose first
     * entry must match an option's productDevId and condition. Its status is then looked up as
     * text among the thresholds: 1200 gives index 11, while 1250 is not found and the threshold
     * stays at 100.
     */
    private void restoreSelection(){
        if (this.viewModel.nameSourceDevice == null){
            return;
        }
        if (device.getDeviceId() == viewModel.nameSourceDevice.getDeviceId()){
            List<ProductDev> productDevList = viewModel.nameSourceDevice.getProductDevList();
            if (productDevList != null && productDevList.size() > 0){
                ProductDev pd = productDevList.get(0);
                 for (int position = 0; position < options.size(); position++){
                    EventOption item = options.get(position);
                    if (item.productDevId == pd.getProductDevId() && item.condition == pd.getConditionCmp()){
                        item.selected.set(true);
                        selectedOption = item;
                        String status = String.valueOf(pd.getProductDevStatus());
                        binding.hourPicker.setSelectedItemPosition(position, false);
                        int thresholdIndex = thresholds.indexOf(status);
                        if (thresholdIndex != -1){
                            selectedThreshold=status;
                            binding.minutePicker.setSelectedItemPosition(thresholdIndex, false);
                        }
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
        binding = EventLightSensorDialogBinding.bind(root);
        binding.setDevice(device);

        options = ConditionOptions.getOptions(getContext());
        thresholds = new ArrayList<>();
        // Produces 655 entries, "100" through "65500".
        for (int i = 100; i < 65535; i+= 100){
            thresholds.add(String.format(Locale.getDefault(), "%d", i));
        }
        binding.minutePicker.setData(thresholds);
        selectedThreshold = thresholds.get(0);
        List<String> items = new ArrayList<>();
        for (EventOption item : options){
            items.add(item.name);
        }
        binding.hourPicker.setData(items);
        // Both defaults are the first entries, so confirming without touching the pickers uses the
        // first comparison and 100.
        selectedOption = options.get(0);

        binding.minutePicker.setOnItemSelectedListener((picker, data, position) -> {
            selectedThreshold = (String) data;
        });

        binding.hourPicker.setOnItemSelectedListener((picker, data, position) -> {
            selectedOption = options.get(position);
        });

        binding.confirmIcon.setOnClickListener(v -> {
           Intent intent = new Intent(getActivity(), LightSensorHistoryActivity.class);
           intent.putExtra("device_id", device.getDeviceId());
           startActivity(intent);
        });

        binding.confirmButton.setOnClickListener(v -> {
            device.clearProductDevs();
            // The threshold becomes the option's status and its condition is passed too, so the
            // device carries id, threshold and comparison.
            selectedOption.status = Integer.parseInt(selectedThreshold);
            device.addProdDevStatus(selectedOption.productDevId, selectedOption.status, selectedOption.condition);
            if (listener != null){
                listener.onOptionSelected(device, selectedOption);
            }
            dismiss();
        });

        restoreSelection();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_event_light_sensor;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onOptionSelected(Device device, EventOption option);
    }

}
