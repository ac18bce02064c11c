/*
 * Stand-in for the EZVIZ camera cloud and the cameras it knows, behind the EZVIZ SDK stand-ins
 * (com.videogo.openapi.EZOpenSDK's probe, com.ezviz.sdk.configwifi.EZWiFiConfigManager's
 * provisioning). The cameras come from the JSON file named by the Java system property
 * ezviz.cameras: a list of {deviceSerial, verifyCode, supportAP (2 = yes), supportWifi (3 = smart
 * config), supportSoundWave (1 = yes), online, addedBy ("self", "other" or none), supportTalk,
 * supportPTZ, records (its SD card's recordings: [{start, stop}] as "yyyy-MM-dd HH:mm:ss")}.
 * Without the property no camera is known. A camera provisioned with the router's network by a
 * mode it supports comes online. What the app does to a camera is kept on it for reading back:
 * videoLevel, pan and tilt (one step a press of a direction), snapshots (how many pictures were
 * taken of its stream), localRecords (the files its stream was recorded to) and talking.
 */
package standin.ezviz;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraCloud {
    /** The system property naming the cameras' data file. */
    public static final String CAMERAS = "ezviz.cameras";

    /** Probe answers of the camera cloud (EZVIZ open API codes). */
    public static final int NOT_FOUND = 120002;
    public static final int ONLINE_ADDED_BY_SELF = 120020;
    public static final int ONLINE_ADDED_BY_OTHER = 120022;
    public static final int OFFLINE_NOT_ADDED = 120023;
    public static final int OFFLINE_ADDED_BY_OTHER = 120024;
    public static final int OFFLINE_ADDED_BY_SELF = 120029;
    /** A call to a camera that is not online. */
    public static final int OFFLINE = 20007;

    /** Provisioning modes as EZWiFiConfigManager starts them. */
    public static final String AP = "ap";
    public static final String SMART_CONFIG = "smart";
    public static final String SOUND_WAVE = "wave";

    private static String loadedFrom;
    private static final Map<String, JsonObject> cameras = new LinkedHashMap<>();

    private CameraCloud() {
    }

    /** The camera with that serial, or null when the cloud does not know it. */
    public static synchronized JsonObject camera(String deviceSerial) {
        String path = System.getProperty(CAMERAS);
        if (path == null) {
            cameras.clear();
            loadedFrom = null;
        } else if (!path.equals(loadedFrom)) {
            cameras.clear();
            try {
                for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    cameras.put(e.getAsJsonObject().get("deviceSerial").getAsString(), e.getAsJsonObject());
                }
            } catch (IOException ex) {
                throw new IllegalStateException("cannot read " + path, ex);
            }
            loadedFrom = path;
        }
        return deviceSerial == null ? null : cameras.get(deviceSerial);
    }

    /** The probe's error code for a known camera, 0 when it is online and in no one's account. */
    public static synchronized int probeCode(JsonObject camera) {
        boolean online = camera.has("online") && camera.get("online").getAsBoolean();
        String addedBy = camera.has("addedBy") ? camera.get("addedBy").getAsString() : "";
        if ("self".equals(addedBy)) return online ? ONLINE_ADDED_BY_SELF : OFFLINE_ADDED_BY_SELF;
        if ("other".equals(addedBy)) return online ? ONLINE_ADDED_BY_OTHER : OFFLINE_ADDED_BY_OTHER;
        return online ? 0 : OFFLINE_NOT_ADDED;
    }

    public static int capability(JsonObject camera, String name) {
        return camera.has(name) ? camera.get(name).getAsInt() : 0;
    }

    /** Whether the camera takes its network by that mode. */
    public static synchronized boolean supports(String deviceSerial, String mode) {
        JsonObject camera = camera(deviceSerial);
        if (camera == null) return false;
        switch (mode) {
            case AP:
                return capability(camera, "supportAP") == 2;
            case SMART_CONFIG:
                return capability(camera, "supportWifi") == 3;
            case SOUND_WAVE:
                return capability(camera, "supportSoundWave") == 1;
            default:
                return false;
        }
    }

    /** The camera joined the router's network it was given: it is online. */
    public static synchronized void joined(String deviceSerial, String routerSsid) {
        JsonObject camera = camera(deviceSerial);
        if (camera != null && routerSsid != null && !routerSsid.isEmpty()) {
            camera.addProperty("online", true);
            camera.addProperty("routerSsid", routerSsid);
        }
    }

    /** Whether the camera's data says it can (talk, pan and tilt ...). */
    public static boolean can(JsonObject camera, String name) {
        return camera.has(name) && camera.get(name).getAsBoolean();
    }

    public static boolean online(JsonObject camera) {
        return can(camera, "online");
    }

    /** The recordings on the camera's SD card that start within [from, to], as [start, stop] pairs. */
    public static synchronized List<Calendar[]> records(JsonObject camera, Calendar from, Calendar to) {
        List<Calendar[]> found = new ArrayList<>();
        if (!camera.has("records")) return found;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (JsonElement e : camera.getAsJsonArray("records")) {
            try {
                Calendar start = Calendar.getInstance();
                start.setTime(format.parse(e.getAsJsonObject().get("start").getAsString()));
                Calendar stop = Calendar.getInstance();
                stop.setTime(format.parse(e.getAsJsonObject().get("stop").getAsString()));
                if (!start.before(from) && !start.after(to)) found.add(new Calendar[]{start, stop});
            } catch (ParseException ex) {
                throw new IllegalStateException("bad record time in " + loadedFrom, ex);
            }
        }
        return found;
    }

    /** The camera turned one step in that direction (Up, Down, Left, Right): tilt or pan. */
    public static synchronized void turned(JsonObject camera, String direction) {
        switch (direction) {
            case "Up":
                camera.addProperty("tilt", number(camera, "tilt") + 1);
                break;
            case "Down":
                camera.addProperty("tilt", number(camera, "tilt") - 1);
                break;
            case "Left":
                camera.addProperty("pan", number(camera, "pan") - 1);
                break;
            case "Right":
                camera.addProperty("pan", number(camera, "pan") + 1);
                break;
            default:
                throw new IllegalArgumentException(direction);
        }
    }

    /** A number kept on the camera, 0 before it was ever set. */
    public static synchronized int number(JsonObject camera, String name) {
        return camera.has(name) ? camera.get(name).getAsInt() : 0;
    }

    public static synchronized void set(JsonObject camera, String name, Object value) {
        if (value instanceof Number) camera.addProperty(name, (Number) value);
        else if (value instanceof Boolean) camera.addProperty(name, (Boolean) value);
        else camera.addProperty(name, value == null ? null : value.toString());
    }

    /** A file the camera's stream was recorded to. */
    public static synchronized void recorded(JsonObject camera, String path) {
        if (!camera.has("localRecords")) camera.add("localRecords", new com.google.gson.JsonArray());
        camera.getAsJsonArray("localRecords").add(path);
    }
}
