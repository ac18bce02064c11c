/*
 * Flat payload for push events whose public fields are read and written directly; unset fields
 * keep Java defaults.
 */
package com.ut.smarthome.v3.base.model.pushData;

import java.util.List;

public class PushMessageBody {

    public long hostId;

    public String macAddr;

    public int isOnline;

    public long orgId;

    public long deviceId;

    public long entityId;

    public List<Long> entityIds;

    public int deviceStatus;

    public int hostStatus;

    public String messageContent;

    public int messageType;

    /**
     * Both product fields start at -1 instead of 0, so an unset field is distinct from an id or
     * status of 0.
     */
    public int pruductDevId = -1;                   // 产品ID

    public int pruductDevStatus = -1;              // 产品状态
}
