package com.ut.cloudbase.entity;

/**
 * 操作一把锁所需的信息：锁ID、锁类型、蓝牙地址、加密类型和通讯密钥(Base64)
 */
public class AuthRecord {
    private long id;
    private int code;
    private String label;
    private int level;
    private String tag;

    public AuthRecord(long id, int code, String label, int level, String tag) {
        this.id = id;
        this.code = code;
        this.label = label;
        this.level = level;
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    /**
     * 锁类型
     */
    public int getCode() {
        return code;
    }

    /**
     * 蓝牙地址
     */
    public String getLabel() {
        return label;
    }

    /**
     * 加密类型
     */
    public int getLevel() {
        return level;
    }

    /**
     * 通讯密钥
     */
    public String getTag() {
        return tag;
    }
}
