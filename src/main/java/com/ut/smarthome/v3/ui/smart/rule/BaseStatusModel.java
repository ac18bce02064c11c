/*
 * Keeps a device's product statuses and a set of observable UI fields in step, keyed by
 * product-dev id. The constructor runs the subclass's bindFields to register the fields, then
 * syncFromDevice copies matching device statuses into them. Later, submit clears the device's
 * statuses and writes back every field whose flags hold the mask. It then runs the afterSubmit
 * hook and, when enabled, pushToDevice.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.app.DeviceUtils;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.ui.smart.DeviceStatusHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseStatusModel {

    private Device device;
    /**
     * LinkedHashMap keeps bind order, so submit writes statuses in that order; binding an id again
     * replaces its Setting without moving it.
     */
    private HashMap<Integer, Setting> bindings = new LinkedHashMap<>();
    private boolean syncEnabled = false;

    public BaseStatusModel(Device device) {
        this.device = device;
        // bindFields runs before the subclass constructor body and field initializers, so subclass
        // fields it sets must have no initializers, or those would reset them afterwards.
        bindFields();
        syncFromDevice();
    }

    public Device getDevice() {
        return device;
    }

    public void syncFromDevice() {
        List<ProductDev> devs = device.getProductDevList();
        if (devs == null) return;
        for (ProductDev dev : devs) {
            Setting setting = bindings.get(dev.getProductDevId());
            if (setting == null || setting.field == null) continue;
            // Statuses below minStatus are skipped, which keeps the initial value. For example,
            // with initial 2 and minimum 1, a status of 0 leaves 2 in place, while a status of 3
            // replaces it.
            if (dev.getProductDevStatus() < setting.minStatus) continue;
            setting.field.set(dev.getProductDevStatus());
        }
    }

    public abstract void bindFields();

    public HashMap<Integer, Setting> getBindings() {
        return bindings;
    }

    public void bindSimple(int key, ObservableField<Integer> field) {
        bindWithDefault(key, field, 0);
    }

    public void bindWithDefault(int key, ObservableField<Integer> field, int defaultStatus) {
        bind(key, field, defaultStatus, 0);
    }

    public void bind(int key, ObservableField<Integer> field, int initStatus, int flags) {
        bindWithMin(key, field, initStatus, initStatus, flags);
    }

    public void bindWithMin(int key, ObservableField<Integer> field, int initStatus, int minStatus, int flags) {
        bindings.put(key, new Setting(field, flags, initStatus, minStatus));
    }

    private void pushToDevice() {
        if (syncEnabled) {
            int switchStateId = DeviceUtils.getSwitchStateId(device);
            // This applies only to devices that have a switch status id and are off: the statuses
            // just written are cleared and DeviceStatusHelper.setDeviceOn is applied instead.
            if (switchStateId >= 0 && !DeviceStatusHelper.isDeviceOn(device)) {
                device.clearProductDevs();
                DeviceStatusHelper.setDeviceOn(device);
            }
        }
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public void submit() {
        submitFlagged(4);
    }

    // Writes every bound status whose flags contain all bits of the mask
    public void submitFlagged(int mask) {
        device.clearProductDevs();

        for (Map.Entry<Integer, Setting> entry : bindings.entrySet()) {
            int key = entry.getKey();
            Setting setting = entry.getValue();
            Integer value = setting.field.get();
            if (value == null) {
                value = 0;
            }
            // For example, mask 4 keeps flags 4 and 6 but skips 0, 1, 2 and 3.
            if ((setting.flags & mask) != mask) {
                continue;
            }
            device.addProdDevStatus(key, value.intValue());
        }

        afterSubmit(device);
        pushToDevice();
    }

    void afterSubmit(Device device) {}


    public static class Setting {

        public ObservableField<Integer> field;
        public int flags;
        public int minStatus;

        public Setting(ObservableField<Integer> bindingObject, int setFlags, int initValue, int defaultMinValue) {
            bindingObject.set(initValue);
            field = bindingObject;
            flags = setFlags;
            minStatus = defaultMinValue;
        }

        public boolean isWritable() {
            return (flags & 4) != 0;
        }
    }
}
