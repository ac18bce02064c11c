package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.SelectableItemBinding;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

/**
 * Scene result dialog for a fan. The icon spins while powerOn is true.
 */
public class FanResult extends ResultDialog<SwitchStatusCondition> {
    private SwitchStatusCondition model7;
    private ObjectAnimator rotateAnimator;
    private SelectableItemBinding binding8;
    public ObservableField<Boolean> powerOn = new ObservableField<>();

    public FanResult(Device device) {
        super(device);
    }

    /**
     * rotateAnimator is created in onContentAttached, so this must not run before the view is
     * attached.
     */
    private void updateSpin() {
        if (powerOn.get()) {
            startOrResumeSpin();
        } else {
            rotateAnimator.pause();
        }
    }

    private void initSpinAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(binding8.icon, "rotation", 360)
                .setDuration(1200);
        rotateAnimator.setRepeatCount(-1);
        // A null interpolator makes the animator fall back to linear motion. This gives an even
        // speed with no ease-in at each 1200 ms turn.
        rotateAnimator.setInterpolator(null);
        // Auto-cancel stops any other running animator on the same property and target when this
        // one starts.
        rotateAnimator.setAutoCancel(true);
    }

    private void startOrResumeSpin() {
        // Resuming keeps the angle at which the spin was paused, while starting again would reset
        // the rotation.
        if (rotateAnimator.isPaused())
            rotateAnimator.resume();
        else
            rotateAnimator.start();
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        model7 = new SwitchStatusCondition(device);
        // Any status above 0 counts as on. Writing back maps it to strictly 1 or 0.
        powerOn.set(model7.switchStatus.get() > 0);
        powerOn.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                model7.switchStatus.set(powerOn.get() ? 1 : 0);
                updateSpin();
            }
        });

        // Calls updateSpin, which uses rotateAnimator. This works only if initSpinAnimator has
        // already run in onContentAttached.
        updateSpin();

        return model7;
    }

    @Override
    protected void onContentAttached(View itemView) {
        binding8 = DataBindingUtil.bind(itemView);
        binding8.setItem(this);
        // A tap on the arrow is forwarded to the checkbox, so both controls toggle the same
        // binding.
        binding8.arrow.setOnClickListener(v -> binding8.checkBox.performClick());
        initSpinAnimator();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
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
