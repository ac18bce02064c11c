/*
 * Reads the wlan0 hardware address from the network interface list and prints it as six
 * colon-separated lower-case hex pairs, falling back to the placeholder address.
 */
package com.ut.smarthome.v3.common.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's Wi-Fi MAC address (wlan0), used as the source MAC of the LAN host frames and as the
 * device id of the login. "02:00:00:00:00:00" when the system does not disclose it.
 */
public class MacAddressUtil {
    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getMacAddress(Context context) {
        byte[] mac = getMacBytes(context);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) builder.append(':');
            // The mask keeps each byte within 0..255: byte -86 prints "aa", not a sign-extended
            // value.
            builder.append(String.format("%02x", mac[i] & 0xFF));
        }
        return builder.length() == 0 ? UNKNOWN : builder.toString();
    }

    public static byte[] getMacBytes(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    byte[] mac = nif.getHardwareAddress();
                    // Only a full six-byte address is accepted; otherwise the search goes on.
                    if (mac != null && mac.length == 6) return mac;
                }
            }
        } catch (Exception e) {
            // Any failure while listing the interfaces is logged, and the placeholder is used.
            LogUtil.error(e.getMessage());
        }
        // The placeholder's twelve hex digits become six bytes, the first 0x02 and the rest zero.
        return HexUtil.hexToBytes(UNKNOWN.replace(":", ""));
    }
}
