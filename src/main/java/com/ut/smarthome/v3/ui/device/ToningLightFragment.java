/*
 * Controls a color-temperature light with brightness and color-temperature arcs, a power button
 * and four illumination-mode labels. Dragging writes the value into local device status and
 * rebinds without sending anything. Commits, mode taps and the power button go through
 * checkAndControl; the power button sends brightness 0 when the light is on and 50 otherwise.
 * updateIlluminationMode works out the displayed mode from the current brightness and
 * color-temperature pair. updateBinding reruns it, together with the arc color, only while the
 * device is online.
 */
package com.ut.smarthome.v3.ui.device;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.binding.DeviceToningLightBinding;

/**
 * 色温灯
 */
public class ToningLightFragment extends BaseDeviceFragment {

    private DeviceToningLightBinding binding;

    public ToningLightFragment(Device device) {
        super(device);
    }

    public ToningLightFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_toning_light;
    }

    /**
     * Maps exact brightness and color-temperature pairs to a mode: (80,20)→0, (10,50)→1,
     * (10,80)→2, (50,10)→3, and any other pair → −1. For example, brightness 10 with color
     * temperature 80 gives mode 2, and 11 with 80 gives −1.
     */
    private void updateIlluminationMode() {
        int luminance = getDevice().getProductDevStatus(DimmingDevIds.getDimmingId());
        int saturation = getDevice().getProductDevStatus(DimmingDevIds.getColorTemperatureId());
        if (luminance == 80 && saturation == 20) {
            getDevice().addProdDevStatus(DimmingDevIds.getIlluminationModeId(), 0);
        } else if (luminance == 10 && saturation == 50) {
            getDevice().addProdDevStatus(DimmingDevIds.getIlluminationModeId(), 1);
        } else if (luminance == 10 && saturation == 80) {
            getDevice().addProdDevStatus(DimmingDevIds.getIlluminationModeId(), 2);
        } else if (luminance == 50 && saturation == 10) {
            getDevice().addProdDevStatus(DimmingDevIds.getIlluminationModeId(), 3);
        } else {
            getDevice().addProdDevStatus(DimmingDevIds.getIlluminationModeId(), -1);
        }
        binding.setDevice(getDevice());
    }

    /**
     * The color-temperature arc gets one of two fixed color sets, chosen only by whether
     * brightness is exactly 0.
     */
    private void updateArcColor() {
        int luminance = getDevice().getProductDevStatus(DimmingDevIds.getDimmingId());
        // 亮度为 0 时使用半透明颜色
        if (luminance == 0)
            binding.colorTemperatureArc.setArcColor(2138102979, 2147481696, 2146527564);
        else
            binding.colorTemperatureArc.setArcColor(-9380669, -1952, -956084);
    }

    @Override
    protected void updateBinding(Device device) {
        super.updateBinding(device);
        // Offline updates run only the base class work; the mode, arc color and power view keep
        // their last values.
        if (device.getIsOnline() == 1) {
            updateIlluminationMode();
            updateArcColor();
            binding.powerInclude.setDevice(device);
        }
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        binding = DataBindingUtil.bind(view);
        binding.setDevice(getDevice());

        binding.powerInclude.setDevice(getDevice());
        // The brightness arc's colors are set once here and never change with the device's state.
        binding.dimmingArc.setArcColor(-11380870, -1);
        updateArcColor();
        // Runs after the binding holds the device, because the method rebinds it.
        updateIlluminationMode();

        // 开关事件
        binding.powerInclude.container.setOnClickListener(v -> checkAndControl(getDevice(), DimmingDevIds.getDimmingId(), DeviceStatusHelper.isDeviceOn(getDevice()) ? 0 : 50));

        // 灯光亮度
        binding.dimmingArc.setProgressListener((newValue, isCommit) -> {
            if (isCommit) {
                checkAndControl(getDevice(), DimmingDevIds.getDimmingId(), newValue);
            } else {
                // 临时更新一下，不提交给服务器
                getDevice().addProdDevStatus(DimmingDevIds.getDimmingId(), newValue);
                // Only local status changes during the drag, so an incoming device update can
                // replace the shown value until the drag is committed.
                binding.setDevice(getDevice());
            }
        });
        // 色温
        binding.colorTemperatureArc.setProgressListener((newValue, isCommit) -> {
            if (isCommit) {
                checkAndControl(getDevice(), DimmingDevIds.getColorTemperatureId(), newValue);
            } else {
                // 临时更新一下，不提交给服务器
                getDevice().addProdDevStatus(DimmingDevIds.getColorTemperatureId(), newValue);
                binding.setDevice(getDevice());
            }
        });
        // 照明模式
        binding.hintText.setOnClickListener(v -> checkAndControl(getDevice(), DimmingDevIds.getIlluminationModeId(), 0));
        // These labels send modes 1, 2 and 3, matching the pairs in updateIlluminationMode. On the
        // next online updateBinding, the shown mode is worked out again from brightness and color
        // temperature, not taken from the value sent.
        binding.tipText.setOnClickListener(v -> checkAndControl(getDevice(), DimmingDevIds.getIlluminationModeId(), 1));
        binding.stateText.setOnClickListener(v -> checkAndControl(getDevice(), DimmingDevIds.getIlluminationModeId(), 2));
        binding.timeText.setOnClickListener(v -> checkAndControl(getDevice(), DimmingDevIds.getIlluminationModeId(), 3));
    }

}
