/*
 * Part of the stand-ins: what the LAN host stand-in (standin.host.HostServer) reads and changes of
 * the cloud stand-in's state, so that a host and the cloud share one state of their devices when
 * both run in one process (HostSide.of(cloudServer)), or the host runs alone on a state of its own
 * loaded from the same data file (HostSide.load(dataFile)). Every call holds the state's lock, as
 * the cloud's routes do.
 */
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HostSide {
    private final CloudState s;

    private HostSide(CloudState state) {
        this.s = state;
    }

    /** The state of a running cloud stand-in. */
    public static HostSide of(CloudServer server) {
        return new HostSide(server.state);
    }

    /** A state of its own, from a data file in the cloud stand-in's format (none: no hosts). */
    public static HostSide load(String dataFile) throws IOException {
        CloudState state = new CloudState();
        if (dataFile != null) {
            state.load(dataFile);
        }
        return new HostSide(state);
    }

    /** The host the cloud knows by this MAC (any case, '-' or ':' between bytes), or null. */
    public JsonObject host(String mac) {
        synchronized (s) {
            for (JsonObject host : s.hosts.values()) {
                if (sameMac(mac, CloudState.str(host, "macAddr"))) {
                    return host.deepCopy();
                }
            }
            return null;
        }
    }

    /** The MACs of all hosts the cloud knows. */
    public List<String> hostMacs() {
        synchronized (s) {
            List<String> macs = new ArrayList<>();
            for (JsonObject host : s.hosts.values()) {
                macs.add(CloudState.str(host, "macAddr"));
            }
            return macs;
        }
    }

    /** The host password the cloud keeps ("" when none was set). */
    public String password(String mac) {
        synchronized (s) {
            JsonObject host = host(mac);
            return host == null ? "" : s.hostPasswords.getOrDefault(host.get("id").getAsLong(), "");
        }
    }

    /**
     * The variables of the host's devices in the order of their index numbers: {indexNo,
     * productDevId, varType, status, deviceId}. A device's first variable has the indexNo of its
     * extParam, the others follow it by their productDevId.
     */
    public List<int[]> variables(String mac) {
        synchronized (s) {
            List<int[]> list = new ArrayList<>();
            JsonObject host = host(mac);
            if (host == null) {
                return list;
            }
            for (JsonObject device : s.devices.values()) {
                if (CloudState.num(device, "hostId") != host.get("id").getAsLong()) {
                    continue;
                }
                int base = indexNo(device);
                for (JsonElement e : device.getAsJsonArray("productDevList")) {
                    JsonObject dev = e.getAsJsonObject();
                    int productDevId = dev.get("productDevId").getAsInt();
                    list.add(new int[]{base + productDevId, productDevId, (int) CloudState.num(dev, "varType"),
                            dev.get("productDevStatus").getAsInt(), (int) device.get("deviceId").getAsLong()});
                }
            }
            list.sort((a, b) -> Integer.compare(a[0], b[0]));
            return list;
        }
    }

    /** Sets the status of the variable at indexNo on the host; false when it has none there. */
    public boolean setStatus(String mac, int indexNo, int status) {
        synchronized (s) {
            for (int[] v : variables(mac)) {
                if (v[0] == indexNo) {
                    s.setStatus(s.device(v[4]), v[1], status);
                    return true;
                }
            }
            return false;
        }
    }

    /** Runs then once the curtains set a target so far have reached it (CloudState.moveCurtain). */
    public void afterMotors(Runnable then) {
        CloudState.MOTORS.schedule(then, CloudState.CURTAIN_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the scene that has this number on the host (HostSide.hostScenes); false when there is
     * none.
     */
    public boolean runScene(String mac, int sceneNo) {
        synchronized (s) {
            List<JsonObject> scenes = hostScenes(s, mac);
            if (sceneNo < 1 || sceneNo > scenes.size()) {
                return false;
            }
            JsonObject scene = scenes.get(sceneNo - 1);
            SceneRoutes.run(s, scene, s.home(CloudState.num(scene, "orgId")).ownerId, 0);
            return true;
        }
    }

    /**
     * The scenes a host runs on its own: the scenes (not linkages) of its home with an action on
     * one of its devices, numbered from 1 in the order they were made.
     */
    static List<JsonObject> hostScenes(CloudState s, String mac) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject host = null;
        for (JsonObject h : s.hosts.values()) {
            if (sameMac(mac, CloudState.str(h, "macAddr"))) {
                host = h;
            }
        }
        if (host == null) {
            return list;
        }
        for (JsonObject linkage : s.linkages.values()) {
            if (CloudState.num(linkage, "linkageType") == SceneRoutes.LINKAGE || !linkage.has("actionList")
                    || !linkage.get("actionList").isJsonArray()) {
                continue;
            }
            for (JsonElement e : linkage.getAsJsonArray("actionList")) {
                JsonObject device = s.devices.get(CloudState.num(e.getAsJsonObject(), "deviceId"));
                if (device != null && CloudState.num(device, "hostId") == host.get("id").getAsLong()) {
                    list.add(linkage);
                    break;
                }
            }
        }
        return list;
    }

    /** LinkageHost entries of a scene: {macAddr, sceneId} for each host that runs it. */
    static List<JsonObject> hostSceneList(CloudState s, JsonObject scene) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject host : s.hosts.values()) {
            int no = hostScenes(s, CloudState.str(host, "macAddr")).indexOf(scene) + 1;
            if (no > 0) {
                JsonObject entry = new JsonObject();
                entry.addProperty("macAddr", CloudState.str(host, "macAddr"));
                entry.addProperty("sceneId", no);
                list.add(entry);
            }
        }
        return list;
    }

    /** The indexNo in a device's extParam (JSON), 0 when it has none. */
    static int indexNo(JsonObject device) {
        String ext = CloudState.str(device, "extParam");
        if (ext == null) {
            return 0;
        }
        JsonObject json = com.google.gson.JsonParser.parseString(ext).getAsJsonObject();
        return json.has("indexNo") ? json.get("indexNo").getAsInt() : 0;
    }

    static boolean sameMac(String a, String b) {
        return a != null && b != null && a.replaceAll("[^0-9A-Fa-f]", "").equalsIgnoreCase(b.replaceAll("[^0-9A-Fa-f]", ""));
    }
}
