/*
 * Holds one pushed device message: send, message and event type codes, a related entity id, a
 * creation timestamp and text. getTime formats the timestamp for display, and equals identifies
 * messages by messageId alone.
 */
package com.ut.smarthome.v3.base.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DevicePushMessage {
    private int sendType;
    private int msgType;
    private long messageId;
    private int eventType;
    private long eventEntityId;
    private long createTime;
    private String message;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventEntityId() {
        return eventEntityId;
    }

    public void setEventEntityId(long eventEntityId) {
        this.eventEntityId = eventEntityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Builds a new formatter on each call and renders createTime as epoch milliseconds in the
     * default locale and time zone, hours and minutes only. For example, 0 shows as 08:00 on a
     * device set to UTC+8.
     */
    public String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(createTime));
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        // Two messages with the same messageId are equal whatever their other fields hold; null or
        // any other type is unequal.
        if (o instanceof DevicePushMessage) {
            DevicePushMessage that = (DevicePushMessage) o;
            return messageId == that.messageId;
        }
        return false;
    }
}
