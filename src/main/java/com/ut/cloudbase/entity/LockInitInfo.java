/*
 * Carries the version strings a lock reports on initialization, for Gson to serialize. Each field
 * goes out under the JSON name in its SerializedName annotation, e.g. version as protocolVer and
 * version3 as cpu0BootVer. Only setters exist, because Gson reads the fields directly.
 */
package com.ut.cloudbase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 锁初始化时上传的版本信息 (the communicationVersion that LockVersionObject reads)
 */
public class LockInitInfo {
    @SerializedName("protocolVer")
    private String version;
    @SerializedName("cpu0AppVer")
    private String version1;
    @SerializedName("cpu1AppVer")
    private String version2;
    @SerializedName("cpu0BootVer")
    private String version3;
    @SerializedName("cpu1BootVer")
    private String version4;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion1(String version1) {
        this.version1 = version1;
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }

    public void setVersion3(String version3) {
        this.version3 = version3;
    }

    public void setVersion4(String version4) {
        this.version4 = version4;
    }
}
