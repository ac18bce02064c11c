/*
 * Two-way byte transform for messages: encrypt one way, decrypt the other.
 */
package com.ut.unilink.cloudLock.transport;

/**
 * 加解密
 */

public interface MessageCipher {
    byte[] encrypt(byte[] origin);

    byte[] decrypt(byte[] origin);
}
