/*
 * Edits a back-water device's scene result: power, and a target shown on an arc. speed and
 * speedLimit are the model's own fields. powerOn is a boolean whose callback writes the model's
 * inverted pumpState and recolors the arc. The target changes through the arc drag or the two step
 * methods, and every input is refused with a toast while power is off. bindView runs before
 * createModel, so the arc exists when the first power callback recolors it.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceBackwaterResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.BackWaterStatusModel;

/**
 * Back-water result dialog. speed is bound to targetTemperature and speedLimit to
 * waterTemperature.
 */
public class BackWaterResultDialog extends BaseDeviceResultFragment<BackWaterStatusModel> {




    /**
     * Starts from DeviceStatusHelper.isDeviceOn in createModel, not from pumpState.
     */
    public ObservableField<Boolean> powerOn = new ObservableField<>();
    public ObservableField<Integer> speed;
    public ObservableField<Integer> speedLimit;

    /**
     * Assigned in bindView. refreshArcColor dereferences it.
     */
    private DeviceBackwaterResultBinding binding;


    public BackWaterResultDialog(Device device) {
        super(device);

    }

    @Override
    protected boolean usesSharedModel() {
        return false;
    }

    private void refreshArcColor() {
        // When on, the arc uses two fixed ARGB colors. When off, it uses the shared grey
        // resources.
        if (powerOn.get()) binding.progress.setArcColor(0xFFFFCB9B,0xFFF99F7B);
        else
            binding.progress.setArcColor(ContextCompat.getColor(getContext(), R.color.color_arc_progress_start_gray), ContextCompat.getColor(getContext(), R.color.color_arc_progress_end_gray));
    }

    /**
     * The buttons keep speed within 30 to 60; for example, 60 stays 60. Dragging the arc sets it
     * directly without this clamp.
     */
    public void increaseTemperature() {
        if (!powerOn.get()) {
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            return;
        }
        int s = speed.get();
        s = Math.min(s + 1, 60);
        speed.set(s);
    }

    public void decreaseTemperature() {
        if (!powerOn.get()) {
            SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
            return;
        }
        int s = speed.get();
        // Example: 31 becomes 30, and 30 stays 30.
        s = Math.max(s - 1, 30);
        speed.set(s);
    }

    private BackWaterStatusModel statusModel;

    @Override
    protected BackWaterStatusModel createModel(Device device) {
        statusModel = new BackWaterStatusModel(device);
        // Because these are aliases, edits to speed write the model's targetTemperature directly.
        speed = statusModel.targetTemperature;
        speedLimit = statusModel.waterTemperature;

        powerOn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The pump flag is inverted: 0 means on and 1 means off.
                statusModel.pumpState.set(powerOn.get() ? 0 : 1);//0是on 1是off
                refreshArcColor();
            }

        });

        // The callback is registered first, so this set writes pumpState and recolors the arc.
        powerOn.set(DeviceStatusHelper.isDeviceOn(device));
        // Also dereferences binding, which exists because bindView ran first.
        refreshArcColor();


        return statusModel;
    }

    @Override
    protected void bindView(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);
        // fromUser is ignored, so every progress change the arc reports becomes the target.
        binding.progress.setProgressListener((progress, fromUser) -> speed.set(progress));
        // Returning true while off consumes the touch, so the arc cannot be dragged.
        binding.progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!powerOn.get()) {
                    SmartHomeApp.showToast(getString(R.string.string_plz_turn_device_on_first));
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_backwater_result;
    }
}
