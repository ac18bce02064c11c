/*
 * Drives a fan remote screen: button taps send fan operation ids through
 * RemoteControlViewModel.controlIntegration for the remote id read from the fragment arguments.
 * The fragment tracks power and swing as 0/1 toggles and mode as a 0 to 3 cycle, updating each
 * before it is sent. Each send records the tapped view; when the view model's success flag turns
 * true that view gets a yellow rounded foreground, which onResume removes. Foregrounds are touched
 * only on Android M and later.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.binding.InfraredControllerDebugFanBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class InfraredControllerDebugFanFragment extends BaseFragment<InfraredControllerDebugFanBinding, RemoteControlViewModel> {

    private int remoteId = -1;
    private View selectedView = null;
    private List<View> highlightedViews = new ArrayList<>();

    /**
     * Power and swing flip between 0 and 1; mode counts 0 to 3.
     */
    private int powerState = 0;
    private int modeState = 0;
    private int swingState = 0;

    private void highlightSelected() {
        if (selectedView != null) {
            Drawable foreground = AppCompatResources.getDrawable(getContext(), R.drawable.shape_yellow_round);
            selectedView.setForeground(foreground);
            highlightedViews.add(selectedView);
        }
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        remoteId = arguments.getInt("arg_key_rid");
    }

    @Override
    protected void initData() {
        binding.powerButton.setOnClickListener(view -> {
            powerState = (powerState == 0) ? 1 : 0;
            sendCommand(view, RemoteFanDevIds.getPowerId(), powerState);
        });
        binding.swingButton.setOnClickListener(view -> {
            swingState = (swingState == 0) ? 1 : 0;
            sendCommand(view, RemoteFanDevIds.getSwingId(), swingState);
        });
        binding.modeButton.setOnClickListener(view -> {
            // Advances before sending, so taps send 1, 2, 3, 0, 1: from 3, (3 + 1) % 4 gives 0.
            modeState = (modeState + 1) % 4;
            sendCommand(view, RemoteFanDevIds.getModeId(), modeState);
        });
        // No command is bound to this button or the spare one below.
        binding.extraButton.setOnClickListener(view -> {
        });
        binding.spareButton.setOnClickListener(view -> {
        });
        binding.windSpeedDownButton.setOnClickListener(view -> {
            // Wind speed keys carry no state; each tap sends 1 with the decrease or increase id.
            sendCommand(view, RemoteFanDevIds.getWindSpeedDecreaseId(), 1);
        });
        binding.windSpeedUpButton.setOnClickListener(view -> {
            sendCommand(view, RemoteFanDevIds.getWindSpeedIncreaseId(), 1);
        });
    }

    /**
     * Stores the view before sending so a later success highlights it; a new tap before that
     * success arrives replaces it.
     */
    private void sendCommand(View view, int operationId, int state) {
        selectedView = view;
        viewModel.controlIntegration(remoteId, operationId, state, null);
        viewModel.getResultCode().postValue(remoteId);
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_debug_fan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getSuccessFlag().observe(InfraredControllerDebugFanFragment.this, success -> {
            if (success) {
                // View.setForeground is only available from Android M, so older devices get no
                // highlight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    highlightSelected();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (View view : highlightedViews) {
                view.setForeground(null);
            }
        }
    }
}
