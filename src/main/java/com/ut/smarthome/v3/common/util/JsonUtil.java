/*
 * Serialises any object to JSON text through one shared Gson instance.
 */
package com.ut.smarthome.v3.common.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
