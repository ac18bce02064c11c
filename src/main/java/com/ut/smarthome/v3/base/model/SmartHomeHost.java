/*
 * Describes one host unit: its network address and port, hardware address, software versions,
 * cipher settings, status code and the organisation id it belongs to. Identity rests on id alone,
 * since equals and hashCode both use it. Hosts with the same id therefore match in lists and hash
 * sets even when their other fields differ. The selection flag is a mutable extra kept beside the
 * server fields and plays no part in identity.
 */
package com.ut.smarthome.v3.base.model;

import java.io.Serializable;
import java.util.Objects;

public class SmartHomeHost implements Serializable {

    /**
     * appVersion : string
     * bootVersion : string
     * cipherKey : string
     * cipherType : 0
     * count : 0
     * hostName : string
     * hostStatus : 0
     * id : 0
     * ipAddress : string
     * macAddr : string
     * orgId : 0
     * port : 0
     */

    private int cipherType;
    private int count;
    private int hostStatus;
    private int port;
    private long id;
    private long orgId;
    private String appVersion;
    private String bootVersion;
    private String cipherKey;
    private String hostName;
    private String ipAddress;
    private String macAddr;
    /**
     * Selection flag. It is not transient, so it goes along when the object is serialized, and it
     * does not affect equals.
     */
    private boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison means an instance of a subclass never equals a plain host,
        // even with the same id.
        if (o != null && SmartHomeHost.class == o.getClass()) {
            SmartHomeHost host = (SmartHomeHost) o;
            return id == host.id;
        }
        return false;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public int getCipherType() {
        return cipherType;
    }

    public int getCount() {
        return count;
    }

    public String getHostName() {
        return hostName;
    }

    public int getHostStatus() {
        return hostStatus;
    }

    public long getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPort() {
        return port;
    }

    @Override
    public int hashCode() {
        // Hashing the id alone matches equals, so a HashSet keeps the first host added for a given
        // id and ignores later ones.
        return Objects.hash(id);
    }

    public boolean isOnline() {
        // Online only for status code 4; every other code, including the default 0, reads as
        // offline.
        return hostStatus == 4;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    public void setCipherType(int cipherType) {
        this.cipherType = cipherType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostStatus(int hostStatus) {
        this.hostStatus = hostStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
