/*
 * Shows a fan's on/off state as a rule result and spins the fan icon while it is on. createModel
 * mirrors the condition's switchStatus into powerOn and registers a callback that writes 1 or 0
 * back and then starts or pauses the spin. The spin animator is built in onContentAttached, and
 * createModel calls updateSpin, so the content must be attached first. An attach-state listener
 * restarts the spin when the view returns to a window and cancels it on detach.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceFanResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

public class FanResult extends ResultDialog<SwitchStatusCondition> {
    private SwitchStatusCondition condition;
    private ObjectAnimator rotateAnimator;
    private DeviceFanResultBinding contentBinding;
    public ObservableField<Boolean> powerOn = new ObservableField<>();

    public FanResult(Device device) {
        super(device);
    }

    /**
     * Unboxes powerOn, so it must be set before this runs; turning off pauses rather than cancels,
     * so turning on again resumes from the current angle.
     */
    private void updateSpin() {
        if (powerOn.get()) {
            startOrResumeSpin();
        } else {
            rotateAnimator.pause();
        }
    }

    /**
     * One full turn every 1200 ms, repeated without end (-1 is ValueAnimator.INFINITE); a null
     * interpolator gives linear motion, and auto-cancel stops other animators on the same target
     * and property when this one starts.
     */
    private void initSpinAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(contentBinding.icon, "rotation", 360)
                .setDuration(1200);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(null);
        rotateAnimator.setAutoCancel(true);
    }

    /**
     * A paused animator resumes where it stopped; otherwise start() begins a fresh turn.
     */
    private void startOrResumeSpin() {
        if (rotateAnimator.isPaused())
            rotateAnimator.resume();
        else
            rotateAnimator.start();
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        condition = new SwitchStatusCondition(device);
        // Any status above 0 counts as on.
        powerOn.set(condition.switchStatus.get() > 0);
        powerOn.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.switchStatus.set(powerOn.get() ? 1 : 0);
                updateSpin();
            }
        });

        updateSpin();

        return condition;
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setItem(this);
        // Tapping the arrow performs a click on the checkbox, so the arrow behaves like the
        // checkbox.
        contentBinding.arrow.setOnClickListener(v -> contentBinding.checkBox.performClick());
        initSpinAnimator();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Boolean.TRUE.equals tolerates an unset powerOn here, unlike the unboxing in
                // updateSpin.
                if (Boolean.TRUE.equals(powerOn.get()))
                    startOrResumeSpin();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rotateAnimator.cancel();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fan_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
