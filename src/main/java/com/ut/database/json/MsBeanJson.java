/*
 * Converts an MsBean list to and from JSON text with Gson. The TypeToken keeps the element type so
 * parsing yields MsBean objects.
 */
package com.ut.database.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.database.entity.MsBean;

import java.util.List;

public class MsBeanJson {
    public static List<MsBean> toMsBeanList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MsBean>>() {
        }.getType());
    }

    public static String toJson(List<MsBean> msData) {
        return new Gson().toJson(msData);
    }
}
