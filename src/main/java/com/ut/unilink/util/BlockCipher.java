/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with no cipher padding, so both methods
 * keep data in whole 16-byte blocks. Either method returns null instead of throwing when an input
 * is null or the cipher fails.
 */
package com.ut.unilink.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 分组加解密（ECB），明文以0补齐到16字节的整数倍；解密结果保留补齐的0，由消息长度截取。
 */
public class BlockCipher {
    private static final int BLOCK_SIZE = 16;

    /**
     * Fits any key to 16 bytes, so AES-128 is always used: longer keys are cut to their first 16
     * bytes, shorter ones are filled with zero bytes.
     */
    private static SecretKeySpec keySpec(byte[] key) {
        byte[] padded = new byte[BLOCK_SIZE];
        System.arraycopy(key, 0, padded, 0, Math.min(key.length, padded.length));
        return new SecretKeySpec(padded, "AES");
    }

    public static byte[] encrypt(byte[] src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }
        // Rounds up to a whole block, so 17 bytes give (17+15)/16*16 = 32; the max below turns an
        // empty input into one zero block rather than nothing to encrypt.
        int size = (src.length + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
        byte[] padded = new byte[Math.max(size, BLOCK_SIZE)];
        System.arraycopy(src, 0, padded, 0, src.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return cipher.doFinal(padded);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 长度不是16的整数倍时返回 null
     */
    public static byte[] decrypt(byte[] src, byte[] key) {
        if (src == null || key == null || src.length == 0 || src.length % BLOCK_SIZE != 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
