/*
 * Lets the user set a light-level range condition for the device held in the activity-scoped
 * LinkageConditionViewModel. initData takes the target device and calls loadProductDevs, which
 * turns the device's two product devs (or defaults of 0 and 100) into detached lower and upper
 * copies. setupWheelPickers then binds two wheels to those copies and keeps the upper value at
 * least 100 above the lower one. On confirm the copies replace the device's product devs, the
 * device becomes the shared selectedDevice, and signalDone fires only when something changed.
 * loadProductDevs must run before setupWheelPickers, which reads both copies.
 */
package com.ut.smarthome.v3.ui.smart;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;
import com.ut.smarthome.v3.binding.FragmentLightSensorConditionSettingBinding;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageConditionViewModel;
import com.ut.smarthome.v3.ui.smart.linkage.UnionControlViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LightSensorConditionSettingFragment extends BaseFragment<FragmentLightSensorConditionSettingBinding, UnionControlViewModel> {
    private LinkageConditionViewModel sharedViewModel;
    private Device device;
    private ProductDev lowerDev, upperDev;
    /**
     * Compared on confirm with the current bounds to decide whether signalDone is called; they are
     * assigned only in the default branch of loadProductDevs.
     */
    private int initialLower, initialUpper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light_sensor_condition_setting;
    }

    private void setupWheelPickers() {
        List<String> data = new ArrayList<>();
        // The lower wheel lists 0, 100, ... 65400 (655 entries) and then 65435, so a status that
        // is a multiple of 100 sits at position status / 100, e.g. 300 at position 3.
        for (int i = 0; i < 65435; i += 100) {
            data.add(String.format(Locale.getDefault(), "%d", i));
        }
        data.add(String.format(Locale.getDefault(), "%d", 65435));
        binding.wheel2.setData(data);
        binding.wheel2.setSelectedItemPosition((lowerDev.getProductDevStatus() - 0) / 100, false);

        List<String> upperData = new ArrayList<>();
        // The upper wheel lists 100, 200, ... 65500 and then 65535, one step ahead of the lower
        // wheel, so a status sits at position (status - 100) / 100, e.g. 300 at position 2.
        for (int i = 100; i < 65531 + 4; i += 100) {
            upperData.add(String.format(Locale.getDefault(), "%d", i));
        }
        upperData.add(String.format(Locale.getDefault(), "%d", 65535));
        binding.wheel1.setData(upperData);
        binding.wheel1.setSelectedItemPosition((upperDev.getProductDevStatus() - 0 - 100) / 100, false);

        // Keep the upper bound at least 100 above the lower bound.
        binding.wheel2.setOnItemSelectedListener((picker, value, position) -> {
            lowerDev.setProductDevStatus(Integer.parseInt((String) value));
            // Raising the lower bound too far pushes the upper one: lower 500 with upper 400 gives
            // a distance of -100, so upper becomes 600 and wheel1 moves to position 5.
            int distance = upperDev.getProductDevStatus() - lowerDev.getProductDevStatus();
            if (distance < 100) {
                int newUpper = lowerDev.getProductDevStatus() + 100;
                upperDev.setProductDevStatus(newUpper);
                binding.wheel1.setSelectedItemPosition((newUpper + 0 - 100) / 100);
            }
        });

        binding.wheel1.setOnItemSelectedListener((picker, value, position) -> {
            upperDev.setProductDevStatus(Integer.parseInt((String) value));
            int lighter = lowerDev.getProductDevStatus();
            int distance = upperDev.getProductDevStatus() - lighter;
            // Lowering the upper bound too far pulls the lower one down: upper 300 with lower 400
            // gives lower 200 and wheel2 position 2.
            if (distance < 100) {
                int newLower = upperDev.getProductDevStatus() - 100;
                lowerDev.setProductDevStatus(newLower);
                binding.wheel2.setSelectedItemPosition((newLower + 0) / 100);
            }
        });
    }

    @Override
    protected void initView() {

    }

    private void loadProductDevs() {
        List<ProductDev> productDevs = device.getProductDevList();
        // With exactly two product devs, the first is held in devLight and the second decides the
        // order: the one with the higher status becomes upperDev, and on equal status the second
        // becomes lowerDev. Any other count, or a null list, falls back to the range 0 to 100.
        if (productDevs != null && productDevs.size() == 2) {
            ProductDev devLight = null;
            for (ProductDev productDev : productDevs) {
                if (devLight == null) {
                    devLight = productDev;
                } else {
                    if (productDev.getProductDevStatus() > devLight.getProductDevStatus()) {
                        lowerDev = copyStatus(devLight);
                        upperDev = copyStatus(productDev);
                    } else {
                        lowerDev = copyStatus(productDev);
                        upperDev = copyStatus(devLight);
                    }
                }
            }
        } else {
            lowerDev = new ProductDev();
            upperDev = new ProductDev();
            lowerDev.setProductDevStatus(0);
            upperDev.setProductDevStatus(100);
            initialLower = lowerDev.getProductDevStatus();
            initialUpper = upperDev.getProductDevStatus();
        }
        // copyStatus does not carry the device id or product dev id, so both bounds get them here
        // in every case; the lower bound takes the id from getMoreOrEqualCmp and the upper bound
        // the id from getLessOrEqualCmp.
        lowerDev.setDeviceId(device.getDeviceId());
        upperDev.setDeviceId(device.getDeviceId());
        lowerDev.setProductDevId(SensorDevIds.getMoreOrEqualCmp());
        upperDev.setProductDevId(SensorDevIds.getLessOrEqualCmp());
    }

    /**
     * Builds a new ProductDev with only status, var type and condition comparison from the source,
     * so wheel edits change the copy and leave the device's own entries untouched until confirm.
     */
    private static ProductDev copyStatus(ProductDev source) {
        ProductDev copy = new ProductDev();
        copy.setProductDevStatus(source.getProductDevStatus());
        copy.setVarType(source.getVarType());
        copy.setConditionCmp(source.getConditionCmp());
        return copy;
    }

    @Override
    protected void initData() {
        sharedViewModel = new ViewModelProvider(getActivity()).get(LinkageConditionViewModel.class);
        device = sharedViewModel.targetDevice;
        binding.setDevice(device);

        loadProductDevs();
        setupWheelPickers();

        binding.confirmButton.setOnClickListener(v -> {
            // The device's product devs are replaced by exactly the two edited bounds, lower
            // first.
            device.clearProductDevs();
            device.addProdDevStatus(lowerDev);
            device.addProdDevStatus(upperDev);
            // The previous selection is captured before it is overwritten, so the check below can
            // still compare device ids.
            Device oldDevice = sharedViewModel.selectedDevice;
            sharedViewModel.selectedDevice = device;
            if (initialLower != lowerDev.getProductDevStatus() || initialUpper != upperDev.getProductDevStatus() || oldDevice == null || oldDevice.getDeviceId() != device.getDeviceId()) {
                sharedViewModel.signalDone();
            }
            Navigation.findNavController(v).navigateUp();
        });
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.record_icon;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return v -> {
            // Opens the illumination history for this device through the activity's nav host and
            // passes the device id as the argument.
            LightSensorConditionDirections.ToLightSensorHRAction action = LightSensorConditionDirections.toLightSensorHRFragment(device.getDeviceId());
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
        };
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_light_sensor);
    }
}
