/*
 * Encrypts and decrypts messages with BlockCipher under a fixed key; LockClient uses it for frames
 * whose cipher flag is 1.
 */
package com.ut.unilink.cloudLock.transport;

import com.ut.unilink.util.BlockCipher;

/**
 * 通讯加密
 */

public class SecretKeyCipher implements MessageCipher {
    private byte[] key;

    public SecretKeyCipher(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] origin) {
        return BlockCipher.encrypt(origin, key);
    }

    @Override
    public byte[] decrypt(byte[] origin) {
        return BlockCipher.decrypt(origin, key);
    }

}
