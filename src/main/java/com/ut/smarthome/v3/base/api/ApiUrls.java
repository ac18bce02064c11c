package com.ut.smarthome.v3.base.api;

public class ApiUrls {

    /**
     * Mutable statics with no default; they must be set before any request builds a URL from them.
     */
    public static String serverUrl;

    public static String uploadUrl;

    public static String updateUrl;

    public static String imageUrl;

    public static String websocketUrl;

}
