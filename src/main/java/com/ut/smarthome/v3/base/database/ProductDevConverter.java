/*
 * Converts ProductDev lists to a JSON string and back with Gson, copying the input into a static
 * list before serialising it.
 */
package com.ut.smarthome.v3.base.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.smarthome.v3.base.model.ProductDev;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductDevConverter {

    /**
     * One shared list that toJson reuses. Each call clears it before filling it.
     */
    private static List<ProductDev> cache;

    public static String toJson(List<ProductDev> data) {
        if (cache == null) {
            cache = new ArrayList<>();
        }
        cache.clear();
        // A null list leaves the cache empty, so toJson(null) yields "[]" rather than "null", and
        // fromJson("[]") gives an empty list rather than null.
        if (data != null) {
            cache.addAll(data);
        }

        return new Gson().toJson(cache);
    }

    public static List<ProductDev> fromJson(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProductDev>>() {
        }.getType();
        return gson.fromJson(data, type);
    }
}
