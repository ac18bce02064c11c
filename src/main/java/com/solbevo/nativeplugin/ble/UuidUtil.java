/*
 * Turns UUID text into a UUID, widening the short Bluetooth forms by prefixing where needed and
 * appending the fixed tail.
 */
package com.solbevo.nativeplugin.ble;

import java.util.UUID;

public class UuidUtil {
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805F9B34FB";

    /**
     * 16位（如 "FEE7"）或32位短 UUID 按蓝牙基础 UUID 展开，完整 UUID 直接解析
     */
    public static UUID toUuid(String uuid) {
        // Four characters, e.g. "FEE7", become "0000FEE7-0000-1000-8000-00805F9B34FB"; a null
        // argument throws NullPointerException here.
        if (uuid.length() == 4) {
            return UUID.fromString("0000" + uuid + BASE_UUID_SUFFIX);
        }
        // Eight characters, e.g. "0000FEE7", get only the tail and so give the same UUID as the
        // four-character form.
        if (uuid.length() == 8) {
            return UUID.fromString(uuid + BASE_UUID_SUFFIX);
        }
        // Every other length goes to UUID.fromString, which throws IllegalArgumentException when
        // the text is not a valid UUID.
        return UUID.fromString(uuid);
    }
}
