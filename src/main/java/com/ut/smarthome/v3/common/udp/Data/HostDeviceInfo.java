/*
 * Plain holder with public fields for one search reply; the fixed-size arrays are allocated up
 * front so that a reader can copy bytes straight into them.
 */
package com.ut.smarthome.v3.common.udp.Data;

/**
 * One host found by the LAN search, filled by SearchHostCmd from the reply content: run
 * environment (1), name (32, GB2312, zero padded), key (6), device type (1), protocol (1),
 * IP (4), port (2, big-endian), bound (1), online (1), then for link hosts the added flag (1) and
 * the link MAC (6).
 */
public class HostDeviceInfo {
    public byte[] mac = new byte[6];
    public byte runEnvironment;
    public byte[] name = new byte[32];
    public int nameLength;
    public byte[] key = new byte[6];
    public byte deviceType;
    public byte protocol;
    public byte[] iPAddress = new byte[4];
    /**
     * The value is (port[0] & 0xFF) << 8 | (port[1] & 0xFF); for example, 0x1F, 0x90 gives 8080.
     */
    public byte[] port = new byte[2];
    public byte isBond;
    public byte isOnline;
    public boolean isLinkHost;
    public byte hasAddedToLink;
    public byte[] linkMac = new byte[6];
}
