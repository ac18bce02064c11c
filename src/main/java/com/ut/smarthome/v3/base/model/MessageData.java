/*
 * Represents one message with its id, text, creation time, read state and several int type codes,
 * and defines message identity by messageId alone. Two public constants name the codes 8 and 3 for
 * callers to compare against.
 */
package com.ut.smarthome.v3.base.model;

import javax.annotation.Nullable;

public class MessageData {
    public static final int TYPE_MANAGE = 8;
    public static final int TYPE_WARNING = 3;

    private long createTime;
    private long eventEntityId;
    private int eventType;
    private int isRead;
    private String message;
    private long messageId;
    private int msgType;
    private int sendType;

    /**
     * Two messages are equal when their messageId values match, whatever their text, read state or
     * times; for example, two messages with id 42 compare equal even if one has isRead 0 and the
     * other 1. A null argument fails the instanceof check and yields false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof MessageData && this.messageId == ((MessageData) obj).messageId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getEventEntityId() {
        return this.eventEntityId;
    }

    public int getEventType() {
        return this.eventType;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public String getMessage() {
        return this.message;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public int getSendType() {
        return this.sendType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEventEntityId(long eventEntityId) {
        this.eventEntityId = eventEntityId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
