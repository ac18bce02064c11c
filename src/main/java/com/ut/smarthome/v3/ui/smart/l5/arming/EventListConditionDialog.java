/*
 * Edits a device condition chosen from a single list of status options. loadEvents picks the
 * option list and the product dev id to match from the device's category and type.
 * selectCurrentEvent preselects the option equal to the device's current status, and setupList
 * shows the options with single selection. Confirming replaces the device's product devs with the
 * selected option's id and status, then passes the device to the listener.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.binding.DialogCondition2Binding;
import com.ut.smarthome.v3.binding.EventDialogBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

import java.util.List;

public class EventListConditionDialog extends DeviceConditionDialog {
    private DialogCondition2Binding binding;
    private Device device;
    private List<EventOption> events;
    private EventOption selectedEvent;
    /**
     * The product dev id whose current status selectCurrentEvent compares with each option. It
     * stays 0 when the category matches no case.
     */
    private int statusId;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public EventListConditionDialog() {
    }

    public EventListConditionDialog(Device device) {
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
        return R.layout.dialog_condition2;
    }

    private void loadEvents() {
        int type = device.getDeviceType();
        int category = device.getDeviceCategory();
        // Category 6 with type 64 uses the arming list, matched on id 2. Other category 6 devices
        // use ArmingOptions, matched on id 1. Category 2 uses the locker list. Any other category
        // leaves events null, and nothing gets preselected.
        switch (category) {
            case 6:
                if (type == 64) {
                    events = ArmingEvents.createArmingEvents(getContext());
                    statusId = 2;
                } else {
                    events = ArmingOptions.buildOptions(getContext());
                    statusId = 1;
                }
                break;
            // locker category
            case 2:
                events = LockerEvents.createLockerEvents(getContext());
                statusId = LockerDevIds.getLockerStateId();
                break;
        }
        // Runs after binding exists, because a match enables the action button.
        selectCurrentEvent();
    }

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // last argument: data binding variable id of the item
        DataBindingAdapter<EventOption, EventDialogBinding> adapter = new DataBindingAdapter<>(getContext(), R.layout.include_item_event, 23);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(events);
        adapter.setBindListener((binding, position) -> {
            if (position == adapter.getItemCount() - 1) binding.setFlag(false);
            else binding.setFlag(true);
        });
        adapter.setSelectionListener(new DataBindingAdapter.OnItemSelectListener<EventDialogBinding>() {
            @Override
            public void onItemSelect(EventDialogBinding binding, int position, EventDialogBinding lastBinding) {
                // Keeps a single selection by clearing the earlier pick before the tapped option
                // toggles.
                if (selectedEvent != null && selectedEvent != binding.getViewModel()) {
                    selectedEvent.selected.set(false);
                }
                ObservableField<Boolean> selectedField = binding.getViewModel().selected;
                selectedField.set(!(selectedField.get() == null ? false : selectedField.get()));
                // When a tap deselects, selectedEvent keeps its old value, but the button is
                // disabled, so confirm cannot use it.
                if (selectedField.get()) selectedEvent = binding.getViewModel();
                EventListConditionDialog.this.binding.actionButton.setEnabled(selectedField.get());
            }
        });
    }

    private void selectCurrentEvent() {
        // With no stored product devs there is nothing to match, so nothing is preselected.
        if (device.getProductDevList() == null || device.getProductDevList().size() <= 0) return;
        if (events == null) return;
        for (EventOption option : events) {
            // Example: for a locker whose stored state equals STATE_CLOSE, the locked option is
            // selected and confirm works without a tap.
            if (option.productDevId == statusId && option.status == device.getProductDevStatus(statusId)) {
                option.selected.set(true);
                selectedEvent = option;
                binding.actionButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setDevice(device);
        loadEvents();
        setupList();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first leaves the selected status as the device's only product dev.
                device.clearProductDevs();
                device.addProdDevStatus(selectedEvent.productDevId, selectedEvent.status);
                if (listener != null) listener.onDeviceSelected(device);
                dismiss();
            }
        });
    }


}
