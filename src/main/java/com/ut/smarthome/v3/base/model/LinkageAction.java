/*
 * Describes one linkage action, the element type of LinkageInfo's actionList: an action type and
 * key, a long value, the target device, an optional scene, a notification message and the product
 * device list. It only stores values and derives nothing.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class LinkageAction {
    private int actionKey;
    private int actionType;
    /**
     * A long is wide enough for epoch-millisecond values such as 1536027208786, which
     * LinkageCreateObject's sample uses for the same field.
     */
    private long actionValue;
    /**
     * device and deviceId are separate fields; setting one never updates the other, so callers
     * keep them in step.
     */
    private Device device;
    private long deviceId;
    private long id;
    private String notificationMessage;
    private List<ProductDev> productDevList;
    private Scenes scene;

    public int getActionKey() {
        return actionKey;
    }

    public int getActionType() {
        return actionType;
    }

    public long getActionValue() {
        return actionValue;
    }

    public Device getDevice() {
        return device;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public List<ProductDev> getProductDevList() {
        return productDevList;
    }

    public Scenes getScene() {
        return scene;
    }

    public void setActionKey(int actionKey) {
        this.actionKey = actionKey;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(long actionValue) {
        this.actionValue = actionValue;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }

    public void setScene(Scenes scene) {
        this.scene = scene;
    }
}
