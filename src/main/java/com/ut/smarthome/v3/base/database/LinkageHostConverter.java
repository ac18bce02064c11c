package com.ut.smarthome.v3.base.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.smarthome.v3.base.model.LinkageHost;

import java.util.List;

public class LinkageHostConverter {

    /**
     * Converts a LinkageHost list to JSON. A null list becomes "null", and fromJson reads that
     * back as null.
     */
    public static String toJson(List<LinkageHost> data) {
        return new Gson().toJson(data);
    }

    public static List<LinkageHost> fromJson(String data) {
        return new Gson().fromJson(data, new TypeToken<List<LinkageHost>>() {
        }.getType());
    }
}
