/*
 * Pairs an action name with an untyped payload, both given to the constructor.
 */
package com.ut.smarthome.v3.base.model;

/**
 * eventbus消息体
 */
public class EventBusMessage {
    public String action;
    public Object data;

    public EventBusMessage(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
