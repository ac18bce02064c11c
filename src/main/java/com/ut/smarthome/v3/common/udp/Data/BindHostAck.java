/*
 * Holds the single operation-type byte read from a bind-host reply.
 */
package com.ut.smarthome.v3.common.udp.Data;

public class BindHostAck {
    public byte opType;
}
