package com.ut.cloudbase.entity;

import java.util.List;

/**
 * 钥匙的一条权限：有效期、周期(星期下标0~6)、开锁次数限制与已用次数
 */
public class DeviceKeyAuth {
    private int authId;
    private int keyId;
    private long timeStart;
    private long timeEnd;
    private int authStatus;
    private List<Integer> weekList;
    private int status;
    private int cycle;

    public DeviceKeyAuth(int authId, int keyId, long timeStart, long timeEnd, int authStatus) {
        this.authId = authId;
        this.keyId = keyId;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.authStatus = authStatus;
    }

    public int getAuthId() {
        return authId;
    }

    /**
     * 锁按权限ID区分权限，次数限制以同一ID对应
     */
    public int getAuthType() {
        return authId;
    }

    public int getKeyId() {
        return keyId;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }

    /**
     * 周期的星期下标，逗号分隔并以逗号结尾，如 "0,2,"；无周期时为空串
     */
    public String getTimeICtl() {
        StringBuilder sb = new StringBuilder();
        if (weekList != null) {
            for (Integer day : weekList) {
                sb.append(day).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 开锁次数限制
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpenLockCnt() {
        return status;
    }

    /**
     * 已开锁次数
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getOpenLockCntUsed() {
        return cycle;
    }
}
