/*
 * Holds one temporary password entry: the phone string it is tied to, the password text and a
 * creation time, each stored and returned as given with no checks.
 */
package com.ut.smarthome.v3.base.model;

public class TempPasswordRecord {

    /**
     * createTime : 0
     * phone : string
     * tempPassword : string
     */

    private long createTime;
    private String phone;
    private String tempPassword;

    public long getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }
}
