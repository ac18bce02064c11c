/*
 * Plain mutable holder for one shared-key entry inside a building's lock. It holds the building
 * and lock ids, the server relation id, the lock MAC, the admin user's id and phone, a role code
 * and a selection flag. There are only getters and setters, with no equals, hashCode or toString
 * override, so instances compare by identity.
 */
package com.ut.database.entity;

/**
 * 在某栋楼 某物理锁 内部共享钥匙信息
 */
public class InnerKeyPage {

    //楼栋名
    private String lockName;
    //floor id
    private long lockInnerId;
    //服务器钥匙关联id
    private long lockInnerUserRelId;
    //锁mac
    private String mac;
    private long lockId;
    //楼栋关联钥匙的用户的手机号码
    private String adminUserPhone;
    //楼栋关联钥匙的用户id
    private long adminUserId;
    private int userType;//0组长，1普通用户'
    //是否选中
    private boolean isChoose;

    public long getAdminUserId() {
        return adminUserId;
    }

    public String getAdminUserPhone() {
        return adminUserPhone;
    }

    public long getLockId() {
        return lockId;
    }

    public long getLockInnerId() {
        return lockInnerId;
    }

    public long getLockInnerUserRelId() {
        return lockInnerUserRelId;
    }

    public String getLockName() {
        return lockName;
    }

    public String getMac() {
        return mac;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Paired with setChoose, so bean-style tools see a boolean property called choose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setAdminUserId(long adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setAdminUserPhone(String adminUserPhone) {
        this.adminUserPhone = adminUserPhone;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockInnerId(long lockInnerId) {
        this.lockInnerId = lockInnerId;
    }

    public void setLockInnerUserRelId(long lockInnerUserRelId) {
        this.lockInnerUserRelId = lockInnerUserRelId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
