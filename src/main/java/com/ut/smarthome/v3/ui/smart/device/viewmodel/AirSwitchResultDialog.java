/*
 * Edits an air switch's scene result. stateIndex is the status model's own state field, and
 * powerOn is a boolean that a callback keeps in step with the model's switchState. stateText is
 * looked up from AirSwitchDevIds' state map. bindView binds the layout to this object before
 * createModel fills the fields.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;
import com.ut.smarthome.v3.binding.DeviceAirSwitchResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.AirSwitchStatusModel;

import java.util.LinkedHashMap;

/**
 * Air-switch result dialog. It exposes power and a state label for the model.
 */
public class AirSwitchResultDialog extends BaseDeviceResultFragment<AirSwitchStatusModel> {


    /**
     * createModel points this at the model's state field, so it is null before then.
     */
    public ObservableField<Integer> stateIndex;

    public ObservableField<Boolean> powerOn = new ObservableField<>();

    public ObservableField<String> stateText = new ObservableField<>();

    private AirSwitchStatusModel statusModel;

    /**
     * Maps each label to its state code. updateStateText takes the first label whose code equals
     * the state; with no match, stateText is left as it was.
     */
    private LinkedHashMap<String, Integer> states = AirSwitchDevIds.getStates();

    @Override
    protected boolean usesSharedModel() {
        return false;
    }

    public AirSwitchResultDialog(Device device) {
        super(device);
    }

    /**
     * states.get returns an Integer that is unboxed before the comparison, so codes match by
     * value. If two labels share a code, the earlier one in map order wins.
     */
    private void updateStateText(int state) {
        for (String key : states.keySet()) {
            if (states.get(key) == state) {
                stateText.set(key);
                break;
            }
        }
    }

    @Override
    protected AirSwitchStatusModel createModel(Device device) {
        statusModel = new AirSwitchStatusModel(device);
        stateIndex = statusModel.state;
        // switchState 1 means on. The value is set before the callback is added, so the initial
        // read is not written back.
        powerOn.set(statusModel.switchState.get() == 1);
        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {


            @Override
            public void onPropertyChanged(Observable observable, int i) {
                statusModel.switchState.set(powerOn.get() ? 1 : 0);
            }
        });

        // The label is derived once, from the state at creation.
        updateStateText(stateIndex.get());

        return statusModel;
    }

    @Override
    protected void bindView(View view) {
        // The binding is kept only as a local, because nothing after setItem refers back to it.
        final DeviceAirSwitchResultBinding binding = DataBindingUtil.bind(view);
        binding.setItem(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_air_switch_result;
    }
}
