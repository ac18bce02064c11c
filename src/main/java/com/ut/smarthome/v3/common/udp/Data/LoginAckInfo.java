/*
 * Holds a four-byte access password buffer, allocated zero-filled.
 */
package com.ut.smarthome.v3.common.udp.Data;

public class LoginAckInfo {
    public byte[] accessPwd = new byte[4];
}
