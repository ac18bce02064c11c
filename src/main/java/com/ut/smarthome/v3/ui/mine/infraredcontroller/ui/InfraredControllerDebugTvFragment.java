/*
 * Drives a TV remote screen: fifteen buttons each send one TV key id with the value 1 through
 * RemoteControlViewModel.controlIntegration for the remote id read from the fragment arguments.
 * The screen keeps no device state; only the last tapped view is remembered, so that when the view
 * model's success flag turns true it gets a yellow rounded foreground. onResume strips the
 * foreground from every view highlighted so far, and both steps run only on Android M and later.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.binding.DeviceRemoteTvStudyBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class InfraredControllerDebugTvFragment extends BaseFragment<DeviceRemoteTvStudyBinding, RemoteControlViewModel> {

    /**
     * Read from "arg_key_rid" in initView; -1 until then.
     */
    private int remoteId = -1;
    private View selectedView = null;
    /**
     * Every view highlighted so far; onResume clears their foregrounds but keeps them listed.
     */
    private List<View> highlightedViews = new ArrayList<>();

    /**
     * Highlights only the most recently tapped view; if two taps happen before a success arrives,
     * only the later one is marked.
     */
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
        // The fragment needs an arguments bundle; if "arg_key_rid" is absent, getInt yields 0.
        remoteId = arguments.getInt("arg_key_rid");
    }

    @Override
    protected void initData() {
        // mute
        binding.iconEight.setOnClickListener(view -> {
            // Every key here is a stateless press, so each one sends the constant 1.
            sendKeyCommand(view, RemoteTvIds.getMuteId(), 1);
        });
        // back
        binding.iconThree.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getBackId(), 1);
        });
        // home
        binding.iconSix.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getHomeId(), 1);
        });
        // dpad up
        binding.fifthView.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getUpId(), 1);
        });
        // dpad down
        binding.firstView.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getDownId(), 1);
        });
        // dpad left
        binding.secondView.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getLeftId(), 1);
        });
        // dpad right
        binding.fourthView.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getRightId(), 1);
        });
        // sure/center
        binding.thirdView.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getSureId(), 1);
        });
        // menu
        binding.iconSeven.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getMenuId(), 1);
        });
        // channel prev
        binding.iconFive.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getTurnPreChannelId(), 1);
        });
        // channel next
        binding.iconFour.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getTurnNextChannelId(), 1);
        });
        // switch
        binding.iconTen.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getSwitchId(), 1);
        });
        // volume up
        binding.iconEleven.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getIncreaseVolumeId(), 1);
        });
        // volume down
        binding.iconTwelve.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getDecreaseVolumeId(), 1);
        });
        // signal source
        binding.iconNine.setOnClickListener(view -> {
            sendKeyCommand(view, RemoteTvIds.getSignalSourceId(), 1);
        });

        // This icon is hidden and gets no listener.
        binding.iconTwo.setVisibility(View.GONE);
    }

    /**
     * Stores the view before sending so a later success highlights it, then posts the remote id to
     * the result code after the send.
     */
    private void sendKeyCommand(View view, int keyId, int state) {
        selectedView = view;
        viewModel.controlIntegration(remoteId, keyId, state, null);
        viewModel.getResultCode().postValue(remoteId);
    }

    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_remote_tv_study;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the lifecycle owner, so the observer is dropped when it is destroyed.
        viewModel.getSuccessFlag().observe(InfraredControllerDebugTvFragment.this, success -> {
            if (success) {
                // View.setForeground is only available from Android M.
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
            // Removes the highlight from each marked view each time the screen resumes.
            for (View view : highlightedViews) {
                view.setForeground(null);
            }
        }
    }
}
