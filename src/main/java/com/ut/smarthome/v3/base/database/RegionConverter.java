package com.ut.smarthome.v3.base.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.smarthome.v3.base.model.Region;

import java.util.List;

public class RegionConverter {

    /**
     * Converts a region list to JSON. A null list becomes "null", and fromJson reads that back as
     * null.
     */
    public static String toJson(List<Region> regions) {
        return new Gson().toJson(regions);
    }

    public static List<Region> fromJson(String data) {
        return new Gson().fromJson(data, new TypeToken<List<Region>>() {
        }.getType());
    }
}
