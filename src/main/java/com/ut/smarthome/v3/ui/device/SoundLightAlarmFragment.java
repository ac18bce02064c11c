/*
 * Shows a sound-and-light alarm whose eight icons pulse while the device is on. updateBinding
 * starts or stops a shared AnimatorSet according to the device's on state, and onStop stops it.
 * The set fades the icons in staggered pairs and restarts itself from its end listener until the
 * stopped flag is set. Tapping the status text or the sound icon sends the opposite of the current
 * switch value.
 */
package com.ut.smarthome.v3.ui.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.SoundLightAlarmBinding;

/**
 * 声光报警器
 */
public class SoundLightAlarmFragment extends BaseDeviceFragment {

    /**
     * Each icon fades in and out over 1000 ms; each pair starts 200 ms after the one before.
     */
    private long animDuration = 1000;
    private long animStartDelay = 200;

    private SoundLightAlarmBinding binding;
    private AnimatorSet animatorSet;
    /**
     * Read by the end listener to decide whether to play another round; stopAnimation sets it
     * before calling end(), because end() triggers onAnimationEnd and would otherwise restart the
     * set at once.
     */
    private boolean stopped;

    public SoundLightAlarmFragment(Device device) {
        super(device);
        // 声光报警器直接设置为选中
        device.getIsChecked().set(true);
    }

    public SoundLightAlarmFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_sound_light_alarm;
    }

    private void startAnimation() {
        stopped = false;

        // Built once, on first start, from the bound icons, so the binding must exist before the
        // first updateBinding that finds the device on.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // Pairs start together: icons 1 and 5 at 0 ms, 2 and 6 at 200 ms, 3 and 7 at 400 ms, 4
            // and 8 at 600 ms. One round therefore lasts 600 + 1000 = 1600 ms.
            animatorSet.playTogether(
                    createAlphaAnimator(binding.icon1, 0),
                    createAlphaAnimator(binding.icon5, 0),
                    createAlphaAnimator(binding.icon2, animStartDelay),
                    createAlphaAnimator(binding.icon6, animStartDelay),
                    createAlphaAnimator(binding.icon3, animStartDelay * 2),
                    createAlphaAnimator(binding.icon7, animStartDelay * 2),
                    createAlphaAnimator(binding.icon4, animStartDelay * 3),
                    createAlphaAnimator(binding.icon8, animStartDelay * 3)
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (stopped) return;
                    animatorSet.start();
                }
            });
        }

        // A started set may be paused, so resume continues it; otherwise a fresh round is started.
        if (animatorSet.isStarted()) {
            animatorSet.resume();
        } else {
            animatorSet.start();
        }
    }

    private ObjectAnimator createAlphaAnimator(View target, long startDelay) {
        // Alpha goes 0 → 1 → 0, so each icon ends each round invisible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0, 1, 0)
                .setDuration(animDuration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    private void stopAnimation() {
        stopped = true;
        if (animatorSet == null) return;
        animatorSet.end();
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);
        // Called on every device update, so the animation follows the reported on/off state rather
        // than the taps.
        if (DeviceStatusHelper.isDeviceOn(device)) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the loop whenever the fragment is no longer visible; it restarts only on a later
        // updateBinding with the device on.
        stopAnimation();
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);

        binding = DataBindingUtil.bind(view);
        binding.setDevice(device);

        // 重写开关监听
        binding.statusText.setOnClickListener(v -> checkAndControl(getDevice(), DeviceStatusHelper.getSwitchStateId(getDevice()), DeviceStatusHelper.isDeviceOn(getDevice()) ? 0 : 1));
        // The sound icon reuses the status text's click, so both send the same toggle.
        binding.soundIcon.setOnClickListener(v -> binding.statusText.performClick());
    }

}
