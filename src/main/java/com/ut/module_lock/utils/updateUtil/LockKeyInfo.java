/*
 * Copies the MAC, type, encryption type and key out of a LockKey into a holder with getters only;
 * FirmwareUpdateManager builds one from each LockKey it is given.
 */
package com.ut.module_lock.utils.updateUtil;

import com.ut.database.entity.LockKey;

public class LockKeyInfo {
    private String mac;
    private int type;
    private int encryptType;
    private String encryptKey;

    public LockKeyInfo(LockKey key) {
        this.mac = key.getMac();
        this.type = key.getType();
        this.encryptType = key.getEncryptType();
        this.encryptKey = key.getEncryptKey();
    }

    public String getEncryptKey() {
        return this.encryptKey;
    }

    public int getEncryptType() {
        return this.encryptType;
    }

    public String getMac() {
        return this.mac;
    }

    public int getType() {
        return this.type;
    }
}
