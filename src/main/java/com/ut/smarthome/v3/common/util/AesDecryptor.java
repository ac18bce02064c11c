/*
 * A single static call splits off the IV and decrypts the rest in one doFinal.
 */
package com.ut.smarthome.v3.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the certificate file the app downloads (ApiManager.updateCacheFile): AES-128/CBC with
 * PKCS#5 padding, the first 16 bytes of the data are the IV, the key is KEY (the server encrypts
 * the file with the same key).
 */
public class AesDecryptor {
    public static final byte[] KEY = "ut-smarthome-v3!".getBytes(StandardCharsets.US_ASCII);

    public static byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // data must hold the 16-byte IV followed by the cipher blocks. Any failure of the cipher
        // reaches the caller as an exception.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        // Only the bytes after the IV are decrypted. PKCS#5 padding is stripped, so the result is
        // shorter than data.length - 16.
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
