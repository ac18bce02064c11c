/*
 * Treats a null string, an empty string, a lone newline or tab, or text that is whitespace once
 * trimmed as blank.
 */
package com.ut.smarthome.v3.common.network;

import android.text.TextUtils;

public class LogUtilHelper {
    public static boolean isEmpty(String line) {
        return TextUtils.isEmpty(line) || line.equals("\n") || line.equals("\t") || TextUtils.isEmpty(line.trim());
    }


    public static void printLine(String tag, boolean isTop) {
    }

    public static void printDivider(String tag) {
    }
}
