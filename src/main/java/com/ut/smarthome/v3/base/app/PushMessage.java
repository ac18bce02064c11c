/*
 * Pairs a push message type string with its body; the private constructor leaves the static create
 * method as the only way to build one.
 */
package com.ut.smarthome.v3.base.app;

import com.ut.smarthome.v3.base.model.pushData.PushMessageBody;

public class PushMessage {
    public String type;
    public PushMessageBody body;

    public static PushMessage create(String type, PushMessageBody body) {
        return new PushMessage(type, body);
    }

    private PushMessage(String type, PushMessageBody body) {
        this.type = type;
        this.body = body;
    }
}
