/*
 * Envelope pairing two int type codes with a PushMessageBody payload, as public fields.
 */
package com.ut.smarthome.v3.base.model.pushData;

public class PushData {
    public int bussType;
    public int eventType;
    public PushMessageBody body;
}
