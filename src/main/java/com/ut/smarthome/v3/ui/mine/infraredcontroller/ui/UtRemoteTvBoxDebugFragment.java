/*
 * Binds the keys of a remote. newInstance fills the remote id, type name and brand; initView
 * creates the highlight list and initData attaches a click listener to every key. A click stores
 * the view to highlight and asks RemoteControlViewModel.bindRemoteKey to bind key code 0 with that
 * key's value. Half a second later it posts a "splash_red_dot" event. markSelectedKey, called from
 * outside, highlights the stored view and adds it to highlightedViews, and onResume clears every
 * view in that list.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.binding.FragmentUtRemoteTvBoxDebugBinding;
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
public class UtRemoteTvBoxDebugFragment extends BaseFragment<FragmentUtRemoteTvBoxDebugBinding, RemoteControlViewModel> {
    /**
     * Its serial is sent with every binding request.
     */
    private BrandModel brandModel;
    /**
     * remoteId and deviceTypeName go unchanged into every bindRemoteKey call.
     */
    private long remoteId;
    private String deviceTypeName;
    /**
     * The view recorded by the latest click, null until the first click; each click overwrites it,
     * and only it gets highlighted.
     */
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
            // The yellow shape at 0.6 alpha marks the key; resetKeyHighlights undoes both the
            // background and the alpha.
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
        // Every key sends key code 0 with its own value. The 23 values are the odd numbers from 1
        // to 45, each used once, so no two keys share a value.
        binding.fourthFrame.setOnClickListener(view -> {
            // The clicked frame is not recorded; view11 is what gets highlighted for this key.
            selectedView = binding.view11;
            sendKeyCode(0, 35);
        });
        binding.thirdFrame.setOnClickListener(view -> {
            selectedView = binding.view122;
            sendKeyCode(0, 27);
        });
        binding.fifthFrame.setOnClickListener(view -> {
            selectedView = binding.view113;
            sendKeyCode(0, 29);
        });
        binding.sixthFrame.setOnClickListener(view -> {
            selectedView = binding.view121;
            sendKeyCode(0, 33);
        });
        binding.secondFrame.setOnClickListener(view -> {
            selectedView = binding.view12;
            sendKeyCode(0, 31);
        });
        binding.button1.setOnClickListener(view -> {
            selectedView = binding.view112;
            sendKeyCode(0, 41);
        });
        binding.button.setOnClickListener(view -> {
            selectedView = binding.view111;
            sendKeyCode(0, 43);
        });
        binding.playButton.setOnClickListener(view -> {
            selectedView = binding.view13;
            sendKeyCode(0, 37);
        });
        binding.stopButton.setOnClickListener(view -> {
            selectedView = binding.view123;
            sendKeyCode(0, 39);
        });
        binding.throwingThirdFrame.setOnClickListener(view -> {
            selectedView = binding.deviceName;
            sendKeyCode(0, 23);
        });
        binding.throwingFifthFrame.setOnClickListener(view -> {
            selectedView = binding.textView4;
            sendKeyCode(0, 3);
        });
        binding.dewateringFirstFrame.setOnClickListener(view -> {
            selectedView = binding.textView45;
            sendKeyCode(0, 5);
        });
        binding.wateringFourthFrame.setOnClickListener(view -> {
            selectedView = binding.textView46;
            sendKeyCode(0, 7);
        });
        binding.throwingForthFrame.setOnClickListener(view -> {
            selectedView = binding.textView47;
            sendKeyCode(0, 9);
        });
        binding.wateringFifthFrame.setOnClickListener(view -> {
            selectedView = binding.textView48;
            sendKeyCode(0, 11);
        });
        binding.throwingSecondFrame.setOnClickListener(view -> {
            selectedView = binding.textView49;
            sendKeyCode(0, 13);
        });
        binding.wateringSixthFrame.setOnClickListener(view -> {
            selectedView = binding.textView50;
            sendKeyCode(0, 15);
        });
        binding.dewateringSecondFrame.setOnClickListener(view -> {
            selectedView = binding.textView6;
            sendKeyCode(0, 17);
        });
        binding.wateringSecondFrame.setOnClickListener(view -> {
            selectedView = binding.valuePm25;
            sendKeyCode(0, 19);
        });
        // Image keys highlight themselves, so the clicked view is what gets recorded.
        binding.imageView2.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 21);
        });
        binding.imageView3.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 45);
        });
        binding.imageView61.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 25);
        });
        binding.imageView6.setOnClickListener(view -> {
            selectedView = view;
            sendKeyCode(0, 1);
        });
    }

    /**
     * Sends the binding request and then schedules the red-dot refresh without waiting for the
     * result. brandModel must have been set through newInstance, or getSerial throws.
     */
    private void sendKeyCode(int keyCode, int keyValue) {
        // The request carries the remote id, the type name and the brand serial set by
        // newInstance, plus this key's code and value.
        viewModel.bindRemoteKey(remoteId, deviceTypeName, brandModel.getSerial(), keyCode, keyValue, result -> {
            result.booleanValue();

        });
        notifyRedDotUpdate();
    }

    /**
     * State is passed through fields, not arguments. A fragment that the system recreates loses
     * remoteId, the type and the brand.
     */
    public static UtRemoteTvBoxDebugFragment newInstance(long remoteId, String remoteControllerType, BrandModel brand) {
        UtRemoteTvBoxDebugFragment fragment = new UtRemoteTvBoxDebugFragment();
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
        // scheduleDirect keeps no disposable, so nothing cancels the delayed post once it is
        // scheduled.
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
        // Highlights are cleared on every resume, including the first one, when the list is still
        // empty.
        resetKeyHighlights();
    }

    /**
     * Each call without a new click adds the same view to highlightedViews again.
     */
    public void markSelectedKey() {
        highlightSelectedKey();
    }
}
