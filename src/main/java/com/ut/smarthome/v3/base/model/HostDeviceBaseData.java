/*
 * Holds one record tying a device to its host, identified by device and host IDs and a MAC
 * address, together with an index number and several integer type codes. The class only stores
 * values, with no checks and no derived fields.
 */
package com.ut.smarthome.v3.base.model;

public class HostDeviceBaseData {
    /**
     * deviceId and hostId are long, unlike the int record id, so they can carry values past the
     * int range.
     */
    private long deviceId;
    private long hostId;
    private int id;
    private int indexNo;
    private int loadDevType;
    /**
     * The MAC address is kept as text, with no format check.
     */
    private String macAddr;
    private int productDevId;
    private int varType;

    public long getDeviceId() {
        return deviceId;
    }

    public long getHostId() {
        return hostId;
    }

    public int getId() {
        return id;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public int getLoadDevType() {
        return loadDevType;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getProductDevId() {
        return productDevId;
    }

    public int getVarType() {
        return varType;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public void setLoadDevType(int loadDevType) {
        this.loadDevType = loadDevType;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setProductDevId(int productDevId) {
        this.productDevId = productDevId;
    }

    public void setVarType(int varType) {
        this.varType = varType;
    }
}
