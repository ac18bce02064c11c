/*
 * A debug screen for an infrared air-conditioner remote. Each control tap maps the tapped view to
 * a control id and a value, then calls RemoteControlViewModel.bindRemoteKey with the familyId,
 * modelType and brand-model serial that only newInstance sets. Temperature (16 to 32) and power
 * state (0 or 1) are kept locally and updated before each send. When the view model's success flag
 * turns true, the last tapped view is highlighted, and onResume resets the highlighted views. Each
 * send callback posts a red-dot event on EventBus immediately and again 500 ms later.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.BrandModel;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.binding.FragmentUtRemoteAcDebugBinding;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UtRemoteAcDebugFragment extends
    BaseFragment<FragmentUtRemoteAcDebugBinding, RemoteControlViewModel> {
    // 控件id的集合
    private AirConditionDevIds devIds;
    /**
     * The last tapped view. A later success report highlights whichever view is stored here at
     * that moment.
     */
    private View selectedView = null;
    /**
     * Views given the highlight style. restoreHighlights resets each of them.
     */
    private final List<View> highlightedViews = new ArrayList<>(); // 已高亮的控件

    private long familyId;
    private String modelType;
    private BrandModel brandModel;

    /**
     * Starts at the lower bound that getControlValue clamps to. The upper bound there is 32.
     */
    private int temperature = 16;
    /**
     * Either 0 or 1. getControlValue toggles it for iv_switch, and the settingImage handler reads
     * it to choose the open or close label.
     */
    private int switchState = 0;

    private void highlightSelectedView() {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.shape_yellow_round);
            // The highlight is a yellow rounded background at 0.6 alpha. restoreHighlights undoes
            // both.
            selectedView.setAlpha(0.6f);
            highlightedViews.add(selectedView);
        }
    }

    // 更新模式按钮的选中状态
    private void updateModeSelection(View v) {
        // Only image views take part in the mode selection; any other view leaves the mode
        // children unchanged.
        if (!(v instanceof ImageView)){
            return;
        }
        ViewGroup layout = binding.tagsLayout;
        // Selects only the child whose id matches the tapped view and deselects the rest, so at
        // most one mode appears selected.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if(child.getId() == v.getId()){
                child.setSelected(true);
            }else {
                child.setSelected(false);
            }
        }
    }

    private void onWindSpeedClick(@NonNull View v) {
        // The wind-speed popup is anchored to shareImage, so that view is the one highlighted when
        // the command succeeds.
        selectedView = binding.shareImage;
        showWindSpeedPopup(status -> viewModel.bindRemoteKey(familyId, modelType,
            brandModel.getSerial(), devIds.getWindSpeedId(), status,
            this::onCommandSent));
    }

    /**
     * Both temperature buttons map to the temperature-setting control, and all five mode buttons
     * map to the operation-mode control. Any other view id returns -1.
     */
    private int getControlId(int viewId) {
        int id = -1;
        switch (viewId) {
            case R.id.iv_temp_low:
            case R.id.iv_temp_high:
                id = devIds.getSettingTempId();
                break;
            case R.id.cb_warm:
            case R.id.cb_windy:
            case R.id.cb_auto:
            case R.id.cb_dry:
            case R.id.cb_code:
                id = devIds.getOperationModeId();
                break;
            case R.id.iv_switch:
                id = devIds.getSwitchId();
                break;
        }
        return id;
    }

    /**
     * This method has side effects, so call it once per tap and only after getControlId has
     * accepted the view. Temperature taps return the new clamped temperature, mode taps return a
     * mode value from devIds, and the switch returns the toggled state.
     */
    private int getControlValue(int viewId) {
        int id = 0;
        switch (viewId) {
            case R.id.iv_temp_low:
                // Example: at 20 it decrements and stores 19; at 16 it stays at 16. The high
                // button clamps the same way at 32.
                id = temperature > 16 ? --temperature : 16;
                temperature = id;
                break;
            case R.id.iv_temp_high:
                id = temperature < 32 ? ++temperature : 32;
                temperature = id;
                break;
            case R.id.cb_warm:
                id = devIds.getHeatingMode();
                break;
            case R.id.cb_windy:
                id = devIds.getWindyMode();
                break;
            case R.id.cb_auto:
                id = devIds.getAutoMode();
                break;
            case R.id.cb_dry:
                id = devIds.getDehuMode();
                break;
            case R.id.cb_code:
                id = devIds.getCodeMode();
                break;
            case R.id.iv_switch:
                // Toggles 0 to 1 and 1 to 0, and stores the result so the next tap reverses it.
                id = switchState == 0 ? 1 : 0;
                switchState = id;
                break;
        }
        return id;
    }

    private final View.OnClickListener controlClickListener = view -> {
        selectedView = view;
        // 控件id
        int controlId = getControlId(view.getId());
        // Views with no control id stop here, before getControlValue can change temperature or
        // switchState.
        if (controlId == -1){
            return;
        }
        int controlValue = getControlValue(view.getId());

        viewModel.bindRemoteKey(familyId, modelType, brandModel.getSerial(), controlId,
                controlValue,this::onCommandSent);
    };

    public static UtRemoteAcDebugFragment newInstance(long familyId, String modelType,
            BrandModel model) {
        UtRemoteAcDebugFragment fragment = new UtRemoteAcDebugFragment();
        fragment.familyId=familyId;
        fragment.modelType=modelType;
        fragment.brandModel=model;
        return fragment;
    }
    /**
     * The success argument is ignored, so the red-dot event is posted whatever the result.
     * Highlighting is driven separately by observeCommandResult.
     */
    private void onCommandSent(boolean success){
        postRedDotEvent();
    }

    private void bindControlListeners() {
        // The click listener updates temperature first, so the arc and label are then refreshed
        // with the clamped value.
        binding.rightFrame.setOnClickListener(v -> {
            controlClickListener.onClick(v);
            binding.arcProgress.setProgress(temperature);
            binding.subtitleText.setText(String.valueOf(temperature));
        });
        binding.leftFrame.setOnClickListener(v -> {
            controlClickListener.onClick(v);
            binding.arcProgress.setProgress(temperature);
            binding.subtitleText.setText(String.valueOf(temperature));
        });
        binding.statusImage.setOnClickListener(v -> {
            updateModeSelection(v);
            controlClickListener.onClick(v);
            binding.addImage.setImageResource(R.drawable.device_air_coolgl);
            binding.valueText.setText(getString(R.string.string_cold_mode));
        });
        // Cooling mode starts out selected.
        binding.statusImage.setSelected(true);
        binding.windImage.setOnClickListener(v -> {
            updateModeSelection(v);
            controlClickListener.onClick(v);
            binding.addImage.setImageResource(R.drawable.device_air_hotgl);
            binding.valueText.setText(getString(R.string.string_heating_mode));

        });
        binding.modeImage.setOnClickListener(v -> {
            updateModeSelection(v);
            controlClickListener.onClick(v);
            binding.addImage.setImageResource(R.drawable.device_air_arefactiongl);
            binding.valueText.setText(getString(R.string.string_dehu_mode));

        });
        binding.lightImage.setOnClickListener(v -> {
            updateModeSelection(v);
            controlClickListener.onClick(v);
            binding.addImage.setImageResource(R.drawable.device_air_windgl);
            binding.valueText.setText(getString(R.string.string_wind_mode));

        });
        binding.iconImage.setOnClickListener(v -> {
            updateModeSelection(v);
            controlClickListener.onClick(v);
            binding.addImage.setImageResource(R.drawable.device_air_autogl);
            binding.valueText.setText(getString(R.string.string_auto_mode));

        });
    }

    private void initTempArc() {
        binding.arcProgress.setArcColor(
            ContextCompat.getColor(getContext(), R.color.color_arc_progress_start),
            ContextCompat.getColor(getContext(), R.color.color_arc_progress_end));
        binding.arcProgress.setProgressListener((progress, isUserOperate) -> {
            if (isUserOperate) {
                // A change reported as user-made becomes the new temperature without sending a
                // command, so the next up or down tap starts from that value. Any other change
                // only updates the label.
                temperature = progress;
            } else {
                binding.subtitleText.setText(String.valueOf(progress));
            }
        });
    }

    private void observeCommandResult() {
        // Observed with the fragment itself as the lifecycle owner, and registered once in
        // onCreate.
        viewModel.getSuccessFlag().observe(this, success -> {
            // 指令发送成功，高亮控件
            if (success) {
                highlightSelectedView();
            }
        });
    }

    private void restoreHighlights() {
        // Returns each view highlighted so far to full opacity with a transparent background.
        for (View view : highlightedViews) {
            view.setAlpha(1f);
            view.setBackgroundResource(R.color.color_transparent);
        }
    }

    private void showWindSpeedPopup(ValueCallback<Integer> valueCallback) {
        int currentId = getControlId(devIds.getWindSpeedId());
        // The LinkedHashMap's insertion order sets the order of the popup items. An item is
        // checked when its mapped value equals currentId.
        LinkedHashMap<String, Integer> windSpeedStatus = devIds.getWindSpeedStatus();
        List<PopupHelper.PopupItem> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : windSpeedStatus.entrySet()) {
            String status = entry.getKey();
            boolean checked = currentId == windSpeedStatus.get(status);
            items.add(new PopupHelper.PopupItem(status, checked));
        }
        PopupHelper.createPopup(
            getContext(), items, binding.shareImage,
            true, R.drawable.right_pop_2,
            item -> {
                // Unboxing; item.label always comes from windSpeedStatus keys, so the lookup finds
                // a value.
                int currentStatus = windSpeedStatus.get(item.label);
                // Shows the chosen label and passes its mapped value to the callback, which
                // onWindSpeedClick turns into a bindRemoteKey call.
                binding.tipText.setText(item.label);
                if (valueCallback != null) {
                    valueCallback.accept(currentStatus);
                }
            });
    }

    @Override
    protected void initData() {
        // Every handler reads devIds, so it is created before any listener is bound.
        devIds = new AirConditionDevIds(85);

        // 绑定控制按钮监听
        bindControlListeners();
        binding.arcProgress.setEnabled(false);
        binding.settingImage.setOnClickListener(v -> {
            controlClickListener.onClick(v);
            // The click listener has just toggled switchState, so 0 shows the open label and 1 the
            // close label.
            binding.titleText.setText(getString(switchState == 0? R.string.open : R.string.close));
        });
        binding.dividerTwo.setOnClickListener(this::onWindSpeedClick);
        initTempArc();
    }

    @Override
    protected void initView() {
    }


    @Override
    protected int getStatusBarHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ut_remote_ac_debug;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached in onCreate, before the view exists, so the observer is added once per fragment
        // instance.
        observeCommandResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreHighlights();
    }

    /**
     * Public entry point that applies the same highlight to whichever view is currently selected.
     */
    public void highlightSelected() {
        highlightSelectedView();
    }

    private void postRedDotEvent() {
        // Posted once immediately and again 500 ms later on the main thread. Both posts carry the
        // same key and no payload.
        EventBus.getDefault().post(new EventBusMessage("splash_red_dot", null));
        AndroidSchedulers.mainThread().scheduleDirect(() ->
            EventBus.getDefault().post(new EventBusMessage("splash_red_dot", null)), 500L,
            TimeUnit.MILLISECONDS);

    }
}
