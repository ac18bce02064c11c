/*
 * Mutable bean for one blacklist entry, tying a card number to a lock MAC, a user and sync state.
 * Every field has a plain getter and setter with no validation, so unset ints and longs read as 0
 * and unset strings as null. toString prints all eleven fields for logging.
 */
package com.ut.database.entity;

/**
 * 黑名单管理
 */
public class BlackMenu {

    /**
     * Identifier of the entry; like every field it is only ever set through its setter and never
     * computed here.
     */
    private long id;

    /**
     * 卡号
     */
    private String rfid;

    /**
     * 锁的mac地址
     */
    private String bleMac;
    /**
     * 用户名
     */
    private String userName;

    /**
     * 账号
     */
    private String account;

    /**
     * 同步记录
     */
    private int isSync;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * Kept separate from isSync; both are raw ints whose values this class never checks.
     */
    private int actSync;

    /**
     * Stored and returned unchanged; nothing here ties its values to operType.
     */
    private int type;

    /**
     * 操作类型
     */
    private int operType;

    /**
     * 用户ID
     */
    private long userId;


    public String getAccount() {
        return account;
    }

    public int getActSync() {
        return actSync;
    }

    public String getBleMac() {
        return bleMac;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getOperType() {
        return operType;
    }

    public String getRfid() {
        return rfid;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActSync(int actSync) {
        this.actSync = actSync;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null shows as 'null' while numbers
        // print bare; the field order differs from the declaration order.
        return "BlackMenu{" +
                "createTime=" + createTime +
                ", rfid='" + rfid + '\'' +
                ", id=" + id +
                ", actSync=" + actSync +
                ", userName='" + userName + '\'' +
                ", type=" + type +
                ", operType=" + operType +
                ", userId=" + userId +
                ", isSync=" + isSync +
                ", account='" + account + '\'' +
                ", bleMac='" + bleMac + '\'' +
                '}';
    }
}
