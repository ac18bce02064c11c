/*
 * Holds the app-wide debug flag, which parses to true when the class loads.
 */
package com.example;

public final class AppConfig {

    public final static boolean debug = Boolean.parseBoolean("true");
}
