/*
 * Stand-in for the lock backend (com.example.service.LockApi: locks, their keys and records) and
 * the firmware version query of com.example.api.ApiManager; part of the cloud stand-in CloudServer.
 * A lock is bound (bindStatus 1) to the user who adds it as admin, unbound (0) otherwise.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.Refused;

class LockRoutes {

    static final int UNBIND = 0;
    static final int HASBIND = 1;

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/lock/getLockInfo", r -> {
            r.user();
            return lock(s, r.need("mac"));
        });
        server.route("api/lock/addAdminLock", r -> {
            long userId = r.userId();
            JsonObject lock = lock(s, r.need("mac"));
            if (CloudState.num(lock, "bindStatus") == HASBIND && CloudState.num(lock, "userId") != userId) {
                throw new Refused(CloudServer.TAKEN, "this lock is bound to another account");
            }
            setFields(lock, r, "mac");
            if (r.value("lockName") != null) {
                lock.addProperty("name", r.value("lockName"));
            }
            lock.addProperty("bindStatus", HASBIND);
            lock.addProperty("userId", userId);
            return null;
        });
        server.route("api/lock/delAdminLock", r -> {
            unbind(s, adminLock(s, r, "mac"));
            return null;
        });
        server.route("api/lock/resetLock", r -> {
            unbind(s, adminLock(s, r, "mac"));
            return "ok";
        });
        server.route("api/lock/uploadStatus", r -> {
            adminLock(s, r, "mac");
            return null;
        });
        server.route("api/lock/getAdminVeriCode", r -> {
            s.newCode(adminLock(s, r, "mac").get("mac").getAsString());
            return null;
        });
        server.route("api/lock/checkLockAdminPwdVeri", r -> {
            JsonObject lock = adminLock(s, r, "mac");
            s.useCode(lock.get("mac").getAsString(), r.value("verifyCode"));
            return CloudState.str(lock, "adminPwd");
        });
        server.route("api/lock/pageUserLock", r -> {
            long userId = r.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject lock : s.locks.values()) {
                if (CloudState.num(lock, "bindStatus") == HASBIND && CloudState.num(lock, "userId") == userId) {
                    // the admin's key of the lock (UserType.ADMIN, KeyStatus.NORMAL by ordinal)
                    JsonObject row = lock.deepCopy();
                    row.addProperty("userType", 1);
                    row.addProperty("keyStatus", 8);
                    // the admin's own key of the lock goes by the lock's id
                    row.addProperty("keyId", CloudState.num(lock, "id"));
                    row.addProperty("isInOrg", 0);
                    for (JsonObject device : s.devices.values()) {
                        if (CloudState.str(lock, "mac").equalsIgnoreCase(CloudState.str(device, "deviceMacAddr"))) {
                            row.addProperty("isInOrg", 1);
                            row.addProperty("orgId", CloudState.num(device, "orgId"));
                        }
                    }
                    list.add(row);
                }
            }
            return HomeRoutes.page(list, r.intValue("currentPage"), r.intValue("pageSize"));
        });
        CloudServer.Handler settings = r -> {
            setFields(adminLock(s, r, "mac"), r, "mac");
            return null;
        };
        for (String path : new String[]{"saveOpen", "savePry", "saveSettings", "saveSound", "updateCardSupport",
                "updateCommuVersion", "updateElectric", "updateLockVersion"}) {
            server.route("api/lock/" + path, settings);
        }
        server.route("api/lock/updateLockName", r -> {
            adminLock(s, r, "mac").addProperty("name", r.need("lockName"));
            return null;
        });
        server.route("api/card/updateCommuVer", r -> {
            adminLock(s, r, "bleMac").addProperty("communicationVersion", r.value("communicationVersion"));
            return null;
        });
        CloudServer.Handler group = r -> {
            List<String> macs = new ArrayList<>();
            for (String mac : (r.value("macs") != null ? r.value("macs") : r.need("mac")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                macs.add(mac);
            }
            long groupId = r.path.endsWith("delLockFromGroup") ? 0 : r.longValue("groupId");
            for (String mac : macs) {
                JsonObject lock = s.locks.get(mac.toUpperCase());
                if (lock == null || CloudState.num(lock, "userId") != r.userId()) {
                    throw new Refused(CloudServer.NO_RIGHT, "not the admin of lock " + mac);
                }
                lock.addProperty("groupId", groupId);
            }
            return null;
        };
        server.route("api/lockGroup/addLockIntoGroup", group);
        server.route("api/lockGroup/changeGroup", group);
        server.route("api/lockGroup/delLockFromGroup", group);
        server.route("api/cloudLockInner/getInnerInfo", r -> {
            JsonObject lock = adminLock(s, r, "mac");
            JsonObject info = new JsonObject();
            info.addProperty("mac", lock.get("mac").getAsString());
            info.addProperty("identifier", r.value("identifier"));
            return info;
        });
        server.route("api/cloudLockInner/delete", r -> {
            JsonObject lock = adminLock(s, r, "mac");
            List<Long> ids = HomeRoutes.ids(r.value("lockInnerIds"));
            s.lockKeys.values().removeIf(k -> sameLock(k, lock) && ids.contains(CloudState.num(k, "keyInId")));
            return "ok";
        });

        // Keys of a lock (DeviceKey) and records (Record).
        server.route("api/innerLock/addKey", r -> {
            r.user();
            JsonObject key = new JsonObject();
            setFields(key, r, "");
            long id = s.newId();
            key.addProperty("id", id);
            s.lockKeys.put(id, key);
            return String.valueOf(id);
        });
        server.route("api/innerLock/checkTime", r -> System.currentTimeMillis());
        server.route("api/innerLock/delKeyInfo", r -> {
            r.user();
            // the app names the key by the lock's key id (KeyControlViewModel.deleteKey)
            s.lockKeys.values().removeIf(k -> r.need("lockId").equals(CloudState.str(k, "lockID"))
                    && CloudState.num(k, "keyID") == r.longValue("localKeys"));
            return null;
        });
        server.route("api/innerLock/getListByType", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject key : s.lockKeys.values()) {
                if (r.need("lockId").equals(CloudState.str(key, "lockID")) && (r.intValue("type") <= 0 || CloudState.num(key, "keyType") == r.intValue("type"))) {
                    list.add(key);
                }
            }
            return list;
        });
        server.route("api/innerLock/init", r -> {
            r.user();
            s.lockKeys.values().removeIf(k -> r.need("lockId").equals(CloudState.str(k, "lockID")));
            for (JsonObject key : volist(r)) {
                long id = s.newId();
                key.addProperty("id", id);
                key.addProperty("lockID", r.value("lockId"));
                s.lockKeys.put(id, key);
            }
            return null;
        });
        server.route("api/innerLock/updateKeyInfo", r -> {
            r.user();
            for (JsonObject update : volist(r)) {
                for (JsonObject key : s.lockKeys.values()) {
                    if (CloudState.num(key, "id") == CloudState.num(update, "id")
                            || CloudState.num(key, "keyID") == CloudState.num(update, "keyID")
                            && String.valueOf(CloudState.str(key, "lockID")).equals(CloudState.str(update, "lockID"))) {
                        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                            if (!e.getKey().equals("id")) {
                                key.add(e.getKey(), e.getValue());
                            }
                        }
                    }
                }
            }
            return null;
        });
        server.route("api/key/delKey", r -> {
            r.user();
            if (s.lockKeys.remove(r.longValue("keyId")) == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such key");
            }
            return null;
        });
        server.route("api/key/setCanOpen", r -> {
            JsonObject own = null;
            for (JsonObject lock : s.locks.values()) {
                if (CloudState.num(lock, "id") == r.longValue("keyId") && CloudState.num(lock, "bindStatus") == HASBIND && CloudState.num(lock, "userId") == r.userId()) {
                    own = lock;
                }
            }
            (own != null ? own : key(s, r)).addProperty("canOpen", r.intValue("canOpen"));
            return null;
        });
        server.route("api/key/updateKeyName", r -> {
            key(s, r).addProperty("name", r.need("keyName"));
            return null;
        });
        server.route("api/key/isAuth", r -> {
            JsonObject lock = s.locks.get(r.need("mac").toUpperCase());
            return lock != null && CloudState.num(lock, "bindStatus") == HASBIND && CloudState.num(lock, "userId") == r.userId();
        });
        CloudServer.Handler addLogs = r -> {
            long userId = r.userId();
            String operator = CloudState.str(r.user(), "nickName");
            List<JsonObject> records = new ArrayList<>();
            if (r.value("volist") != null) {
                records.addAll(volist(r));
            } else {
                JsonObject record = new JsonObject();
                setFields(record, r, "");
                records.add(record);
            }
            for (JsonObject record : records) {
                record.addProperty("id", s.newId());
                record.addProperty("userId", userId);
                if (!record.has("description")) {
                    // the backend tells who did it: "operator,what" (a record of its own is the phone's open over Bluetooth)
                    record.addProperty("description", operator + ",opened over Bluetooth");
                }
                if (!record.has("createTime")) {
                    record.addProperty("createTime", System.currentTimeMillis());
                }
                if (!record.has("time")) { // the time of day the list shows, as the app writes it for the lock's own records
                    record.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(record.get("createTime").getAsLong())));
                }
                s.lockRecords.add(record);
            }
            return null;
        };
        server.route("api/log/addLog", addLogs);
        server.route("api/log/addLogs", addLogs);
        server.route("api/innerLock/insertInnerLockLog", addLogs);
        server.route("api/log/pageKeyLog", r -> records(s, r, "keyId"));
        server.route("api/log/pageLockLog", r -> records(s, r, "lockId"));
        server.route("api/log/pageUserLog", r -> records(s, r, "userId"));

        // Firmware versions: those of the data file ("firmware": typeId, version, fileUrl or image) for the type ids asked;
        // an image (its text) is served as this server's file of the firmware.
        CloudServer.Handler firmware = r -> {
            List<String> asked = java.util.Arrays.asList(r.need("typeIds").replace(" ", "").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.firmware) {
                if (asked.contains(CloudState.str(f, "typeId"))) {
                    if (f.has("image")) {
                        String name = "files/firmware-" + CloudState.str(f, "typeId");
                        s.files.put(name, CloudState.str(f, "image").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                        f = f.deepCopy();
                        f.remove("image");
                        f.addProperty("fileUrl", "http://127.0.0.1:" + server.getPort() + "/" + name);
                    }
                    list.add(f);
                }
            }
            return list;
        };
        server.route("versionuser/api/app/getVersionInfos", firmware);
        server.route("api/app/getVersionInfos", firmware);
    }

    /** The lock of a mac: the backend knows the locks of its data file ("locks": mac, type, name). */
    static JsonObject lock(CloudState s, String mac) {
        JsonObject lock = s.locks.get(mac.trim().toUpperCase());
        if (lock == null) {
            throw new Refused(CloudServer.NOT_FOUND, "unknown lock " + mac);
        }
        return lock;
    }

    /** Makes a lock of the data file known, unbound. */
    static JsonObject addLock(CloudState s, String mac, int type, String name) {
        String key = mac.trim().toUpperCase();
        JsonObject lock = new JsonObject();
        lock.addProperty("id", s.newId());
        lock.addProperty("mac", key);
        lock.addProperty("name", name != null ? name : "Lock " + key.replace(":", "").substring(Math.max(0, key.replace(":", "").length() - 4)));
        lock.addProperty("type", type);
        lock.addProperty("appType", 1);
        lock.addProperty("bindStatus", UNBIND);
        s.locks.put(key, lock);
        return lock;
    }

    /** What the backend knows of a lock from its making, where the data file gives it: its manufacturer and serial number. */
    static void madeAs(JsonObject lock, JsonObject spec) {
        for (String field : new String[]{"manufacturer", "flowNo"}) {
            if (spec.has(field)) {
                lock.addProperty(field, CloudState.str(spec, field));
            }
        }
    }

    /**
     * A lock of the data file bound to its "owner" before: the passwords and key the app got from
     * the lock and gave the backend when it bound it (6 digits and the key's text, Base64).
     */
    static void bound(JsonObject lock, long userId, JsonObject spec) {
        lock.addProperty("bindStatus", HASBIND);
        lock.addProperty("userId", userId);
        lock.addProperty("adminPwd", digits(CloudState.str(spec, "adminPassword")));
        lock.addProperty("blueKey", digits(CloudState.str(spec, "openPassword")));
        lock.addProperty("encryptType", 1);
        lock.addProperty("encryptKey", java.util.Base64.getEncoder().encodeToString(CloudState.str(spec, "key").getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        lock.addProperty("lockVersion", CloudState.str(spec, "version"));
        // the lock's versions as the app registered them at its bind (LockVersionObject's JSON), where the data file gives them
        if (spec.has("communicationVersion")) {
            lock.addProperty("communicationVersion", spec.get("communicationVersion").toString());
        }
    }

    private static String digits(String text) {
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6 && i < text.length(); i++) {
            bytes[i] = (byte) (text.charAt(i) - '0');
        }
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /** A lock bound to the calling user. */
    static JsonObject adminLock(CloudState s, CloudServer.Req r, String macField) {
        long userId = r.userId();
        JsonObject lock = s.locks.get(r.need(macField).trim().toUpperCase());
        if (lock == null || CloudState.num(lock, "bindStatus") != HASBIND || CloudState.num(lock, "userId") != userId) {
            throw new Refused(CloudServer.NO_RIGHT, "not the admin of this lock");
        }
        return lock;
    }

    static void unbind(CloudState s, JsonObject lock) {
        lock.addProperty("bindStatus", UNBIND);
        lock.remove("userId");
        s.lockKeys.values().removeIf(k -> sameLock(k, lock));
    }

    static boolean sameLock(JsonObject key, JsonObject lock) {
        return String.valueOf(lock.get("id").getAsLong()).equals(CloudState.str(key, "lockID"));
    }

    static JsonObject key(CloudState s, CloudServer.Req r) {
        r.user();
        JsonObject key = s.lockKeys.get(r.longValue("keyId"));
        if (key == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such key");
        }
        return key;
    }

    static void setFields(JsonObject target, CloudServer.Req r, String except) {
        for (String field : r.fields.keySet()) {
            if (!field.equals(except)) {
                target.addProperty(field, r.value(field));
            }
        }
    }

    static List<JsonObject> volist(CloudServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement parsed = JsonParser.parseString(r.need("volist"));
        for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<JsonObject> records(CloudState s, CloudServer.Req r, String field) {
        r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : s.lockRecords) {
            if (CloudState.num(record, field) == r.longValue(field) && (r.longValue("lockId") == 0 || CloudState.num(record, "lockId") == r.longValue("lockId"))) {
                list.add(0, record);
            }
        }
        return HomeRoutes.page(list, r.intValue("currentPage"), r.intValue("pageSize"));
    }
}
