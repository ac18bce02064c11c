package com.ut.smarthome.v3.base.api;

public class ApiUrls {

    /**
     * Mutable statics with no default; the app's start sets serverUrl from the cloud URL setting.
     */
    public static String serverUrl;

    public static String uploadUrl;

    public static String updateUrl;

    public static String imageUrl;

    public static String websocketUrl;

}
