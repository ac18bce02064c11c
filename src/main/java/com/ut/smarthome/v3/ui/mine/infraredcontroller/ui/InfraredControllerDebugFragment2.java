package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.DeviceDashboardBinding;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Debug screen that binds each on-screen key of a remote to a key code and value. The key it last
 * pressed can later be highlighted from outside.
 */
public class InfraredControllerDebugFragment2 extends BaseFragment<DeviceDashboardBinding, RemoteControlViewModel> {
    private BrandModel brandModel;
    private long remoteId;
    private String deviceTypeName;
    private View selectedView;
    /**
     * Views highlighted so far, so onResume can restore every one of them. Built in initView, so
     * it must exist before markSelectedKey is called.
     */
    private List<View> highlightedViews;

    /**
     * Highlights whichever key was clicked last. Does nothing if no key has been clicked yet.
     */
    private void highlightSelectedKey() {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.shape_yellow_round);
            selectedView.setAlpha(0.6f);
            // A view clicked more than once is added again, so the list can hold duplicates.
            // Resetting a view twice is harmless.
            highlightedViews.add(selectedView);

        }

    }

    /**
     * Each click first records the view to highlight, which is often a separate label or divider
     * rather than the clicked frame, and then binds its value. The order matters because
     * markSelectedKey reads selectedView.
     */
    private void bindKeyClickListeners() {
        binding.frameA1.setOnClickListener(view -> {
            selectedView = binding.dividerA1;
            sendKeyCode(0, 35);
        });
        binding.frameA5.setOnClickListener(view -> {
            selectedView = binding.dividerA7;
            sendKeyCode(0, 27);
        });
        binding.frameA2.setOnClickListener(view -> {
            selectedView = binding.dividerA4;
            sendKeyCode(0, 29);
        });
        binding.frameA4.setOnClickListener(view -> {
            selectedView = binding.dividerA6;
            sendKeyCode(0, 33);
        });
        binding.frameA3.setOnClickListener(view -> {
            selectedView = binding.dividerA5;
            sendKeyCode(0, 31);
        });
        binding.buttonA2.setOnClickListener(view -> {
            selectedView = binding.dividerA3;
            sendKeyCode(0, 41);
        });
        binding.buttonA1.setOnClickListener(view -> {
            selectedView = binding.dividerA2;
            sendKeyCode(0, 43);
        });
        binding.buttonA3.setOnClickListener(view -> {
            selectedView = binding.dividerA9;
            sendKeyCode(0, 37);
        });
        binding.buttonA4.setOnClickListener(view -> {
            selectedView = binding.dividerA8;
            sendKeyCode(0, 39);
        });
        binding.buttonA5.setOnClickListener(view -> {
            selectedView = binding.labelA1;
            sendKeyCode(0, 23);
        });
        binding.frameB2.setOnClickListener(view -> {
            selectedView = binding.labelA2;
            sendKeyCode(0, 3);
        });
        binding.frameB3.setOnClickListener(view -> {
            selectedView = binding.labelA3;
            sendKeyCode(0, 5);
        });
        binding.frameB4.setOnClickListener(view -> {
            selectedView = binding.labelA4;
            sendKeyCode(0, 7);
        });
        binding.frameB5.setOnClickListener(view -> {
            selectedView = binding.labelA5;
            sendKeyCode(0, 9);
        });
        binding.frameB6.setOnClickListener(view -> {
            selectedView = binding.labelA6;
            sendKeyCode(0, 11);
        });
        binding.frameB7.setOnClickListener(view -> {
            selectedView = binding.labelA7;
            sendKeyCode(0, 13);
        });
        binding.frameB8.setOnClickListener(view -> {
            selectedView = binding.labelA8;
            sendKeyCode(0, 15);
        });
        binding.frameB9.setOnClickListener(view -> {
            selectedView = binding.labelA9;
            sendKeyCode(0, 17);
        });
        binding.frameB10.setOnClickListener(view -> {
            selectedView = binding.labelA10;
            sendKeyCode(0, 19);
        });
        // Image keys highlight themselves, so the clicked view is what gets recorded.
        binding.imageA1.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 21);
        });
        binding.imageA2.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 45);
        });
        binding.imageA5.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 25);
        });
        binding.imageA4.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 1);
        });
    }

    /**
     * Sends the binding request and then schedules the red-dot refresh without waiting for the
     * result. brandModel must have been set through newInstance, or getSerial throws.
     */
    private void sendKeyCode(int keyCode, int keyValue) {
        viewModel.bindRemoteKey(remoteId, deviceTypeName, brandModel.getSerial(), keyCode, keyValue, result -> {
            result.booleanValue();

        });
        notifyRedDotUpdate();
    }

    /**
     * State is passed through fields, not arguments. A fragment that the system recreates loses
     * remoteId, the type and the brand.
     */
    public static InfraredControllerDebugFragment2 newInstance(long remoteId, String remoteControllerType, BrandModel brand) {
        InfraredControllerDebugFragment2 fragment = new InfraredControllerDebugFragment2();
        fragment.remoteId = remoteId;
        fragment.deviceTypeName = remoteControllerType;
        fragment.brandModel = brand;
        return fragment;
    }


    /**
     * Clears every highlight when the screen resumes. The list itself is kept, so these views are
     * cleared again on the next resume.
     */
    private void resetKeyHighlights() {
        for (View view : highlightedViews) {
            view.setAlpha(1f); // 恢复透明度
            view.setBackgroundResource(R.color.color_transparent); // 移除背景
        }
    }
    /**
     * The event is posted on the main thread after 500 ms rather than right away.
     */
    private void notifyRedDotUpdate() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            EventBus.getDefault().post(new EventBusMessage("splash_red_dot", null));
        }, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ut_remote_tv_box_debug;
    }

    @Override
    protected void initView() {
        // The list is created here, before initData attaches the listeners that lead to it being
        // used.
        highlightedViews = new ArrayList<>();
    }

    @Override
    protected void initData() {
        bindKeyClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetKeyHighlights();
    }

    public void markSelectedKey() {
        highlightSelectedKey();
    }
}
