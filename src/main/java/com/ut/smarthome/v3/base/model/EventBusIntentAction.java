/*
 * Carries an action string and an untyped payload as one event object; the one-argument
 * constructor leaves action null.
 */
package com.ut.smarthome.v3.base.model;

public class EventBusIntentAction {
    public String action;
    public Object data;

    public EventBusIntentAction(Object data){
        this.data=data;
    }

    public EventBusIntentAction(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
