/*
 * Builds the JSON command strings for a Wi-Fi scan, a Wi-Fi setting and a device-info query, each
 * told apart by its numeric cmd value. Each method returns the serialized object, or an empty
 * string after a JSONException, which is logged through the comm logger only while logging is
 * enabled.
 */
package syledex.orvibo.com.config.util;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFactory {
    public static String getScanWifiRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 80);
            jsonObject.put("scanChannel", 0);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            HomeMateLogger.getCommLogger().logError(e);
            return "";
        }
    }

    public static String setWifiRequest(String ssid, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 81);
            jsonObject.put("ssid", ssid);
            // The ssid and password go into the command unchanged, as plain JSON fields.
            jsonObject.put("password", password);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            HomeMateLogger.getCommLogger().logError(e);
            return "";
        }
    }

    public static String getDeviceInfoRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 79);
            // The command text goes to the command logger before it is returned, and only while
            // logging is enabled.
            HomeMateLogger.getCommandLogger().logDebug("getDeviceMessage()-jsonObject:" + jsonObject.toString());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            HomeMateLogger.getCommLogger().logError(e);
            return "";
        }
    }
}
