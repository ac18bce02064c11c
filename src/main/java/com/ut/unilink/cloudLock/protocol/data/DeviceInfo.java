/*
 * Holds a lock's identity and version data: fixed-size byte arrays for the serial, firmware and
 * address, a map of version bytes keyed by integer, and optional values set after binding. Getters
 * return the stored arrays and map themselves, not copies, so changing a returned array changes
 * this object.
 */
package com.ut.unilink.cloudLock.protocol.data;

import com.ut.unilink.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 锁的产品信息：序列号(3)、固件版本(3)、标志、地址(6)、各模块版本，以及绑定时读到的软硬件版本
 */
public class DeviceInfo {
    /**
     * serial and address are never reassigned here. firmware is replaced by setSoftwareVersion,
     * and the hardware, software and vendor values stay null until they are set.
     */
    private byte[] serial = new byte[3];
    private byte[] firmware = new byte[3];
    private short flags;
    private byte[] address = new byte[6];
    private Map<Integer, byte[]> versionMap = new HashMap<>();
    private byte[] hardwareVersion;
    private byte[] softwareVersion;
    private byte[] vendorId;
    private String identifier;

    public byte[] getSerial() {
        return serial;
    }

    public byte[] getFirmware() {
        return firmware;
    }

    public byte[] getAddress() {
        return address;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    /**
     * Replaces the whole map rather than merging into it. Passing null makes getVersionMap return
     * null.
     */
    public void setKeys(Map<Integer, byte[]> versionMap) {
        this.versionMap = versionMap;
    }

    public Map<Integer, byte[]> getVersionMap() {
        return versionMap;
    }

    /**
     * Returns the same array as getFirmware, so after setSoftwareVersion both return the software
     * version.
     */
    public byte[] getVersion() {
        return firmware;
    }

    public byte[] getProtocolVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(byte[] hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public byte[] getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(byte[] softwareVersion) {
        this.softwareVersion = softwareVersion;
        // the software version the lock reports when it is bound is its firmware version (getVersion)
        this.firmware = softwareVersion;
    }

    public byte[] getVendorId() {
        return vendorId;
    }

    public void setVendorId(byte[] vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * 序列号的十六进制
     */
    public String getDeviceId() {
        return Logger.toHexString(serial);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        // The firmware bytes are joined with dots, so three bytes print as a dotted version
        // string.
        return "DeviceInfo{serial=" + Logger.toHexString(serial) + ", firmware=" + Logger.joinBytes(firmware, ".")
                + ", identifier=" + identifier + '}';
    }
}
