/*
 * Bean grouping a lock's id and MAC with an int v and a list of MsBean entries. setMs keeps the
 * list reference it is given, so later changes to that list show through getMs.
 */
package com.ut.database.entity;

import java.util.List;

public class BlackListData {

    private long lockId;
    private String lockMac;
    private int v;
    private List<MsBean> ms;

    public long getLockId() {
        return lockId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public List<MsBean> getMs() {
        return ms;
    }

    public int getV() {
        return v;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setMs(List<MsBean> ms) {
        this.ms = ms;
    }

    public void setV(int v) {
        this.v = v;
    }
}
