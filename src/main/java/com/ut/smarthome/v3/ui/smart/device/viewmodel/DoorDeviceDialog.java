/*
 * Backs an on/off dialog whose checked flag mirrors the switchStatus of a SwitchStatusCondition as
 * 1 or 0. createModel seeds checked from the stored status and registers a callback, so each later
 * change writes the status back and starts or stops a looping fade of eight icons. The loop
 * restarts itself from the set's end listener until stopAnimation raises stopRequested, which
 * onStop also does when the fragment stops.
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
import com.ut.smarthome.v3.binding.DeviceSoundLightAlarmResultBinding;
import com.ut.smarthome.v3.ui.smart.rule.SwitchStatusCondition;

public class DoorDeviceDialog extends BaseDeviceResultFragment<SwitchStatusCondition> {


    public ObservableField<Boolean> checked = new ObservableField<>();
    private SwitchStatusCondition alarmModel;

    private DeviceSoundLightAlarmResultBinding binding;

    private AnimatorSet animatorSet;
    /**
     * Raised before the set is ended so the end listener does not begin another pass.
     */
    private boolean stopRequested;

    public DoorDeviceDialog(Device device) {
        super(device);
        device.getIsChecked().set(true);
    }

    @Override
    protected boolean usesSharedModel() {
        return false;
    }

    private void refreshAnimation() {
        if (checked.get()) startAnimation();
        else stopAnimation();
    }

    private ObjectAnimator createFadeAnimator(View view, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1, 0)
                .setDuration(1000);
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * Icons start in pairs 200 ms apart, so one pass lasts 600 + 1000 = 1600 ms before the end
     * listener fires and builds a fresh set.
     */
    private void startAnimation() {
        stopRequested = false;
        animatorSet = new AnimatorSet();

        // 同时启动四列的透明度动画
        animatorSet.playTogether(
                createFadeAnimator(binding.iconOne, 0),
                createFadeAnimator(binding.iconFive, 0),
                createFadeAnimator(binding.iconTwo, 200),
                createFadeAnimator(binding.iconSix, 200),
                createFadeAnimator(binding.iconThree, 400),
                createFadeAnimator(binding.iconSeven, 400),
                createFadeAnimator(binding.iconFour, 600),
                createFadeAnimator(binding.iconEight, 600)
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (stopRequested) return;

                startAnimation();
            }
        });

        animatorSet.start();

    }

    /**
     * AnimatorSet.end() jumps to final values and calls onAnimationEnd at once, so stopRequested
     * must be true before it or the loop would restart.
     */
    private void stopAnimation() {
        stopRequested = true;
        //停止后立刻回到初始状态 否则保持上次动画停留时刻
        if (animatorSet != null) animatorSet.end();
    }

    @Override
    protected SwitchStatusCondition createModel(Device device) {
        alarmModel = new SwitchStatusCondition(device);
        // checked is set before the callback is added, so loading the stored status neither writes
        // it back nor triggers a second refresh.
        checked.set(alarmModel.switchStatus.get() > 0);
        checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                alarmModel.switchStatus.set(checked.get() ? 1 : 0);
                refreshAnimation();
            }
        });
        refreshAnimation();
        return alarmModel;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    @Override
    protected void bindView(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setItem(this);
        // Tapping iconNine performs a click on the checkbox, so it toggles the same way the
        // checkbox does.
        binding.iconNine.setOnClickListener(v -> binding.checkBox.performClick());


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_sound_light_alarm_result;
    }
}
