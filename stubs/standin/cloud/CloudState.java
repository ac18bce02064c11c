/*
 * Stand-in for the cloud server's storage: the in-memory state of the cloud stand-in
 * (CloudServer), filled at start from a data file that a person writes (see example-data.json).
 * Entities are kept as JSON objects with the field names the app's models read.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class CloudState {

    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    /** UserInfo objects by id; the password is kept apart from the object the app reads. */
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, String> passwords = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    /** Verification codes by account (mobile, e-mail or lock mac). */
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, Integer> notification = new HashMap<>();
    /** The latest app version (VersionInfo) by client type, from the data file's appVersions. */
    final Map<String, JsonObject> appVersions = new HashMap<>();

    final Map<Long, Home> homes = new LinkedHashMap<>();
    /** Floor objects (orgId, floorId, floorName, createTime). */
    final Map<Long, JsonObject> floors = new LinkedHashMap<>();
    /** Region (room) objects (id, orgId, floorId, floorName, regionName). */
    final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    /** Device objects with their productDevList (productDevId, productDevStatus). */
    final Map<Long, JsonObject> devices = new LinkedHashMap<>();
    /** SmartHomeHost objects; the host password kept apart. */
    final Map<Long, JsonObject> hosts = new LinkedHashMap<>();
    final Map<Long, String> hostPasswords = new HashMap<>();
    /** Scenes and linkages as the app sent them (LinkageCreateObject) with their linkageId. */
    final Map<Long, JsonObject> linkages = new LinkedHashMap<>();
    /** MessageData objects with the userId and deviceId they belong to. */
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** Temporary keys of host locks (TempKey) and anti-hijack records. */
    final Map<Long, JsonObject> hostLockKeys = new LinkedHashMap<>();
    final List<JsonObject> hijacks = new ArrayList<>();
    /** IR remote keys (CustomRemoteControlKey) with their deviceId. */
    final Map<String, JsonObject> remoteKeys = new LinkedHashMap<>();
    /** The data file's IR code library: "brands" (brandList, ridList) and "hostBrands" (hostRemote). */
    JsonObject remoteLibrary = new JsonObject();
    final Map<Long, JsonObject> ammeterAlarms = new HashMap<>();
    /** Readings a device recorded (daysAgo, hour, dataType, value), from the data file. */
    final Map<Long, JsonArray> history = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The scene illustrations (ScenesCard: title, url, manualUrl, autoUrl, theme) of the data file. */
    final List<JsonObject> sceneCards = new ArrayList<>();

    /** Lock backend: locks by mac, their keys and their records. */
    final Map<String, JsonObject> locks = new LinkedHashMap<>();
    final Map<Long, JsonObject> lockKeys = new LinkedHashMap<>();
    final List<JsonObject> lockRecords = new ArrayList<>();
    /** Firmware versions offered for lock type ids. */
    final List<JsonObject> firmware = new ArrayList<>();
    /** The newest host firmware version, from the data file's hostFirmwareVersion; null: none. */
    String hostFirmwareVersion;

    /** A home (organisation) and its members with the devices and scenes each may use. */
    static class Home {
        long orgId;
        String orgName;
        String orgAddr;
        long ownerId;
        long createTime = System.currentTimeMillis();
        /** The weather at the home's place (WeatherInfo fields), as the data file gives it; null: none known. */
        JsonObject weather;
        final Map<Long, Rights> members = new LinkedHashMap<>();
    }

    static class Rights {
        final Set<Long> devices = new LinkedHashSet<>();
        final Set<Long> scenes = new LinkedHashSet<>();
    }

    long newId() {
        return ++nextId;
    }

    String newCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        CloudServer.log("verification code for " + account + ": " + code);
        return code;
    }

    /** Checks and uses up the verification code of an account. */
    void useCode(String account, String code) {
        String expected = codes.get(account);
        if (expected == null || !expected.equals(code)) {
            throw new CloudServer.Refused(CloudServer.WRONG_CODE, "wrong verification code");
        }
        codes.remove(account);
    }

    JsonObject sessionUser(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject findUser(String account) {
        if (account == null) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (account.equals(str(user, "account")) || account.equals(str(user, "mobile")) || account.equals(str(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject addUser(String account, String password) {
        long id = newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("account", account);
        user.addProperty(account.contains("@") ? "email" : "mobile", account);
        user.addProperty("nickName", account);
        user.addProperty("status", 1);
        user.addProperty("orgId", 0);
        user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        users.put(id, user);
        if (password != null) {
            passwords.put(id, password);
        }
        for (Home home : homes.values()) {
            if (home.ownerId == 0) {
                home.ownerId = id;
                home.members.put(id, new Rights());
                user.addProperty("orgId", home.orgId);
            }
        }
        return user;
    }

    Home home(long orgId) {
        Home home = homes.get(orgId);
        if (home == null) {
            throw new CloudServer.Refused(CloudServer.NOT_FOUND, "no such home");
        }
        return home;
    }

    /** The home, when the user is a member of it. */
    Home memberHome(long orgId, long userId) {
        Home home = home(orgId);
        if (!home.members.containsKey(userId)) {
            throw new CloudServer.Refused(CloudServer.NO_RIGHT, "not a member of this home");
        }
        return home;
    }

    Home ownedHome(long orgId, long userId) {
        Home home = memberHome(orgId, userId);
        if (home.ownerId != userId) {
            throw new CloudServer.Refused(CloudServer.NO_RIGHT, "only the owner of the home may do this");
        }
        return home;
    }

    JsonObject device(long deviceId) {
        JsonObject device = devices.get(deviceId);
        if (device == null) {
            throw new CloudServer.Refused(CloudServer.NOT_FOUND, "no such device");
        }
        return device;
    }

    List<JsonObject> devicesOf(long orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (device.get("orgId").getAsLong() == orgId) {
                list.add(device);
            }
        }
        return list;
    }

    /** The devices of a home the user may see: all for the owner, the granted ones for a member. */
    List<JsonObject> visibleDevices(long orgId, long userId) {
        Home home = memberHome(orgId, userId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : devicesOf(orgId)) {
            if (home.ownerId == userId || home.members.get(userId).devices.contains(device.get("deviceId").getAsLong())) {
                list.add(device);
            }
        }
        return list;
    }

    /** Sets one status value of a device, adding the entry when the device had none of that id. */
    void setStatus(JsonObject device, int productDevId, int status) {
        JsonArray list = device.getAsJsonArray("productDevList");
        for (JsonElement e : list) {
            JsonObject dev = e.getAsJsonObject();
            if (dev.get("productDevId").getAsInt() == productDevId) {
                dev.addProperty("productDevStatus", status);
                device.addProperty("lastUpdateTime", System.currentTimeMillis());
                pushStatus(device, productDevId, status);
                moveCurtain(device, productDevId, status);
                return;
            }
        }
        JsonObject dev = new JsonObject();
        dev.addProperty("deviceId", device.get("deviceId").getAsLong());
        dev.addProperty("productDevId", productDevId);
        dev.addProperty("productDevStatus", status);
        list.add(dev);
        device.addProperty("lastUpdateTime", System.currentTimeMillis());
        pushStatus(device, productDevId, status);
        moveCurtain(device, productDevId, status);
    }

    /** How long a curtain's motor takes to reach the target it is set. */
    static final long CURTAIN_MILLIS = 500;
    /** The curtains' motors: each reaches its target CURTAIN_MILLIS after it is set, in the order they were set. */
    static final ScheduledExecutorService MOTORS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "curtain-motors");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * A curtain (deviceCategory 5) set a target goes there and then reports it: its motors'
     * positions take the target, by the ids the app's CurtainDevIds gives its type (a data file's
     * state is taken as it is).
     */
    void moveCurtain(JsonObject device, int productDevId, int status) {
        if (loading || num(device, "deviceCategory") != 5) {
            return;
        }
        for (int[] motor : curtainMotors((int) num(device, "deviceType"))) {
            if (motor[0] == productDevId) {
                MOTORS.schedule(() -> {
                    synchronized (this) {
                        setStatus(device, motor[1], status);
                    }
                }, CURTAIN_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** {target id, position id} of each motor of a curtain of this type. */
    static int[][] curtainMotors(int type) {
        if (CurtainDevIds.isQuadrupleCurtain(type)) {
            int leftIn = CurtainDevIds.getLeftInsidePositionId(), rightIn = CurtainDevIds.getRightInsidePositionId();
            int leftOut = CurtainDevIds.getLeftOutsidePositionId(), rightOut = CurtainDevIds.getRightOutsidePositionId();
            return new int[][]{{CurtainDevIds.getLeftTargetInsidePositionId(), leftIn}, {CurtainDevIds.getRightTargetInsidePositionId(), rightIn},
                    {CurtainDevIds.getLeftTargetOutsidePositionId(), leftOut}, {CurtainDevIds.getRightTargetOutsidePositionId(), rightOut},
                    {CurtainDevIds.getTargetBothInsidePositionId(), leftIn}, {CurtainDevIds.getTargetBothInsidePositionId(), rightIn},
                    {CurtainDevIds.getTargetBothOutsidePositionId(), leftOut}, {CurtainDevIds.getTargetBothOutsidePositionId(), rightOut}};
        }
        if (CurtainDevIds.isDoubleCurtain(type)) {
            return new int[][]{{CurtainDevIds.getTargetInPositionId(), CurtainDevIds.getInsidePositionId()},
                    {CurtainDevIds.getTargetOutPositionId(), CurtainDevIds.getOutsidePositionId()}};
        }
        return new int[][]{{CurtainDevIds.getSingleTargetPositionId(), CurtainDevIds.getSingleCurtainPositionId()}};
    }

    /**
     * Pushes the envelope the app's PushDispatcher reads ({bussType, eventType, body}) to a user's
     * alias (the user id) through the push service stand-in.
     */
    void push(long userId, int bussType, int eventType, Map<String, Object> body) {
        if (loading || down) {
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("bussType", bussType);
        envelope.put("eventType", eventType);
        envelope.put("body", body);
        standin.push.PushService.push(String.valueOf(userId), CloudServer.GSON.toJson(envelope));
    }

    /** Pushes to every member of the home who sees the device (all members when deviceId is 0). */
    void pushToHome(long orgId, long deviceId, int bussType, int eventType, Map<String, Object> body) {
        Home home = homes.get(orgId);
        if (home == null) {
            return;
        }
        for (Map.Entry<Long, Rights> member : home.members.entrySet()) {
            if (deviceId == 0 || member.getKey() == home.ownerId || member.getValue().devices.contains(deviceId)) {
                push(member.getKey(), bussType, eventType, body);
            }
        }
    }

    /** device_status_change (7000/4): a status value and whether the device is online. */
    void pushStatus(JsonObject device, int productDevId, int status) {
        Map<String, Object> body = new HashMap<>();
        body.put("orgId", num(device, "orgId"));
        body.put("deviceId", num(device, "deviceId"));
        body.put("isOnline", (int) num(device, "isOnline"));
        body.put("pruductDevId", productDevId);
        body.put("pruductDevStatus", status);
        pushToHome(num(device, "orgId"), num(device, "deviceId"), 7000, 4, body);
    }

    /** Sets whether a device is online and pushes it (device_status_change with its first status value, if any). */
    void setOnline(JsonObject device, int isOnline) {
        device.addProperty("isOnline", isOnline);
        JsonArray list = device.getAsJsonArray("productDevList");
        JsonObject first = list.size() == 0 ? null : list.get(0).getAsJsonObject();
        pushStatus(device, first == null ? -1 : first.get("productDevId").getAsInt(), first == null ? -1 : first.get("productDevStatus").getAsInt());
    }

    /** A member left or was removed: delete_family_member_to_other (6003/2) to them, delete_family_member (6000/2) to the rest. */
    void memberRemoved(Home home, long memberId) {
        Map<String, Object> toMember = new HashMap<>();
        toMember.put("entityId", home.orgId);
        toMember.put("orgId", home.orgId);
        toMember.put("messageContent", "You are no longer a member of the home " + home.orgName);
        push(memberId, 6003, 2, toMember);
        Map<String, Object> toOthers = new HashMap<>();
        toOthers.put("orgId", home.orgId);
        toOthers.put("entityId", memberId);
        pushToHome(home.orgId, 0, 6000, 2, toOthers);
    }

    void addMessage(long userId, long deviceId, int msgType, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageId", newId());
        msg.addProperty("userId", userId);
        msg.addProperty("eventEntityId", deviceId);
        msg.addProperty("msgType", msgType);
        // the message body is the JSON the app reads (deviceName, deviceType, msg)
        JsonObject body = new JsonObject();
        JsonObject device = devices.get(deviceId);
        if (device != null) {
            body.addProperty("deviceName", str(device, "deviceName"));
            body.addProperty("deviceType", num(device, "deviceType"));
        }
        body.addProperty("msg", text);
        msg.addProperty("message", body.toString());
        msg.addProperty("isRead", 0);
        msg.addProperty("createTime", System.currentTimeMillis());
        messages.add(msg);
        Map<String, Object> pushed = new HashMap<>();
        pushed.put("deviceId", deviceId);
        pushed.put("messageType", msgType);
        pushed.put("messageContent", text);
        push(userId, 8000, 1, pushed);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /**
     * Loads users, homes with their floors, rooms, hosts and devices from the data file (the
     * format of example-data.json). A home without an owner goes to the first user who registers.
     */
    void load(String path) throws IOException {
        loading = true;
        try {
            loadData(path);
        } finally {
            loading = false;
        }
    }

    /** The state a data file starts with is no change: nothing is pushed while it loads. */
    private boolean loading;
    /** The server's HTTP is stopped (CloudServer.stop): a cloud that is down pushes nothing. */
    boolean down;

    private void loadData(String path) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        if (data.has("remoteLibrary")) remoteLibrary = data.getAsJsonObject("remoteLibrary");
        hostFirmwareVersion = str(data, "hostFirmwareVersion");
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject user = addUser(str(u, "account"), str(u, "password"));
                for (String key : u.keySet()) {
                    if (!key.equals("password")) {
                        user.add(key, u.get(key));
                    }
                }
            }
        }
        if (data.has("appVersions")) {
            for (JsonElement e : data.getAsJsonArray("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                appVersions.put(str(v, "type"), v);
            }
        }
        if (data.has("locks")) {
            for (JsonElement e : data.getAsJsonArray("locks")) {
                JsonObject spec = e.getAsJsonObject();
                JsonObject lock = LockRoutes.addLock(this, str(spec, "mac"), (int) num(spec, "type"), str(spec, "name"));
                LockRoutes.madeAs(lock, spec);
                JsonObject owner = findUser(str(spec, "owner"));
                if (owner != null) {
                    LockRoutes.bound(lock, owner.get("id").getAsLong(), spec);
                }
            }
        }
        if (data.has("firmware")) {
            for (JsonElement e : data.getAsJsonArray("firmware")) {
                firmware.add(e.getAsJsonObject());
            }
        }
        if (data.has("sceneCards")) {
            for (JsonElement e : data.getAsJsonArray("sceneCards")) {
                sceneCards.add(e.getAsJsonObject());
            }
        }
        if (!data.has("homes")) {
            return;
        }
        for (JsonElement e : data.getAsJsonArray("homes")) {
            JsonObject h = e.getAsJsonObject();
            Home home = new Home();
            home.orgId = newId();
            home.orgName = str(h, "orgName");
            home.orgAddr = str(h, "orgAddr");
            home.weather = h.has("weather") ? h.getAsJsonObject("weather") : null;
            JsonObject owner = findUser(str(h, "owner"));
            if (owner != null) {
                home.ownerId = owner.get("id").getAsLong();
                home.members.put(home.ownerId, new Rights());
                if (num(owner, "orgId") == 0) {
                    owner.addProperty("orgId", home.orgId);
                }
            }
            homes.put(home.orgId, home);
            Map<String, Long> roomIds = new HashMap<>();
            if (h.has("floors")) {
                for (JsonElement f : h.getAsJsonArray("floors")) {
                    JsonObject floor = addFloor(home.orgId, str(f.getAsJsonObject(), "floorName"));
                    if (f.getAsJsonObject().has("rooms")) {
                        for (JsonElement r : f.getAsJsonObject().getAsJsonArray("rooms")) {
                            roomIds.put(r.getAsString(), addRoom(floor, r.getAsString()).get("id").getAsLong());
                        }
                    }
                }
            }
            Map<String, Long> hostIds = new HashMap<>();
            if (h.has("hosts")) {
                for (JsonElement x : h.getAsJsonArray("hosts")) {
                    JsonObject spec = x.getAsJsonObject();
                    JsonObject host = addHost(home.orgId, str(spec, "macAddr"), str(spec, "hostName"));
                    for (String key : spec.keySet()) {
                        if (!key.equals("password")) {
                            host.add(key, spec.get(key));
                        }
                    }
                    hostPasswords.put(host.get("id").getAsLong(), spec.has("password") ? str(spec, "password") : "");
                    hostIds.put(str(spec, "macAddr"), host.get("id").getAsLong());
                }
            }
            if (h.has("devices")) {
                for (JsonElement x : h.getAsJsonArray("devices")) {
                    JsonObject spec = x.getAsJsonObject();
                    Long roomId = roomIds.get(str(spec, "room"));
                    Long hostId = hostIds.get(str(spec, "host"));
                    JsonObject device = addDevice(home.orgId, str(spec, "deviceName"), (int) num(spec, "deviceCategory"),
                            (int) num(spec, "deviceType"), roomId == null ? 0 : roomId, hostId == null ? 0 : hostId);
                    for (String key : spec.keySet()) {
                        if (!key.equals("room") && !key.equals("host") && !key.equals("status") && !key.equals("messages") && !key.equals("history")) {
                            device.add(key, spec.get(key));
                        }
                    }
                    if (spec.has("status")) {
                        for (Map.Entry<String, JsonElement> s : spec.getAsJsonObject("status").entrySet()) {
                            setStatus(device, Integer.parseInt(s.getKey()), s.getValue().getAsInt());
                        }
                    }
                    if (spec.has("messages")) {
                        for (JsonElement m : spec.getAsJsonArray("messages")) {
                            addMessage(home.ownerId, device.get("deviceId").getAsLong(), (int) num(m.getAsJsonObject(), "msgType"), str(m.getAsJsonObject(), "message"));
                        }
                    }
                    if (spec.has("history")) {
                        history.put(device.get("deviceId").getAsLong(), spec.getAsJsonArray("history"));
                    }
                }
            }
        }
        if (data.has("messages")) {
            // messages of a user about a device of the data file, daysAgo days old
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                long deviceId = 0;
                for (JsonObject device : devices.values()) {
                    if (str(device, "deviceName").equals(str(m, "device"))) {
                        deviceId = num(device, "deviceId");
                    }
                }
                addMessage(findUser(str(m, "user")).get("id").getAsLong(), deviceId, (int) num(m, "msgType"), str(m, "msg"));
                messages.get(messages.size() - 1).addProperty("createTime", System.currentTimeMillis() - num(m, "daysAgo") * 86400000L);
            }
        }
        CloudServer.log("loaded " + users.size() + " users, " + homes.size() + " homes, " + hosts.size() + " hosts, "
                + devices.size() + " devices from " + path);
    }

    JsonObject addFloor(long orgId, String name) {
        JsonObject floor = new JsonObject();
        floor.addProperty("orgId", orgId);
        floor.addProperty("floorId", newId());
        floor.addProperty("floorName", name);
        floor.addProperty("createTime", System.currentTimeMillis());
        floors.put(floor.get("floorId").getAsLong(), floor);
        return floor;
    }

    JsonObject addRoom(JsonObject floor, String name) {
        JsonObject room = new JsonObject();
        room.addProperty("id", newId());
        room.addProperty("orgId", floor.get("orgId").getAsLong());
        room.addProperty("floorId", floor.get("floorId").getAsLong());
        room.addProperty("floorName", str(floor, "floorName"));
        room.addProperty("regionName", name);
        rooms.put(room.get("id").getAsLong(), room);
        return room;
    }

    JsonObject addHost(long orgId, String mac, String name) {
        JsonObject host = new JsonObject();
        host.addProperty("id", newId());
        host.addProperty("orgId", orgId);
        host.addProperty("macAddr", mac);
        host.addProperty("hostName", name == null ? mac : name);
        host.addProperty("hostStatus", 1);
        hosts.put(host.get("id").getAsLong(), host);
        return host;
    }

    JsonObject addDevice(long orgId, String name, int category, int type, long roomId, long hostId) {
        JsonObject device = new JsonObject();
        long id = newId();
        device.addProperty("deviceId", id);
        device.addProperty("orgId", orgId);
        device.addProperty("orgName", homes.containsKey(orgId) ? homes.get(orgId).orgName : null);
        device.addProperty("deviceName", name);
        device.addProperty("deviceCategory", category);
        device.addProperty("deviceType", type);
        device.addProperty("isOnline", 1);
        device.addProperty("isAuthorized", 1);
        device.addProperty("isFavorited", 0);
        device.addProperty("createTime", System.currentTimeMillis());
        device.add("productDevList", new JsonArray());
        // DeviceConfig entries (productDevId, devInUse): which keys of a panel are in use; none
        // unless the data file gives them
        device.add("deviceConfigList", new JsonArray());
        placeDevice(device, roomId);
        JsonObject host = hosts.get(hostId);
        if (host != null) {
            device.addProperty("hostId", hostId);
            device.addProperty("hostMacAddr", str(host, "macAddr"));
        }
        devices.put(id, device);
        Map<String, Object> body = new HashMap<>();
        body.put("orgId", orgId);
        body.put("deviceId", id);
        pushToHome(orgId, 0, 4000, 1, body);
        return device;
    }

    /** Puts a device into a room (0: none), copying the names the app shows. */
    void placeDevice(JsonObject device, long roomId) {
        JsonObject room = rooms.get(roomId);
        device.addProperty("regionId", room == null ? 0 : roomId);
        device.addProperty("regionName", room == null ? null : str(room, "regionName"));
        device.addProperty("floorName", room == null ? null : str(room, "floorName"));
    }

    /** Removes a device and what refers to it. */
    void removeDevice(long deviceId) {
        JsonObject removed = devices.get(deviceId);
        if (removed != null) {
            Map<String, Object> body = new HashMap<>();
            body.put("orgId", num(removed, "orgId"));
            body.put("deviceId", deviceId);
            pushToHome(num(removed, "orgId"), deviceId, 4000, 2, body);
        }
        devices.remove(deviceId);
        for (Home home : homes.values()) {
            for (Rights rights : home.members.values()) {
                rights.devices.remove(deviceId);
            }
        }
        hostLockKeys.values().removeIf(k -> num(k, "deviceID") == deviceId);
    }

    /** Removes a home and all that belongs to it. */
    void removeHome(long orgId) {
        Home dissolved = homes.get(orgId);
        if (dissolved != null) {
            Map<String, Object> body = new HashMap<>();
            body.put("entityId", orgId);
            body.put("orgId", orgId);
            body.put("messageContent", "The home " + dissolved.orgName + " was dissolved");
            for (long member : dissolved.members.keySet()) {
                if (member != dissolved.ownerId) {
                    push(member, 1000, 2, body);
                }
            }
        }
        homes.remove(orgId);
        for (JsonObject device : devicesOf(orgId)) {
            removeDevice(device.get("deviceId").getAsLong());
        }
        floors.values().removeIf(f -> num(f, "orgId") == orgId);
        rooms.values().removeIf(r -> num(r, "orgId") == orgId);
        hosts.values().removeIf(h -> num(h, "orgId") == orgId);
        linkages.values().removeIf(l -> num(l, "orgId") == orgId);
        for (JsonObject user : users.values()) {
            if (num(user, "orgId") == orgId) {
                user.addProperty("orgId", 0);
            }
        }
    }
}
