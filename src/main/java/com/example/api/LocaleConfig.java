/*
 * Exposes a mutable static language, copied from AppConstants.LANGUAGE when the class loads.
 */
package com.example.api;

import com.example.common.AppConstants;

public class LocaleConfig {

    public static String language;

    static {
        language = AppConstants.LANGUAGE;
    }
}
