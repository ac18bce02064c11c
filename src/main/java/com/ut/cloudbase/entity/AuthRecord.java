/*
 * Holds the identity and connection data of one lock. Every field is set once in the constructor
 * and exposed only through getters, so an instance never changes after creation. CloudKeyApi
 * methods take the same mac, encryptType and encryptKey it carries.
 */
package com.ut.cloudbase.entity;

/**
 * 操作一把锁所需的信息：锁ID、锁类型、蓝牙地址、加密类型和通讯密钥(Base64)
 */
public class AuthRecord {
    private long id;
    private int lockType;
    private String mac;
    private int encryptType;
    private String encryptKey;

    public AuthRecord(long id, int lockType, String mac, int encryptType, String encryptKey) {
        this.id = id;
        this.lockType = lockType;
        this.mac = mac;
        this.encryptType = encryptType;
        this.encryptKey = encryptKey;
    }

    public long getId() {
        return id;
    }

    /**
     * 锁类型
     */
    public int getLockType() {
        return lockType;
    }

    /**
     * 蓝牙地址
     */
    public String getMac() {
        return mac;
    }

    /**
     * 加密类型
     */
    public int getEncryptType() {
        return encryptType;
    }

    /**
     * 通讯密钥
     */
    public String getEncryptKey() {
        return encryptKey;
    }
}
