/*
 * Wraps android.util.Log behind one static switch: every logging method checks enabled first, and
 * the single-tag aliases all funnel into log(tag, msg), which falls back to the shared tag. The
 * formatting helpers ignore that switch and always build their strings, each with its own result
 * for null input.
 */
package com.ut.unilink.util;

import android.util.Log;

/**
 * 日志工具：输出到 logcat，并提供字节数组的格式化
 */
public class Logger {
    private static final String TAG = "unilink";
    /**
     * Static and shared across the process; setEnabled(false) silences every logging method at
     * once but none of the formatting helpers.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            // Only this path replaces a null or empty tag with the default; trace, debug, info,
            // warn and error pass their tag to Log as given.
            Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void trace(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * 十六进制，字节间以空格分隔，如 "01 A0"
     */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte) -96 prints as
            // A0 rather than FFFFFFA0.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String toHex(byte[] data) {
        return bytesToString(data);
    }

    /**
     * 连续的十六进制，如 "01A0"
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 各字节按无符号十进制以分隔符连接，如 {1, 2, 10} 和 "." 得到 "1.2.10"
     */
    public static String joinBytes(byte[] data, String separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Same masking, printed in decimal: (byte) 0xFF appends 255, not -1.
            sb.append(data[i] & 0xFF);
        }
        return sb.toString();
    }

    /**
     * 12位无冒号的地址转成 "AA:BB:CC:DD:EE:FF"
     */
    public static String formatMac(String mac) {
        // Anything that is not exactly 12 characters, including null or an address that already
        // has colons, is returned unchanged.
        if (mac == null || mac.length() != 12) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(mac.substring(i, i + 2));
        }
        // Upper-cases the result, so "a1b2c3d4e5f6" gives "A1:B2:C3:D4:E5:F6"; the characters are
        // not checked to be hex digits.
        return sb.toString().toUpperCase();
    }
}
