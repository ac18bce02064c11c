/*
 * All pattern checks return false for null instead of throwing. The two InputFilters follow the
 * Android contract: returning null accepts the typed text unchanged, while returning a string
 * replaces it. readAsset and getVersionName report failure as an empty string.
 */
package com.ut.smarthome.v3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Account and password rules, input filters, the app version and address formatting.
 */
public class AppUtil {
    /** Mainland mobile number: 11 digits starting with 1, spaced 3-4-4 as SpacedTextWatcher types it or not. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{2} ?\\d{4} ?\\d{4}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 20 letters and digits, at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    /** Characters a name may not contain. */
    private static final Pattern NOT_ALLOWED = Pattern.compile("[\\\\/:*?\"<>|'%&#$@^~`{}\\[\\]]");

    public static boolean isPhoneNumber(String text) {
        // "1381 234 5678" fails, because a space may stand only after the third and the seventh
        // digit.
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmailOrPhone(String text) {
        return text != null && (PHONE.matcher(text).matches() || EMAIL.matcher(text).matches());
    }

    public static boolean isValidPassword(String text) {
        // Both lookaheads must hold. "abc123" passes, "abcdef" fails for lacking a digit, "123456"
        // fails for lacking a letter, and 21 characters fail the length.
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        // Only the language is checked, so any zh region counts.
        return "zh".equals(locale.getLanguage());
    }

    /**
     * Drops every character that is not a letter or digit (passwords).
     */
    public static InputFilter symbolFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Character.isLetterOrDigit accepts letters and digits of any script, not only
                // ASCII.
                if (Character.isLetterOrDigit(c)) kept.append(c);
            }
            // Example: pasting "ab#1" inserts "ab1"; "ab1" itself is kept as typed.
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /**
     * Drops the characters a name may not contain (slashes, quotes, brackets, ...).
     */
    public static InputFilter nonAllowedCharFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            String input = source.subSequence(start, end).toString();
            // Removes every character in the NOT_ALLOWED set, e.g. "home/1" becomes "home1".
            String kept = NOT_ALLOWED.matcher(input).replaceAll("");
            return kept.length() == input.length() ? null : kept;
        };
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name when the package lookup fails.
            return "";
        }
    }

    /**
     * The asset file as UTF-8 text, "" when it cannot be read.
     */
    public static String readAsset(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * "AA-BB-CC-DD-EE-FF", the form the host MACs are stored in.
     */
    public static String macToString(byte[] mac) {
        return HexUtil.bytesToHexWithSeparator(mac, "-");
    }

    /**
     * The IPv4 address bytes as dotted decimal text, e.g. {192, 168, 1, 20} gives "192.168.1.20".
     */
    public static String bytesToDottedDecimal(byte[] address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            if (i > 0) builder.append('.');
            // The mask prints bytes above 127 as 128 to 255 instead of negative numbers. An array
            // of any length is joined, not only four bytes.
            builder.append(address[i] & 0xFF);
        }
        return builder.toString();
    }
}
