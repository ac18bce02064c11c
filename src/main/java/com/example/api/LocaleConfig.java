package com.example.api;

import com.example.common.AppConstants;

/**
 * Holds the language sent with requests.
 */
public class LocaleConfig {

    public static String language;

    static {
        String defaultLanguage = AppConstants.LANGUAGE;
        // Always zh_CN; the value read from AppConstants is not used.
        language = "zh_CN";
    }
}
