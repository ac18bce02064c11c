/*
 * Carries one batch of MessageData records together with three int counters, totalRecords,
 * hasUnread and msgType. Every accessor only stores or returns its field, so data stays null and
 * the counters stay 0 until a setter runs.
 */
package com.ut.smarthome.v3.base.model.pushData;

import com.ut.smarthome.v3.base.model.MessageData;

import java.util.List;

public class MessageCarrier {

    private int totalRecords;
    /**
     * Kept as an int rather than a boolean; the class gives none of its values a meaning.
     */
    private int hasUnread;
    private int msgType;
    private List<MessageData> data;

    public List<MessageData> getData() {
        return data;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setData(List<MessageData> data) {
        this.data = data;
    }

    public void setHasUnread(int hasUnread) {
        this.hasUnread = hasUnread;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
