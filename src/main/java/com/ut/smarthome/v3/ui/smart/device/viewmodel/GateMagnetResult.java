/*
 * Shows a door-magnet detector's mode as an on/off rule result with a looping fade animation over
 * three images. createModel mirrors modeStatus into on and writes 1 or 0 back whenever on changes.
 * onContentAttached binds the layout and starts the loop. Each pass builds a fresh AnimatorSet
 * that starts the next pass when it ends, until onStop sets stopped.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.DeviceGateMagnetDetectorResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.ModeStatusCondition;

public class GateMagnetResult extends ResultDialog<ModeStatusCondition> {
    private DeviceGateMagnetDetectorResultBinding contentBinding;
    private ModeStatusCondition condition;
    private AnimatorSet animatorSet;
    /**
     * Length of each fade and of each start-delay step, in milliseconds.
     */
    private long duration = 1000;
    private long stagger = 200;
    private boolean stopped;
    public ObservableField<Boolean> on = new ObservableField<>();

    public GateMagnetResult(Device device) {
        super(device);
    }

    /**
     * Each image fades 0 to 1 to 0 over duration, with starts staggered at 0, 200 and 400 ms, so
     * one pass lasts 1000 + 400 = 1400 ms before the end listener starts the next.
     */
    private void playLoop() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(createFadeAnimator(contentBinding.imageFirst, 0),
                createFadeAnimator(contentBinding.imageSecond, stagger),
                createFadeAnimator(contentBinding.imageThird, stagger * 2));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (stopped) return;

                playLoop();
            }
        });
        animatorSet.start();
    }

    private ObjectAnimator createFadeAnimator(View v, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f, 0f)
                .setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    @Override
    protected ModeStatusCondition createModel(Device device) {
        condition = new ModeStatusCondition(device);
        // Only modeStatus 1 counts as on.
        on.set(condition.modeStatus.get() == 1);
        on.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.modeStatus.set(on.get() ? 1 : 0);
            }
        });

        return condition;
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopped is set before cancel because AnimatorSet.cancel delivers onAnimationEnd to
        // listeners; set afterwards, the listener would start another pass.
        stopped = true;
        animatorSet.cancel();
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setItem(this);

        playLoop();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_gate_magnet_detector_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

}
