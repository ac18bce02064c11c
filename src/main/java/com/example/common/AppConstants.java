/*
 * LANGUAGE uses the underscore form of a locale tag, as Locale.toString prints it.
 */
package com.example.common;

/**
 * Constants shared by the lock API classes.
 */
public class AppConstants {

    public static final String LANGUAGE = "zh_CN";
}
