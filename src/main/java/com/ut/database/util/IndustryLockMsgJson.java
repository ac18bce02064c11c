/*
 * Converts lists of IndustryLockMsg to and from JSON, using one Gson instance per object.
 */
package com.ut.database.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.database.entity.IndustryLockMsg;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class IndustryLockMsgJson {
    Gson gson;

    public IndustryLockMsgJson() {
        gson = new Gson();
    }

    public String toJson(List<IndustryLockMsg> industryLockMsgList) {
        return gson.toJson(industryLockMsgList);
    }

    public List<IndustryLockMsg> fromJson(String json) {
        // A null string gives an immutable empty list rather than null.
        if (json == null) {
            return Collections.emptyList();
        }
        // The TypeToken keeps the element type, so Gson builds IndustryLockMsg objects instead of
        // generic maps.
        Type listType = new TypeToken<List<IndustryLockMsg>>(){}.getType();
        return gson.fromJson(json, listType);
    }
}
