/*
 * Drives an air conditioner remote screen: each tap becomes an operation id and a value, sent
 * through RemoteControlViewModel.controlIntegration with the remote id read from the fragment
 * arguments. The fragment keeps its own temperature, power, sweep and wind-speed state, updates it
 * before each send and echoes the temperature to the arc gauge and label. Each send path records
 * the tapped view in selectedView and posts the remote id to the result code; when the view
 * model's success flag then turns true that view is highlighted, and onResume clears every
 * highlighted view.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerDebugAcBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class InfraredControllerDebugAcFragment
        extends BaseFragment<FragmentInfraredcontrollerDebugAcBinding, RemoteControlViewModel> {

    /**
     * Read from the "arg_key_rid" argument in initView; -1 until then.
     */
    private int remoteId = -1;
    private View selectedView = null;
    /**
     * Views given the highlight so far; onResume resets their alpha and background but leaves them
     * in the list.
     */
    private List<View> highlightedViews = new ArrayList<>();

    /**
     * Last temperature sent or shown; resolveModeValue keeps it within 16 to 30, while the arc
     * listener stores whatever progress the user sets.
     */
    private int temperature = 16;
    // sweep toggle, 0 or 1
    private int sweepState = 0;
    // current wind speed level for the wind speed cycle
    private int windSpeedState = 0;
    /**
     * 0 or 1, flipped by resolveModeValue on each power tap before it is sent.
     */
    private int powerState = 0;

    /**
     * The view is recorded first, so it stays as selectedView even when its id maps to no
     * operation and nothing is sent. The operation id is resolved before the value because
     * resolveModeValue changes power and temperature state, and those changes should happen only
     * when a command goes out.
     */
    private View.OnClickListener clickListener = view -> {
        selectedView = view;
        int operationId = resolveOperationId(view.getId());
        if (operationId == -1) return;

        int modeValue = resolveModeValue(view.getId());
        viewModel.controlIntegration(remoteId, operationId, modeValue, null);
        viewModel.getResultCode().postValue(remoteId);
    };

    /**
     * Runs when the success flag turns true and marks the most recently tapped view with a yellow
     * rounded background at 60% opacity.
     */
    private void highlightSelected() {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.shape_yellow_round);
            selectedView.setAlpha(0.6f);
            highlightedViews.add(selectedView);
        }
    }

    /**
     * Non-image views are ignored; otherwise the child of tagLayout whose id matches is selected
     * and every other child is cleared.
     */
    private void selectModeView(View view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        int childCount = binding.tagLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.tagLayout.getChildAt(i);
            if (child.getId() == view.getId()) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Flips sweepState between 0 and 1 and sends it.
     */
    private void toggleSweep(View view) {
        // The view passed in is the one highlighted on success; the sweep divider passes its icon,
        // not itself.
        selectedView = view;
        viewModel.getResultCode().postValue(remoteId);
        int sweepId = viewModel.airConditionIds.getSweepId();
        sweepState = (sweepState == 0) ? 1 : 0;
        viewModel.controlIntegration(remoteId, sweepId, sweepState, null);
    }

    /**
     * Sends the current level, then advances it, so successive taps send 0, 1, 2, 3, 0: after the
     * fourth tap the level is 4, which the check resets to 0 before the fifth send. The wind
     * divider passes its icon as the view to highlight.
     */
    private void cycleWindSpeed(View view) {
        selectedView = view;
        viewModel.getResultCode().postValue(remoteId);
        // wind speed levels run from 0 to 3
        if (windSpeedState > 3) {
            windSpeedState = 0;
        }
        viewModel.controlIntegration(remoteId, viewModel.airConditionIds.getWindSpeedId(), windSpeedState, null);
        windSpeedState++;
    }

    /**
     * Maps a tapped view id to the operation it controls; the five mode views share one operation
     * id and differ only in the value from resolveModeValue. Unknown ids give -1, which makes
     * clickListener skip the send.
     */
    private int resolveOperationId(int viewId) {
        switch (viewId) {
            case R.id.cb_warm:
            case R.id.cb_dry:
            case R.id.cb_windy:
            case R.id.cb_auto:
            case R.id.cb_code:
                return viewModel.airConditionIds.getOperationModeId();
            case R.id.iv_switch:
                return viewModel.airConditionIds.getSwitchId();
            case R.id.iv_temp_high:
            case R.id.iv_temp_low:
                return viewModel.airConditionIds.getSettingTempId();
            default:
                return -1;
        }
    }

    /**
     * Gives the value to send for a view and updates state on the way: a power tap flips
     * powerState and returns the new value, and temperature taps step by one within 16 to 30, so a
     * raise at 30 keeps and returns 30. Ids not listed fall through to 0.
     */
    private int resolveModeValue(int viewId) {
        int modeValue = 0;
        switch (viewId) {
            case R.id.cb_warm:
                return viewModel.airConditionIds.getHeatingMode();
            case R.id.cb_dry:
                return viewModel.airConditionIds.getDehuMode();
            case R.id.cb_windy:
                return viewModel.airConditionIds.getWindyMode();
            case R.id.cb_auto:
                return viewModel.airConditionIds.getAutoMode();
            case R.id.iv_switch:
                powerState = (powerState == 0) ? 1 : 0;
                return powerState;
            case R.id.cb_code:
                return viewModel.airConditionIds.getCodeMode();
            case R.id.iv_temp_high:
                if (temperature < 30) {
                    temperature++;
                } else {
                    temperature = 30;
                }
                return temperature;
            case R.id.iv_temp_low:
                if (temperature > 16) {
                    temperature--;
                } else {
                    temperature = 16;
                }
                return temperature;
        }
        return modeValue;
    }

    @Override
    protected void initView() {
        // The fragment needs an arguments bundle; if "arg_key_rid" is absent, getInt yields 0.
        Bundle arguments = getArguments();
        remoteId = arguments.getInt("arg_key_rid");
    }

    @Override
    protected void initData() {
        // temperature buttons - change the temperature and send
        binding.frameTwo.setOnClickListener(view -> {
            // The gauge and number are refreshed from temperature after the click handler has
            // changed it; when the frame's id maps to no operation the same value is shown again.
            clickListener.onClick(view);
            binding.arcProgress.setProgress(temperature);
            binding.textFour.setText(String.valueOf(temperature));
        });
        binding.frameOne.setOnClickListener(view -> {
            clickListener.onClick(view);
            binding.arcProgress.setProgress(temperature);
            binding.textFour.setText(String.valueOf(temperature));
        });

        // mode selector imageviews - change icon and text
        binding.imageTwo.setOnClickListener(view -> {
            selectModeView(view);
            clickListener.onClick(view);
            binding.imageSix.setImageResource(R.drawable.device_air_coolgl);
            binding.textOne.setText(getString(R.string.string_cold_mode));
        });
        // This mode icon starts out selected before any tap.
        binding.imageTwo.setSelected(true);
        binding.imageFour.setOnClickListener(view -> {
            selectModeView(view);
            clickListener.onClick(view);
            binding.imageSix.setImageResource(R.drawable.device_air_hotgl);
            binding.textOne.setText(getString(R.string.string_heating_mode));
        });
        binding.imageThree.setOnClickListener(view -> {
            selectModeView(view);
            clickListener.onClick(view);
            binding.imageSix.setImageResource(R.drawable.device_air_arefactiongl);
            binding.textOne.setText(getString(R.string.string_dehu_mode));
        });
        binding.imageFive.setOnClickListener(view -> {
            selectModeView(view);
            clickListener.onClick(view);
            binding.imageSix.setImageResource(R.drawable.device_air_windgl);
            binding.textOne.setText(getString(R.string.string_wind_mode));
        });
        binding.imageOne.setOnClickListener(view -> {
            selectModeView(view);
            clickListener.onClick(view);
            binding.imageSix.setImageResource(R.drawable.device_air_autogl);
            binding.textOne.setText(getString(R.string.string_auto_mode));
        });

        binding.arcProgress.setEnabled(false);

        // power button
        binding.imageEight.setOnClickListener(view -> {
            clickListener.onClick(view);
            // Reads powerState after clickListener has run, so on a power tap the label shows the
            // state just sent: 1 shows open, 0 shows close.
            binding.textThree.setText(getString(powerState == 0 ? R.string.close : R.string.open));
        });

        // sweep
        binding.dividerOne.setOnClickListener(view -> toggleSweep(binding.imageSeven));

        // wind speed cycle
        binding.dividerTwo.setOnClickListener(view -> cycleWindSpeed(binding.imageNine));

        // arc progress setup
        binding.arcProgress.setArcColor(
                ContextCompat.getColor(getContext(), R.color.color_arc_progress_start),
                ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
        // User changes post the result code, store the progress as the new temperature with no 16
        // to 30 limit applied here, and send it as the set-temperature value; other changes only
        // update the number shown.
        binding.arcProgress.setProgressListener((progress, fromUser) -> {
            if (fromUser) {
                viewModel.getResultCode().postValue(remoteId);
                temperature = progress;
                int settingTempId = viewModel.airConditionIds.getSettingTempId();

                viewModel.controlIntegration(remoteId, settingTempId, progress, null);

            } else {
                binding.textFour.setText(String.valueOf(progress));
            }
        });
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_debug_ac;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with the fragment as lifecycle owner, so the highlight runs only while the
        // fragment is started and the observer is dropped when it is destroyed.
        viewModel.getSuccessFlag().observe(InfraredControllerDebugAcFragment.this, success -> {
            if (success) {
                highlightSelected();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes each highlight so returning to the screen shows plain buttons; the list is kept,
        // so later resumes reset these views again.
        for (View view : highlightedViews) {
            view.setAlpha(1.0f);
            view.setBackgroundResource(R.color.color_transparent);
        }
    }
}
