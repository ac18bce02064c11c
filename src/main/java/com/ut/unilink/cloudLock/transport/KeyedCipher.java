/*
 * Encrypts and decrypts messages with AesCipher, using the key given at construction.
 */
package com.ut.unilink.cloudLock.transport;

import com.ut.unilink.util.AesCipher;

/**
 * 私钥型加解密
 */

public class KeyedCipher implements MessageCipher {
    private byte[] key;

    public KeyedCipher(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] origin) {
        return AesCipher.encrypt(origin, key);
    }

    @Override
    public byte[] decrypt(byte[] origin) {
        return AesCipher.decrypt(origin, key);
    }

}
