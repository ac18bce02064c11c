package com.ut.cloudbase.entity;

/**
 * 锁初始化时上传的版本信息
 */
public class LockInitInfo {
    private String version;
    private String version1;
    private String version2;
    private String version3;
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
