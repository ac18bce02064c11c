/*
 * Edits a device's water temperature and pump running state as one linkage condition. loadData
 * reads both from the device's current status, builds the four pump options and sets the two
 * enabled flags. setupList shows the options, and observable callbacks keep the confirm button and
 * the options' enabled state in step with those flags. On confirm, the device's product devs are
 * cleared and rewritten from the enabled parts, then the device is handed to the listener.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.binding.EventDialogBinding;
import com.ut.smarthome.v3.binding.DialogConditionBackwaterBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

import java.util.ArrayList;
import java.util.List;

public class BackWaterConditionDialog extends DeviceConditionDialog {
    public ObservableField<Integer> temperature = new ObservableField<>();
    /**
     * Both flags are set in loadData from the device's readings. The confirm button stays enabled
     * while either flag is true.
     */
    public ObservableField<Boolean> temperatureEnabled = new ObservableField<>();
    public ObservableField<Boolean> pumpEnabled = new ObservableField<>();
    private Device device;
    private DialogConditionBackwaterBinding binding;
    private List<EventOption> events;
    private EventOption selectedEvent;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public BackWaterConditionDialog() {
    }

    public BackWaterConditionDialog(Device device) {
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            // Re-created by the system: the device's row is tapped again in the linkage editor.
            dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_condition_backwater;
    }

    private void loadData() {
        int temp = device.getProductDevStatus(BackWaterDevIds.getWaterTemperatureId());
        // A reading above -1 turns the temperature part on. Otherwise the part starts off and the
        // value falls back to 5, the floor that decreaseTemperature also keeps. Example: 40 gives
        // enabled and 40, -1 gives disabled and 5, 3 gives enabled and 5.
        temperatureEnabled.set(temp > -1);
        temperature.set(Math.max(temp, 5));
        EventOption backingWaterOption = new EventOption(getString(R.string.backingwater), BackWaterDevIds.getWaterPumpRunningStateId(), 2);
        EventOption stoppedOption = new EventOption(getString(R.string.stopbackwater), BackWaterDevIds.getWaterPumpRunningStateId(), 1);
        EventOption runEmptyOption = new EventOption(getString(R.string.runempty), BackWaterDevIds.getWaterPumpRunningStateId(), 3);
        EventOption overrunOption = new EventOption(getString(R.string.overrun), BackWaterDevIds.getWaterPumpRunningStateId(), 4);
        events = new ArrayList<>();
        events.add(backingWaterOption);
        events.add(stoppedOption);
        events.add(runEmptyOption);
        events.add(overrunOption);
        // The pump reading decides whether the pump part starts enabled and also preselects the
        // option whose status equals it. With 3 the run-empty option is selected; with -1 none is,
        // and every option is disabled.
        int pump = device.getProductDevStatus(BackWaterDevIds.getWaterPumpRunningStateId());
        pumpEnabled.set(pump > -1);
        for (EventOption option : events) {
            option.enabled.set(pumpEnabled.get());
            if (option.productDevId == BackWaterDevIds.getWaterPumpRunningStateId() && option.status == pump) {
                option.selected.set(true);
                selectedEvent = option;
            }
        }
        // Must run after binding is set, because it writes to the action button.
        bindEnabledCallbacks();
    }

    private void setupList() {
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // last argument: data binding variable id of the item
        DataBindingAdapter<EventOption, EventDialogBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.include_item_event, 23);
        binding.listView.setAdapter(adapter);
        adapter.setItems(events);
        adapter.setBindListener((binding, position) -> {
            if (position == adapter.getItemCount() - 1) binding.setFlag(false);
            else binding.setFlag(true);
        });
        adapter.setSelectionListener((binding, position, lastBinding) -> {
            // Taps are ignored while the pump part is off, so disabled options cannot be chosen.
            if (!pumpEnabled.get()) return;
            if (selectedEvent != null && selectedEvent != binding.getViewModel()) {
                selectedEvent.selected.set(false);
            }
            ObservableField<Boolean> selectedField = binding.getViewModel().selected;
            // A tap toggles the option, with a null flag counting as false. Tapping the selected
            // option again clears selectedEvent, so confirming then writes no pump state.
            selectedField.set(!(selectedField.get() == null ? false : selectedField.get()));
            selectedEvent = selectedField.get() ? binding.getViewModel() : null;
        });
    }

    private void bindEnabledCallbacks() {
        // Sets the initial state once, because the callback fires only on later changes to either
        // flag.
        binding.actionButton.setEnabled(temperatureEnabled.get() || pumpEnabled.get());
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.actionButton.setEnabled(temperatureEnabled.get() || pumpEnabled.get());
            }
        };
        temperatureEnabled.addOnPropertyChangedCallback(callback);
        pumpEnabled.addOnPropertyChangedCallback(callback);
    }

    public void decreaseTemperature() {
        int oldTemp = temperature.get();
        // Decrease stops at 5: 6 becomes 5, and 5 stays 5.
        int newTemp = oldTemp == 5 ? oldTemp : oldTemp - 1;
        temperature.set(newTemp);
    }

    public void increaseTemperature() {
        int oldTemp = temperature.get();
        // Increase stops at 75: 74 becomes 75, and 75 stays 75.
        int newTemp = oldTemp == 75 ? oldTemp : oldTemp + 1;
        temperature.set(newTemp);
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        // Passes this dialog to the layout as its item, which gives the layout the public
        // observable fields and the step methods.
        binding.setItem(this);
        binding.titleView.setText(device.getDeviceName());
        // loadData needs binding and device, and setupList needs the events that loadData builds,
        // so these calls must stay in this order.
        loadData();
        setupList();
        // Enables or disables every option whenever pumpEnabled changes, as loadData did for the
        // starting value.
        pumpEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                for (EventOption option : events) {
                    option.enabled.set(pumpEnabled.get());
                }
            }
        });
        binding.actionButton.setOnClickListener(listener -> {
            // The product devs are rebuilt from scratch. Temperature is written only when its part
            // is on; the pump state only when that part is on and an option is selected.
            device.clearProductDevs();
            if (temperatureEnabled.get()) device.addProdDevStatus(BackWaterDevIds.getWaterTemperatureId(), temperature.get());
            if (pumpEnabled.get()) {
                if (selectedEvent != null) device.addProdDevStatus(selectedEvent.productDevId, selectedEvent.status);
            }
            if (this.listener != null) this.listener.onDeviceSelected(device);
            dismiss();
        });
    }
}
