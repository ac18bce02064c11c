/*
 * Holds one operation log entry for a record list: who acted, on which lock and key, what kind of
 * operation it was and when. It has plain getters and setters and no logic of its own.
 */
package com.ut.database.entity;

/**
 * 操作记录: one operation log entry of a lock (table Record).
 */
public class Record {
    private long id;
    private String icon;
    private String operator;
    private long userId;
    private long lockId;
    private long keyId;
    private int type;
    private String keyName;
    private String description;
    /**
     * The time as a number, while time holds a ready string; the two setters are independent, so
     * changing one does not update the other.
     */
    private long createTime;
    private String time;
    private String userName;
    private String headPic;
    /**
     * EnumCollection.OpenLockType gives these ordinals: 0 and 1 for Bluetooth, then 2 to 5 for
     * fingerprint, password, card and electronic key.
     */
    private int openLockType;

    /**
     * Starts empty, with numbers at 0 and strings at null.
     */
    public Record() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getOpenLockType() {
        return openLockType;
    }

    public void setOpenLockType(int openLockType) {
        this.openLockType = openLockType;
    }

}
