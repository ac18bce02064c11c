/*
 * Adapts the database authorization record to the lock-reading code. The three getters rename the
 * base accessors, and setWeekList turns a list of weekday indexes into the base timeICtl string.
 */
package com.ut.cloudbase.entity;

import java.util.List;

/**
 * 从锁读到的钥匙权限，见 com.ut.database.entity.DeviceKeyAuth；周期以星期下标(0~6)给出
 */
public class DeviceKeyAuth extends com.ut.database.entity.DeviceKeyAuth {

    public DeviceKeyAuth(int authId, int keyId, long timeStart, long timeEnd, int authType) {
        super(authId, keyId, timeStart, timeEnd, authType);
    }

    public int getKeyId() {
        return getKeyID();
    }

    public long getTimeStart() {
        return getStartTime();
    }

    public long getTimeEnd() {
        return getEndTime();
    }

    /**
     * 星期下标以逗号分隔并以逗号结尾，如 "0,2,"
     */
    public void setWeekList(List<Integer> weekList) {
        StringBuilder sb = new StringBuilder();
        // A null list is treated like an empty one, so timeICtl becomes an empty string rather
        // than null.
        if (weekList != null) {
            for (Integer day : weekList) {
                sb.append(day).append(",");
            }
        }
        setTimeICtl(sb.toString());
    }
}
