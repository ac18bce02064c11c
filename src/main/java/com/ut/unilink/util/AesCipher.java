/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. The key is truncated
 * or zero-padded to 16 bytes, and those same 16 bytes serve as both the AES-128 key and the IV, so
 * both sides must use this class with the same key bytes. A null input or any cipher failure
 * yields null rather than an exception.
 */
package com.ut.unilink.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static SecretKeySpec deriveKey(byte[] key) {
        if (key == null) {
            return null;
        }
        byte[] padded = new byte[16];
        // Keys shorter than 16 bytes are padded on the right with zeros, and longer ones are
        // truncated; e.g. a 10-byte key fills indexes 0 to 9, and indexes 10 to 15 stay zero.
        System.arraycopy(key, 0, padded, 0, Math.min(key.length, padded.length));
        return new SecretKeySpec(padded, "AES");
    }

    public static byte[] decrypt(byte[] src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }
        byte[] ivKey = new byte[16];
        System.arraycopy(key, 0, ivKey, 0, Math.min(key.length, ivKey.length));
        SecretKeySpec spec = deriveKey(ivKey);
        IvParameterSpec iv = new IvParameterSpec(ivKey);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec, iv);
            // Returns null when src is not a whole number of 16-byte blocks or its padding does
            // not check out under this key.
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }
        byte[] ivKey = new byte[16];
        System.arraycopy(key, 0, ivKey, 0, Math.min(key.length, ivKey.length));
        SecretKeySpec spec = deriveKey(ivKey);
        IvParameterSpec iv = new IvParameterSpec(ivKey);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec, iv);
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
