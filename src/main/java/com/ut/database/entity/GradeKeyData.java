/*
 * Plain mutable holder for one key entry, combining a server-side identifier, a key-group number,
 * a local key number, a type code, an admin flag and fields that record who last changed it and
 * when. It has no logic beyond getters, setters and a string form. Nothing here checks the codes
 * or ties fields to each other, so callers must keep them consistent themselves.
 */
package com.ut.database.entity;

/**
 * 录入多把钥匙数据
 */
public class GradeKeyData {
    /**
     * Numeric row id, left at the long default of 0 until setId is called.
     */
    private long id;
    //服务器接口返回UUID
    private String relativeId;
    //存储服务器生成钥匙组的id
    private int keyID;
    private String keyName;
    //类别 0指纹，1密码，2ID卡，3蓝牙，4手机用户
    private int keyType;
    private long userId;
    private int selected;
    //本地 钥匙id
    private int localKey;
    //0普通钥匙 1管理员钥匙
    private int isAdminKey=0;
    //最后修改时间
    private float lastTime=0;
    //最后修改的用户id 和当前用户id相同就能修改 否则不能修改
    private long lastUpdateUserId =0;
    //是否第一次同步 默认为false
    private boolean isLast = false;

    public long getId() {
        return id;
    }

    public int getIsAdminKey() {
        return isAdminKey;
    }

    public int getKeyID() {
        return keyID;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getKeyType() {
        return keyType;
    }

    public float getLastTime() {
        return lastTime;
    }

    public long getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public int getLocalKey() {
        return localKey;
    }

    public String getRelativeId() {
        return relativeId;
    }

    public int getSelected() {
        return selected;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Named isLast and paired with setLast, so bean-style tools see a boolean property called last
     * rather than isLast.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAdminKey(int isAdminKey) {
        this.isAdminKey = isAdminKey;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLastTime(float lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastUpdateUserId(long lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setLocalKey(int localKey) {
        this.localKey = localKey;
    }

    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints six fields only. id, keyID, userId, lastTime, lastUpdateUserId and the sync flag are
     * left out, so two records that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        return "GradeKeyData{" +
                "relativeId='" + relativeId + '\'' +
                ", keyName='" + keyName + '\'' +
                ", keyType=" + keyType +
                ", selected=" + selected +
                ", localKey=" + localKey +
                ", isAdminKey=" + isAdminKey +
                '}';
    }
}
