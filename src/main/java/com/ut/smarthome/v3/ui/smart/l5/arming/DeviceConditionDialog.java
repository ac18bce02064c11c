/*
 * Base for the device condition dialogs. It holds the listener that the BackWater, EventList and
 * Power condition dialogs call with the edited device when confirmed.
 */
package com.ut.smarthome.v3.ui.smart.l5.arming;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;

public abstract class DeviceConditionDialog extends BaseDialogFragment {
    protected DeviceSelectListener listener;

    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    public interface DeviceSelectListener {
        void onDeviceSelected(Device device);
    }
}
