/*
 * Turns a JSON object or array string into text indented by four spaces, keeping the raw text when
 * it starts with neither brace nor bracket or fails to parse. It then puts the header line in
 * front, splits the result into lines, and sits between LogUtilHelper's top and bottom border
 * calls.
 */
package com.ut.smarthome.v3.common.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {

        String message;
        try {
            // A null msg throws NullPointerException here, before the try can fall back.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4); //最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        LogUtilHelper.printLine(tag, true);
        message = headString + LogUtil.LINE_SEPARATOR + message;
        String[] lines = message.split(LogUtil.LINE_SEPARATOR);
        for (String line : lines) {
            String jsonContent = ((char) 9553 + " " + line);
        }
        LogUtilHelper.printLine(tag, false);
    }

}
