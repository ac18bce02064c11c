/*
 * Builds a control row for each category-5 device in the shared grouped console list. Each row has
 * one seek bar for the outer curtain and, when the device reports two positions, a second bar for
 * the inner gauze. getSliderValues reads the target positions from the device status, and
 * bindDeviceView seeds the bars with them. Moving a bar calls controlCurtain, which chooses
 * property ids and sends each through the view model's setDeviceProperty. getSliderValues chooses
 * its branch by device type number, while controlCurtain chooses by the CurtainDevIds type checks.
 */
package com.ut.smarthome.v3.ui.console;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

public class CurtainDeviceFragment extends DeviceConsoleFragment {

    /**
     * Returns {outside, inside} for types 56, 19 and 54 and a single value for every other type;
     * bindDeviceView uses the array length to decide whether the gauze bar is shown. Negative
     * statuses are raised to 0.
     */
    private int[] getSliderValues(Device device) {
        //{外侧位置，内侧位置}
        int[] values;
        if (device.getDeviceType() == 56) {
            int insideLeft = device.getProductDevStatus(CurtainDevIds.getLeftTargetInsidePositionId());
            int insideRight = device.getProductDevStatus(CurtainDevIds.getRightTargetInsidePositionId());
            // Averages the left and right inside targets: (L + R) / 200f * 100 is (L + R) / 2,
            // truncated. For example, 30 and 45 give 75 / 200 = 0.375, times 100 is 37.5, which
            // becomes 37.
            int insideAvg = Math.max((int)((insideLeft + insideRight) / 200.0f * 100), 0);
            int outsideLeft = device.getProductDevStatus(CurtainDevIds.getLeftTargetOutsidePositionId());
            int outsideRight = device.getProductDevStatus(CurtainDevIds.getRightTargetOutsidePositionId());
            values = new int[]{Math.max((int)((outsideLeft + outsideRight) / 200.0f * 100), 0), insideAvg};
        } else if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {
            // Two-layer devices keep one inside and one outside target, so no averaging is needed
            // here.
            int inside = Math.max(device.getProductDevStatus(CurtainDevIds.getTargetInPositionId()), 0);
            int outside = Math.max(device.getProductDevStatus(CurtainDevIds.getTargetOutPositionId()), 0);
            values = new int[]{outside, inside};
        } else if (device.getDeviceType() == 32 || device.getDeviceType() == 77) {
            int value = device.getProductDevStatus(CurtainDevIds.getSingleTargetPositionId());
            values = new int[]{value < 0 ? 0 : value};
        } else {
            int value = device.getProductDevStatus(CurtainDevIds.getSingleTargetPositionId());
            values = new int[]{value < 0 ? 0 : value};
        }

        return values;
    }

    @Override
    protected boolean matchesCategory(int deviceCategory) {
        return deviceCategory == 5;
    }

    @Override
    protected String getConsoleTitle() {
        return getString(R.string.curtain);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_child_curtain;
    }

    @Override
    protected void bindDeviceView(@NonNull View itemView, Device item) {
        //1 设备名称
        ((TextView)itemView.findViewById(R.id.tv_device_name)).setText(item.getDeviceName());
        //2 窗帘控制
        int[] values = getSliderValues(item);
        GradientColorSeekBar curtainSeekBar = itemView.findViewById(R.id.seekBar1);
        // An offline device snaps its bar back to the value read at bind time, but controlCurtain
        // still runs, and setDeviceProperty then decides between LAN control, the cloud request
        // and the offline toast.
        curtainSeekBar.setOnProgressChangedListener((progress) -> {
            if (item.getIsOnline() == 0) {
                curtainSeekBar.setProgress(values[0]);
            }
            controlCurtain(item, false, progress);
        });
        curtainSeekBar.setProgress(values[0]);
        //3 窗纱取值
        GradientColorSeekBar gauzeSeekBar = itemView.findViewById(R.id.seekBar2);
        // Two values mean a two-layer device, so the gauze bar and its label are shown and seeded
        // with the inside position.
        if (values.length == 2) {
            gauzeSeekBar.setVisibility(View.VISIBLE);
            //窗纱
            itemView.findViewById(R.id.tv_gauze).setVisibility(View.VISIBLE);
            gauzeSeekBar.setProgress(values[1]);
            gauzeSeekBar.setOnProgressChangedListener((progress -> {
                if (item.getIsOnline() == 0) {
                    gauzeSeekBar.setProgress(values[1]);
                }
                controlCurtain(item, true, progress);
            }));
        } else {
            // A single-layer row hides the curtain label as well as the gauze bar and its label.
            itemView.findViewById(R.id.tv_curtain).setVisibility(View.GONE);

            gauzeSeekBar.setVisibility(View.GONE);
            //窗纱
            itemView.findViewById(R.id.tv_gauze).setVisibility(View.GONE);
        }
    }

    /**
     * isInside selects the gauze layer and false selects the outer curtain. Quadruple devices get
     * the same progress on both the left and right property of that layer, so the average that
     * getSliderValues reads back equals the progress that was sent.
     */
    public void controlCurtain(@NonNull Device device, boolean isInside, int progress) {
        if (CurtainDevIds.isQuadrupleCurtain(device.getDeviceType())) {
            if (isInside) {
                viewModel.setDeviceProperty(device, CurtainDevIds.getLeftTargetInsidePositionId(), progress, null);
                viewModel.setDeviceProperty(device, CurtainDevIds.getRightTargetInsidePositionId(), progress, null);
            } else {
                viewModel.setDeviceProperty(device, CurtainDevIds.getLeftTargetOutsidePositionId(), progress, null);
                viewModel.setDeviceProperty(device, CurtainDevIds.getRightTargetOutsidePositionId(), progress, null);
            }
        } else if (CurtainDevIds.isDoubleCurtain(device.getDeviceType())) {
            if (isInside) {
                viewModel.setDeviceProperty(device, CurtainDevIds.getTargetInPositionId(), progress, null);
            } else {
                viewModel.setDeviceProperty(device, CurtainDevIds.getTargetOutPositionId(), progress, null);
            }
        } else {
            viewModel.setDeviceProperty(device, CurtainDevIds.getSingleTargetPositionId(), progress, null);
        }
    }

}
