/*
 * Lets the user build a sensor trigger from three pickers: the event (temperature, humidity or
 * PM2.5, going by the ids checked), a comparison condition and a threshold value.
 * onContentViewCreated fills the pickers and wires listeners that keep selectedItem,
 * selectedCondition and selectedValue in step. It then calls restoreSelection to preselect what
 * the activity-scoped view model holds for this same device. Confirm strips the unit from the
 * value, writes status and condition into the chosen option and the device, notifies the listener
 * and closes.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.binding.DialogEventMelekBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;

import java.util.ArrayList;
import java.util.List;

public class SensorEventDialog extends BaseDialogFragment {

    private LinkageConditionViewModel viewModel;

    DialogEventMelekBinding binding;

    private Device device;

    List<EventOption> items = new ArrayList<>();
    private EventOption selectedItem;

    /**
     * Same order as the hourPicker entries, so a picker position indexes straight into this list.
     */
    List<EventOption> conditionItems = new ArrayList<>();
    private EventOption selectedCondition;

    List<String> temperatureValues = new ArrayList<>();
    List<String> humidityValues = new ArrayList<>();
    List<String> pm25Values = new ArrayList<>();

    /**
     * Current threshold as picker text with its unit, such as "20℃" or "30%", or a bare number for
     * PM2.5; confirm strips the unit before parsing.
     */
    private String selectedValue = "20℃";

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public SensorEventDialog() {
    }

    public SensorEventDialog(Device device) {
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
     * Preselects the event, value and condition saved on nameSourceDevice, but only when it has
     * the same device id as this dialog's device, and only from its first product dev. It must run
     * after the three value lists are filled, since it searches them and swaps the value picker's
     * data.
     */
    private void restoreSelection() {

        // 找到对应的device
        if (viewModel.nameSourceDevice == null || device.getDeviceId() != viewModel.nameSourceDevice.getDeviceId()) return;

        List<ProductDev> productDevs = viewModel.nameSourceDevice.getProductDevList();
        if (productDevs == null || productDevs.size() <= 0) return;

        ProductDev productDev = productDevs.get(0);

        for (int i = 0; i < items.size(); i++) {

            EventOption item = items.get(i);

            if (item.productDevId == productDev.getProductDevId()) {

                item.selected.set(true);
                selectedItem = item;

                // The index i lines up with the picker because nameItems was built from items in
                // the same order.
                binding.minutePicker.setSelectedItemPosition(i, false);

                // The stored status becomes picker text by adding the unit: status 25 is looked up
                // as "25℃" for temperature, "25%" for humidity or "25" for PM2.5.
                String statusString = String.valueOf(productDev.getProductDevStatus());

                // 找到选中项，根据值的范围判断
                if (selectedItem.productDevId == MelekDevIds.getTemperatureId()) {

                    // 温度
                    int searchValue = temperatureValues.indexOf(statusString + "℃");
                    binding.secondPicker.setData(temperatureValues);
                    if (searchValue != -1) {
                        selectedValue = statusString + "℃";
                        binding.secondPicker.setSelectedItemPosition(searchValue, false);
                    } else {
                        // 没找到
                        selectedValue = "20℃";
                        // A stored status outside 0 to 70, such as 80, has no entry, so the value
                        // falls back to the same 20℃ default used at start.
                        binding.secondPicker.setSelectedItemPosition(temperatureValues.indexOf("20℃"), false);
                    }
                } else if (selectedItem.productDevId == MelekDevIds.getHumidityId()) {

                    // 湿度
                    int searchValue = humidityValues.indexOf(statusString + "%");
                    binding.secondPicker.setData(humidityValues);
                    if (searchValue != -1) {
                        selectedValue = statusString + "%";
                        binding.secondPicker.setSelectedItemPosition(searchValue, false);
                    } else {
                        // 没找到
                        selectedValue = "30%";
                        binding.secondPicker.setSelectedItemPosition(humidityValues.indexOf("30%"), false);
                    }
                } else if (selectedItem.productDevId == MelekDevIds.getPm2P5Id()) {

                    // pm2.5
                    int searchValue = pm25Values.indexOf(statusString);
                    binding.secondPicker.setData(pm25Values);
                    if (searchValue != -1) {
                        selectedValue = statusString;
                        binding.secondPicker.setSelectedItemPosition(searchValue, false);
                    } else {
                        // 没找到
                        selectedValue = "50";
                        // PM2.5 entries step by 5, so a stored 47 has no entry and falls back to
                        // 50.
                        binding.secondPicker.setSelectedItemPosition(pm25Values.indexOf("50"), false);
                    }
                }

                // second find conditionCmp
                int condition = productDev.getConditionCmp();

                // If no condition matches conditionCmp, selectedCondition keeps the first entry
                // set in onContentViewCreated.
                for (int j = 0; j < conditionItems.size(); j++) {
                    if (condition == conditionItems.get(j).condition) {

                        selectedCondition = conditionItems.get(j);
                        binding.hourPicker.setSelectedItemPosition(j, false);

                        break;
                    }
                }

                // Stops at the first option whose productDevId matches; later options are not
                // touched.
                break;
            }
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        viewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);

        binding = DialogEventMelekBinding.bind(view);
        binding.setDevice(device);

        // Its order defines the event picker positions that the listeners below index into.
        items = SensorEventOptions.getOptions(getContext());

        List<String> nameItems = new ArrayList<>();
        for (EventOption item : items) {
            nameItems.add(item.name);
        }

        binding.minutePicker.setData(nameItems);

        // Defaults let confirm work before any picker moves: first event, first condition, 20℃.
        selectedItem = items.get(0);

        // Condition
        conditionItems = ConditionOptions.getConditions(getContext());

        List<String> conditionNameList = new ArrayList<>();
        for (EventOption item : conditionItems) {
            conditionNameList.add(item.name);
        }

        binding.hourPicker.setData(conditionNameList);
        selectedCondition = conditionItems.get(0);

        // temperature 0 ~ 70
        for (int i = 0; i <= 70; i++) {
            // 71 temperature entries, 0℃ to 70℃.
            temperatureValues.add(i + "℃");
        }

        // humidity
        for (int i = 1; i <= 99; i++) {
            // 99 humidity entries, 1% to 99%.
            humidityValues.add(i + "%");
        }

        // PM2.5 5 ~ 400
        for (int i = 5; i <= 400; i += 5) {
            // 80 PM2.5 entries, 5 to 400 in steps of 5, stored without a unit.
            pm25Values.add(String.valueOf(i));
        }

        // The value picker opens on the temperature list at 20℃; restoreSelection may replace both
        // afterwards.
        binding.secondPicker.setData(temperatureValues);
        selectedValue = "20℃";
        binding.secondPicker.setSelectedItemPosition(temperatureValues.indexOf("20℃"), false);

        // Changing the event swaps the value list and resets the value to that sensor's default
        // (20℃, 30% or 50), so a value from one sensor's list never carries over to another; an id
        // matching none of the three leaves picker and value as they were.
        binding.minutePicker.setOnItemSelectedListener((picker, data, position) -> {

            selectedItem = items.get(position);
            if (selectedItem.productDevId == MelekDevIds.getTemperatureId()) {
                binding.secondPicker.setData(temperatureValues);
                selectedValue = "20℃";
                binding.secondPicker.setSelectedItemPosition(temperatureValues.indexOf("20℃"), false);
            } else if (selectedItem.productDevId == MelekDevIds.getHumidityId()) {
                binding.secondPicker.setData(humidityValues);
                selectedValue = "30%";
                binding.secondPicker.setSelectedItemPosition(humidityValues.indexOf("30%"), false);
            } else if (selectedItem.productDevId == MelekDevIds.getPm2P5Id()) {
                binding.secondPicker.setData(pm25Values);
                selectedValue = "50";
                binding.secondPicker.setSelectedItemPosition(pm25Values.indexOf("50"), false);
            }
        });

        binding.hourPicker.setOnItemSelectedListener((picker, data, position) -> {
            selectedCondition = conditionItems.get(position);
        });

        binding.secondPicker.setOnItemSelectedListener((picker, data, position) -> {

            // data is the entry text, so selectedValue keeps its unit until confirm.
            selectedValue = String.valueOf(data);
        });

        binding.confirmButton.setOnClickListener((v) -> {

            // Any product devs already on the device are dropped, so it ends up with only the
            // chosen event.
            device.clearProductDevs();

            // Removing both units leaves digits, e.g. "25℃" to "25" to status 25; PM2.5 text has
            // no unit and passes unchanged.
            selectedValue = selectedValue.replace("℃", "");
            selectedValue = selectedValue.replace("%", "");

            // 获得选择到的 value, 以及 condition
            selectedItem.status = Integer.parseInt(selectedValue);
            // Status and condition are written onto the option object handed to the listener, so
            // the listener sees the confirmed values.
            selectedItem.condition = selectedCondition.condition;
            device.addProdDevStatus(selectedItem.productDevId, selectedItem.status, selectedItem.condition);

            if (listener != null) {
                listener.onSelected(device, selectedItem);
            }

            dismiss();
        });

        // Runs last so the lists and pickers it adjusts already exist.
        restoreSelection();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_event_melek;
    }

    /**
     * Optional; when null, confirm still updates the device and closes but reports nothing.
     */
    private OnEventSelectedListener listener;

    public void setOnEventSelectedListener(OnEventSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnEventSelectedListener {
        void onSelected(Device device, EventOption selectedEvent);
    }
}
