/*
 * Shows a sensor's power state as an on/off rule result with a looping fade animation over eight
 * icons. createModel mirrors powerStatus into on, treating only 1 as on, and writes 1 or 0 back on
 * change. onContentAttached binds the layout and starts the loop, which rebuilds and restarts its
 * AnimatorSet after each pass until onStop sets stopped. onStop cancels animatorSet, so it expects
 * onContentAttached to have run.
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
import com.ut.smarthome.v3.binding.DeviceSensorResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.PowerStatusCondition;

public class SensorResult extends ResultDialog<PowerStatusCondition> {
    private PowerStatusCondition condition;
    private DeviceSensorResultBinding contentBinding;
    private boolean stopped;
    private AnimatorSet animatorSet;
    /**
     * Length of each fade and of each start-delay step, in milliseconds.
     */
    private long duration = 1000;
    private long stagger = 200;

    public ObservableField<Boolean> on = new ObservableField<>();

    public SensorResult(Device device) {
        super(device);
    }

    /**
     * Icons fade in pairs: one and five at 0 ms, two and six at 200, three and seven at 400, four
     * and eight at 600; each fade takes 1000 ms, so a pass ends after 1600 ms.
     */
    private void playLoop() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createFadeAnimator(contentBinding.iconOne, 0),
                createFadeAnimator(contentBinding.iconFive, 0),
                createFadeAnimator(contentBinding.iconTwo, stagger),
                createFadeAnimator(contentBinding.iconSix, stagger),
                createFadeAnimator(contentBinding.iconThree, stagger * 2),
                createFadeAnimator(contentBinding.iconSeven, stagger * 2),
                createFadeAnimator(contentBinding.iconFour, stagger * 3),
                createFadeAnimator(contentBinding.iconEight, stagger * 3));
        // When a pass ends, playLoop builds a new AnimatorSet with fresh animators instead of
        // restarting the old one.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                System.out.println("onAnimationEnd");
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
    protected PowerStatusCondition createModel(Device device) {
        condition = new PowerStatusCondition(device);
        on.set(condition.powerStatus.get() == 1);
        on.addOnPropertyChangedCallback(new ObservableField.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                condition.powerStatus.set(on.get() ? 1 : 0);
            }
        });

        return condition;
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopped must be true before cancel, because cancel delivers onAnimationEnd and the
        // listener would otherwise start a new pass.
        stopped = true;
        animatorSet.cancel();
    }

    @Override
    protected void onContentAttached(View itemView) {
        contentBinding = DataBindingUtil.bind(itemView);
        contentBinding.setSceneItem(this);

        playLoop();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_sensor_result;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }
}
