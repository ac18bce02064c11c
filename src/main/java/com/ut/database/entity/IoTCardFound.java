/*
 * Holds one card lookup result as a mutable bean: the card's identifiers (logical number, RFID,
 * BLE MAC), the user's id, name and mobile, and a binding flag that isUnbindStatus reads. Every
 * field starts at its Java default until a setter fills it, and no setter checks or links values.
 */
package com.ut.database.entity;

public class IoTCardFound {
    private String logicalCardNo;//逻辑卡号
    private String userMobile;
    private String rfid;
    private String userName;
    /**
     * As a primitive long, userId reads 0 rather than null before setUserId is called.
     */
    private long userId;
    /**
     * Because an int defaults to 0, a freshly built object counts as unbound until setBindStatus
     * is called.
     */
    private int bindStatus;// 0 未绑定 1已绑定
    private String bleMac;
    private String name;

    public int getBindStatus() {
        return bindStatus;
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getLogicalCardNo() {
        return logicalCardNo;
    }

    public String getName() {
        return name;
    }

    public String getRfid() {
        return rfid;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Tests only for 0, so any other value, such as 1 or an unexpected 2, makes this return false.
     */
    public boolean isUnbindStatus(){
        return bindStatus==0;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setLogicalCardNo(String logicalCardNo) {
        this.logicalCardNo = logicalCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while userId and bindStatus print bare, so a
        // null string shows as 'null' inside quotes.
        return "IoTCardFound{" +
                "logicalCardNo='" + logicalCardNo + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", rfid='" + rfid + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", bindStatus=" + bindStatus +
                ", bleMac='" + bleMac + '\'' +
                '}';
    }
}
