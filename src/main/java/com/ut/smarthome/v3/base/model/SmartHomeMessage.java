/*
 * Holds one message for display: sender account and user name, a type code, creation time and a
 * link. It also carries the device type, name and image id the message concerns, the text, a
 * message id and a read flag. Accessors store and return values as given with no checks. No
 * equality is defined, so two objects with the same messageId are distinct.
 */
package com.ut.smarthome.v3.base.model;

public class SmartHomeMessage {

    private String account;
    /**
     * Starts unread; only setRead changes it.
     */
    private boolean isRead = false;
    private String userName;
    private int type;
    private long createTime;
    private String url;
    private String deviceType;
    private String deviceName;
    /**
     * Image reference held as an int, unlike the string device fields beside it.
     */
    private int deviceImg;
    private String msg;
    /**
     * Plain long with no uniqueness enforced here.
     */
    private long messageId;
    public String getAccount() {
        return account;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceImg(int deviceImg) {
        this.deviceImg = deviceImg;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
