/*
 * Holds one firmware version entry. Only version has a setter, so outside code can read typeId and
 * fileUrl but not change them through this class. Until set, typeId is 0 and the strings are null.
 */
package com.example.entity.entity;

/**
 * One firmware version as the version server lists it: the firmware type, its version and the
 * file to download.
 */
public class FirmwareVersionInfo {
    private int typeId;
    private String version;
    private String fileUrl;

    public int getTypeId() {
        return typeId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
