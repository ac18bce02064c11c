/*
 * Describes an infrared device shaped like the sample in the class comment: a command code, a
 * device name, a MAC, a model ID, an idc number and hardware, software and protocol versions.
 * Values are only stored and returned; nothing is parsed or checked.
 */
package com.ut.smarthome.v3.base.model;

public class InfraredDeviceInfo {

    /**
     * cmd : 2006
     * deviceName : cloud02ch-waring
     * hardwareVersion : 2.0
     * idc : 0
     * mac : 4410566103521
     * modelId : 78587787878
     * protocolVersion : 2.0
     * softwareVersion : 2.0
     */

    private int cmd;
    private String deviceName;
    private String hardwareVersion;
    private int idc;
    private String mac;
    /**
     * modelId is a String even though the sample is numeric, so long values and leading zeros are
     * kept exactly as given.
     */
    private String modelId;
    /**
     * Unlike hardwareVersion and softwareVersion, protocolVersion is an int, so only whole version
     * numbers fit in it.
     */
    private int protocolVersion;
    private String softwareVersion;

    public int getCmd() {
        return cmd;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getIdc() {
        return idc;
    }

    public String getMac() {
        return mac;
    }

    public String getModelId() {
        return modelId;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setIdc(int idc) {
        this.idc = idc;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
