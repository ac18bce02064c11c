/*
 * With false and a non-empty key, the key is its UTF-8 bytes cut or zero-filled to 16; empty input
 * encrypts to empty output, and decrypting a length that is not a multiple of 16 throws.
 */
package syledex.orvibo.com.securitylibrary;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Orvibo's securitylibrary.Security (not served by any registry), which encrypts the
 * JSON payloads of the AP provisioning frames (syledex.orvibo.com.config.ap.ApCodec) and decrypts
 * the replies. Written from its callers: they pass the payload bytes, an empty key and true, and
 * trim the decrypted text, so the payload is padded to whole blocks. Here that is AES in ECB mode
 * over the payload padded with zero bytes to a multiple of 16; an empty key (or true for the last
 * argument) selects this stand-in's own default key, as the product's key is not known here. The
 * device end of the protocol is a stand-in too and uses the same class.
 */
public class Security {

    private static final byte[] DEFAULT_KEY = "stand-in-ap-key0".getBytes(StandardCharsets.US_ASCII);
    private static final int BLOCK = 16;

    public static byte[] encrypt(byte[] content, String key, boolean defaultKey) throws Exception {
        byte[] padded = Arrays.copyOf(content, (content.length + BLOCK - 1) / BLOCK * BLOCK);
        return cipher(Cipher.ENCRYPT_MODE, key, defaultKey).doFinal(padded);
    }

    /**
     * Returns the padded plain bytes; the zero padding is left for the caller to trim.
     */
    public static byte[] decrypt(byte[] content, String key, boolean defaultKey) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, defaultKey).doFinal(content);
    }

    private static Cipher cipher(int mode, String key, boolean defaultKey) throws Exception {
        byte[] keyBytes = defaultKey || key == null || key.isEmpty()
                ? DEFAULT_KEY
                : Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), BLOCK);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
