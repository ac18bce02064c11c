/*
 * Stand-in for the cloud server's home endpoints: homes (organisations), members, floors, rooms
 * (regions), hosts, lock keys on hosts and messages; part of the cloud stand-in CloudServer.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.Refused;
import standin.cloud.CloudState.Home;

class HomeRoutes {

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/app/orgnization/getUserOrgList", r -> {
            long userId = r.userId();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Home home : s.homes.values()) {
                if (home.members.containsKey(userId)) {
                    list.add(homeInfo(s, home, r.user()));
                }
            }
            return list;
        });
        server.route("api/app/orgnization/addNewOrganization", r -> {
            JsonObject user = r.user();
            long userId = r.userId();
            JsonObject org = JsonParser.parseString(r.need("org")).getAsJsonObject();
            String name = CloudState.str(org, "orgName");
            if (name == null || name.isEmpty()) {
                throw new Refused(CloudServer.BAD_REQUEST, "orgName is required");
            }
            for (Home home : s.homes.values()) {
                if (home.ownerId == userId && name.equals(home.orgName)) {
                    throw new Refused(CloudServer.TAKEN, "a home of this name exists already");
                }
            }
            Home home = new Home();
            home.orgId = s.newId();
            home.orgName = name;
            home.orgAddr = CloudState.str(org, "orgAddr");
            home.ownerId = userId;
            home.members.put(userId, new CloudState.Rights());
            s.homes.put(home.orgId, home);
            if (org.has("floorMessageList") && org.get("floorMessageList").isJsonArray()) {
                for (JsonElement e : org.getAsJsonArray("floorMessageList")) {
                    JsonObject spec = e.getAsJsonObject();
                    JsonObject floor = s.addFloor(home.orgId, CloudState.str(spec, "floorName"));
                    if (spec.has("regionList") && spec.get("regionList").isJsonArray()) {
                        for (JsonElement room : spec.getAsJsonArray("regionList")) {
                            s.addRoom(floor, room.getAsString());
                        }
                    }
                }
            }
            if (CloudState.num(user, "orgId") == 0) {
                user.addProperty("orgId", home.orgId);
            }
            return one("orgId", home.orgId);
        });
        server.route("api/app/orgnization/getOrgInfo", r -> homeInfo(s, s.memberHome(r.longValue("orgId"), r.userId()), r.user()));
        server.route("api/app/orgnization/updateName", r -> {
            s.ownedHome(r.longValue("orgId"), r.userId()).orgName = r.need("orgName");
            return null;
        });
        server.route("api/app/orgnization/updateAddress", r -> {
            s.ownedHome(r.longValue("id"), r.userId()).orgAddr = r.value("orgAddr");
            return null;
        });
        server.route("api/app/orgnization/updateIsDefault", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            r.user().addProperty("orgId", home.orgId);
            return home.orgId;
        });
        server.route("api/app/orgnization/dissolveV2", r -> {
            // checked: the owner has confirmed that the devices, scenes and members go with it
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            if (!"true".equals(r.need("checked"))) {
                throw new Refused(CloudServer.BAD_REQUEST, "confirm that the home's devices, scenes and members are removed");
            }
            s.removeHome(home.orgId);
            return home.orgId;
        });
        server.route("api/app/orgnization/getUserList", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            List<Map<String, Object>> list = new ArrayList<>();
            for (long memberId : home.members.keySet()) {
                list.add(memberInfo(s, home, memberId));
            }
            return list;
        });
        server.route("api/app/orgnization/getMemberInfo", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            if (!home.members.containsKey(r.longValue("userId"))) {
                throw new Refused(CloudServer.NOT_FOUND, "not a member of this home");
            }
            return memberInfo(s, home, r.longValue("userId"));
        });
        server.route("api/app/orgnization/addMember", r -> {
            JsonObject body = r.jsonBody();
            Home home = s.ownedHome(CloudState.num(body, "orgId"), r.userId());
            JsonObject member = s.findUser(CloudState.str(body, "mobile"));
            if (member == null) {
                throw new Refused(CloudServer.UNKNOWN_ACCOUNT, "account not registered");
            }
            long memberId = member.get("id").getAsLong();
            if (home.members.containsKey(memberId)) {
                throw new Refused(CloudServer.TAKEN, "already a member of this home");
            }
            CloudState.Rights rights = new CloudState.Rights();
            rights.devices.addAll(ids(body.get("deviceList")));
            rights.scenes.addAll(ids(body.get("scenesList")));
            home.members.put(memberId, rights);
            if (CloudState.num(member, "orgId") == 0) {
                member.addProperty("orgId", home.orgId);
            }
            s.addMessage(memberId, 0, 1, "You were added to the home " + home.orgName);
            return null;
        });
        server.route("api/app/orgnization/removeMember", r -> {
            long userId = r.userId();
            long memberId = r.longValue("userId");
            Home home = memberId == userId ? s.memberHome(r.longValue("orgId"), userId) : s.ownedHome(r.longValue("orgId"), userId);
            if (memberId == home.ownerId) {
                throw new Refused(CloudServer.NO_RIGHT, "the owner cannot leave the home; transfer or dissolve it");
            }
            leave(s, home, memberId);
            s.memberRemoved(home, memberId);
            return memberId;
        });
        server.route("api/app/orgnization/transfer", r -> {
            // The member userId becomes the owner; the old owner stays a member with
            // transferCapacity 1 and leaves the home with 0.
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            long newOwner = r.longValue("userId");
            if (newOwner == home.ownerId || !home.members.containsKey(newOwner)) {
                throw new Refused(CloudServer.NOT_FOUND, "not a member of this home");
            }
            String capacity = r.need("transferCapacity");
            if (!capacity.equals("0") && !capacity.equals("1")) {
                throw new Refused(CloudServer.BAD_REQUEST, "transferCapacity is 0 or 1");
            }
            home.ownerId = newOwner;
            if (capacity.equals("0")) {
                leave(s, home, r.userId());
            }
            return null;
        });
        server.route("api/app/orgnization/addUserToOrg", r -> {
            JsonObject host = hostByMac(s, r.need("mac"));
            if (host == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no home has this host");
            }
            Home home = s.home(CloudState.num(host, "orgId"));
            home.members.putIfAbsent(r.userId(), new CloudState.Rights());
            if (CloudState.num(r.user(), "orgId") == 0) {
                r.user().addProperty("orgId", home.orgId);
            }
            return home.orgName;
        });

        // Floors and rooms.
        server.route("api/app/floor/add", r -> {
            JsonObject spec = JsonParser.parseString(r.need("floor")).getAsJsonObject();
            Home home = s.ownedHome(CloudState.num(spec, "orgId"), r.userId());
            String name = CloudState.str(spec, "floorName");
            if (name == null || name.isEmpty()) {
                throw new Refused(CloudServer.BAD_REQUEST, "floorName is required");
            }
            for (JsonObject floor : s.floors.values()) {
                if (CloudState.num(floor, "orgId") == home.orgId && CloudState.str(floor, "floorName").equals(name)) {
                    throw new Refused(CloudServer.TAKEN, "a floor of this name exists already");
                }
            }
            return one("floorId", s.addFloor(home.orgId, name).get("floorId").getAsLong());
        });
        server.route("api/app/floor/update", r -> {
            s.ownedHome(r.longValue("orgId"), r.userId());
            JsonObject floor = s.floors.get(r.longValue("floorId"));
            if (floor == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such floor");
            }
            floor.addProperty("floorName", r.need("floorName"));
            for (JsonObject room : s.rooms.values()) {
                if (CloudState.num(room, "floorId") == r.longValue("floorId")) {
                    room.addProperty("floorName", r.value("floorName"));
                }
            }
            return null;
        });
        server.route("api/app/region/getRegionList", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject floor : s.floors.values()) {
                if (CloudState.num(floor, "orgId") != home.orgId) {
                    continue;
                }
                JsonObject out = floor.deepCopy();
                JsonArray regions = new JsonArray();
                for (JsonObject room : s.rooms.values()) {
                    if (CloudState.num(room, "floorId") == CloudState.num(floor, "floorId")) {
                        JsonObject region = room.deepCopy();
                        int count = 0;
                        for (JsonObject device : s.devicesOf(home.orgId)) {
                            count += CloudState.num(device, "regionId") == CloudState.num(room, "id") ? 1 : 0;
                        }
                        region.addProperty("count", count);
                        regions.add(region);
                    }
                }
                out.add("regions", regions);
                list.add(out);
            }
            return list;
        });
        server.route("api/app/region/newRegionAndAuthDevice", r -> {
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            JsonObject floor = s.floors.get(r.longValue("floorId"));
            if (floor == null || CloudState.num(floor, "orgId") != home.orgId) {
                throw new Refused(CloudServer.NOT_FOUND, "no such floor");
            }
            String name = r.need("regionName");
            for (JsonObject room : s.rooms.values()) {
                if (CloudState.num(room, "floorId") == r.longValue("floorId") && name.equals(CloudState.str(room, "regionName"))) {
                    throw new Refused(CloudServer.TAKEN, "a room of this name exists already");
                }
            }
            long roomId = s.addRoom(floor, name).get("id").getAsLong();
            moveDevices(s, home, roomId, r.value("deviceIdList"));
            return String.valueOf(roomId);
        });
        server.route("api/app/region/update", r -> {
            JsonObject room = room(s, r.longValue("regionId"), r.userId());
            room.addProperty("regionName", r.need("regionName"));
            for (JsonObject device : s.devices.values()) {
                if (CloudState.num(device, "regionId") == r.longValue("regionId")) {
                    device.addProperty("regionName", r.value("regionName"));
                }
            }
            return null;
        });
        server.route("api/app/region/delete", r -> {
            long count = 0;
            for (long roomId : ids(r.need("regionId"))) {
                room(s, roomId, r.userId());
                s.rooms.remove(roomId);
                for (JsonObject device : s.devices.values()) {
                    if (CloudState.num(device, "regionId") == roomId) {
                        s.placeDevice(device, 0);
                    }
                }
                count++;
            }
            return count;
        });
        server.route("api/app/region/addRegionDevice", r -> {
            moveDevices(s, s.ownedHome(r.longValue("orgId"), r.userId()), r.longValue("regionId"), r.value("deviceId"));
            return null;
        });
        server.route("api/app/device/addToRegion", r -> {
            moveDevices(s, s.ownedHome(r.longValue("orgId"), r.userId()), r.longValue("regionId"), r.value("deviceIdList"));
            return null;
        });

        // Hosts.
        server.route("api/app/host/binding", r -> {
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            String mac = r.need("mac");
            JsonObject host = hostByMac(s, mac);
            if (host != null && CloudState.num(host, "orgId") != home.orgId) {
                throw new Refused(CloudServer.TAKEN, "this host is bound to another home");
            }
            if (host == null) {
                host = s.addHost(home.orgId, mac, r.value("hostName"));
            }
            for (String field : new String[]{"hostName", "cipherKey", "cipherType", "hostType", "hostSerialNumber", "hostModel",
                    "hostModelCode", "cfgVersion", "bootVersion", "appVersion"}) {
                if (r.value(field) != null) {
                    host.addProperty(field, r.value(field));
                }
            }
            s.hostPasswords.putIfAbsent(host.get("id").getAsLong(), "");
            s.pushToHome(home.orgId, 0, 2000, 1, Map.of("orgId", home.orgId, "hostId", host.get("id").getAsLong()));
            return String.valueOf(host.get("id").getAsLong());
        });
        server.route("api/app/host/bindingConfirm", r -> {
            host(s, r.longValue("hostId"), r.userId());
            return String.valueOf(r.longValue("hostId"));
        });
        server.route("api/app/host/listByMac", r -> {
            long userId = r.userId();
            List<Map<String, Object>> list = new ArrayList<>();
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement mac : r.json.getAsJsonArray()) {
                    JsonObject host = hostByMac(s, mac.getAsString());
                    if (host != null) {
                        Map<String, Object> info = new HashMap<>();
                        info.put("hostId", host.get("id").getAsLong());
                        info.put("mac", mac.getAsString());
                        Home home = s.homes.get(CloudState.num(host, "orgId"));
                        info.put("isOwner", home != null && home.ownerId == userId ? 1 : 0);
                        list.add(info);
                    }
                }
            }
            return list;
        });
        server.route("api/app/host/listByOrgId", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject host : s.hosts.values()) {
                if (CloudState.num(host, "orgId") == home.orgId) {
                    int count = 0;
                    for (JsonObject device : s.devices.values()) {
                        count += CloudState.num(device, "hostId") == CloudState.num(host, "id") ? 1 : 0;
                    }
                    host.addProperty("count", count);
                    list.add(host);
                }
            }
            return list;
        });
        server.route("api/app/host/unBinding", r -> {
            JsonObject host = host(s, r.longValue("hostId"), r.userId());
            s.hosts.remove(host.get("id").getAsLong());
            s.pushToHome(CloudState.num(host, "orgId"), 0, 2000, 2, Map.of("orgId", CloudState.num(host, "orgId"), "hostId", r.longValue("hostId")));
            for (JsonObject device : s.devices.values().toArray(new JsonObject[0])) {
                if (CloudState.num(device, "hostId") == r.longValue("hostId")) {
                    s.removeDevice(device.get("deviceId").getAsLong());
                }
            }
            return null;
        });
        server.route("api/app/host/updateName", r -> {
            host(s, r.longValue("hostId"), r.userId()).addProperty("hostName", r.need("name"));
            return null;
        });
        server.route("api/app/host/updatePassword", r -> {
            host(s, r.longValue("hostId"), r.userId());
            String old = s.hostPasswords.getOrDefault(r.longValue("hostId"), "");
            if (!old.isEmpty() && !old.equals(r.value("oldPassword"))) {
                throw new Refused(CloudServer.WRONG_PASSWORD, "wrong host password");
            }
            s.hostPasswords.put(r.longValue("hostId"), r.need("newPassword"));
            return null;
        });
        server.route("api/app/host/upgradeFirmware", r -> {
            JsonObject host = host(s, r.longValue("hostId"), r.userId());
            if (s.hostFirmwareVersion == null || s.hostFirmwareVersion.equals(CloudState.str(host, "appVersion"))) {
                throw new Refused(CloudServer.TAKEN, "this host is already on the newest firmware");
            }
            host.addProperty("appVersion", s.hostFirmwareVersion);
            return null;
        });

        // Temporary keys and anti-hijack records of locks on hosts.
        server.route("api/app/hostLockKey/save", r -> {
            JsonObject key = r.jsonBody().deepCopy();
            if (key.has("hostLockTemporaryKeyForm")) {
                key = key.getAsJsonObject("hostLockTemporaryKeyForm");
            }
            JsonObject device = s.device(CloudState.num(key, key.has("deviceId") ? "deviceId" : "deviceID"));
            s.memberHome(CloudState.num(device, "orgId"), r.userId());
            key.addProperty("id", s.newId());
            key.addProperty("deviceID", device.get("deviceId").getAsLong());
            key.addProperty("authorID", r.userId());
            key.addProperty("enable", key.has("enable") ? key.get("enable").getAsInt() : 1);
            key.addProperty("valid", true);
            key.addProperty("createTime", System.currentTimeMillis());
            s.hostLockKeys.put(key.get("id").getAsLong(), key);
            return null;
        });
        server.route("api/app/hostLockKey/listKeys", r -> {
            s.memberHome(r.longValue("orgId"), r.userId());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject key : s.hostLockKeys.values()) {
                if (CloudState.num(key, "deviceID") == r.longValue("deviceId")) {
                    list.add(key);
                }
            }
            return list;
        });
        server.route("api/app/hostLockKey/deleteKey", r -> {
            r.user();
            if (s.hostLockKeys.remove(r.longValue("hostLockKeyId")) == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such key");
            }
            return null;
        });
        server.route("api/app/hostLockKey/updateKey", r -> {
            r.user();
            JsonObject key = s.hostLockKeys.get(r.longValue("keyId"));
            if (key == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such key");
            }
            key.addProperty("enable", r.intValue("enable"));
            return null;
        });
        server.route("api/app/hostLockKey/addHijackMessage", r -> {
            JsonObject item = r.jsonBody().deepCopy();
            item.addProperty("userId", r.userId());
            item.addProperty("createTime", System.currentTimeMillis());
            s.hijacks.add(item);
            return null;
        });
        server.route("api/app/hostLockKey/getHijackList", r -> {
            s.memberHome(r.longValue("orgId"), r.userId());
            JsonArray list = new JsonArray();
            for (JsonObject item : s.hijacks) {
                if (CloudState.num(item, "deviceId") == r.longValue("deviceId")) {
                    list.add(item);
                }
            }
            return list.toString();
        });
        server.route("api/innerLock/listLockKeys", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject key : s.hostLockKeys.values()) {
                if (CloudState.num(key, "deviceID") == r.longValue("deviceId")) {
                    Map<String, Object> door = new HashMap<>();
                    door.put("deviceId", r.longValue("deviceId"));
                    door.put("keyID", key.get("id").getAsLong());
                    door.put("keyType", CloudState.num(key, "keyType"));
                    door.put("name", CloudState.str(key, "keyName"));
                    list.add(door);
                }
            }
            return list;
        });

        // Messages.
        server.route("api/app/userMessage/pageByMsgType", r -> {
            long userId = r.userId();
            int type = r.intValue("msgTypes");
            List<JsonObject> mine = new ArrayList<>();
            int unread = 0;
            for (JsonObject msg : s.messages) {
                if (CloudState.num(msg, "userId") == userId && (type == 0 || CloudState.num(msg, "msgType") == type)) {
                    mine.add(0, msg);
                    unread += CloudState.num(msg, "isRead") == 0 ? 1 : 0;
                }
            }
            Map<String, Object> carrier = new HashMap<>();
            carrier.put("msgType", type);
            carrier.put("totalRecords", mine.size());
            carrier.put("hasUnread", unread > 0 ? 1 : 0);
            carrier.put("data", page(mine, r.intValue("currentPage"), r.intValue("pageSize")));
            List<Map<String, Object>> carriers = new ArrayList<>();
            carriers.add(carrier);
            return carriers;
        });
        server.route("api/app/userMessage/pageByDevice", r -> {
            long userId = r.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject msg : s.messages) {
                if (CloudState.num(msg, "userId") == userId && CloudState.num(msg, "eventEntityId") == r.longValue("deviceId")) {
                    // a device's history row (DevicePushMessage) shows its message as text
                    JsonObject row = msg.deepCopy();
                    row.addProperty("message", CloudState.str(JsonParser.parseString(CloudState.str(msg, "message")).getAsJsonObject(), "msg"));
                    list.add(0, row);
                }
            }
            return page(list, r.intValue("currentPage"), r.intValue("pageSize"));
        });
        server.route("api/app/userMessage/updateIsRead", r -> {
            long userId = r.userId();
            for (JsonObject msg : s.messages) {
                if (CloudState.num(msg, "messageId") == r.longValue("messageId") && CloudState.num(msg, "userId") == userId) {
                    msg.addProperty("isRead", 1);
                    return null;
                }
            }
            throw new Refused(CloudServer.NOT_FOUND, "no such message");
        });
    }

    static Map<String, Object> homeInfo(CloudState s, Home home, JsonObject user) {
        long userId = user.get("id").getAsLong();
        Map<String, Object> info = new HashMap<>();
        info.put("orgId", home.orgId);
        info.put("orgName", home.orgName);
        info.put("orgAddr", home.orgAddr);
        info.put("isOwner", home.ownerId == userId ? 1 : 0);
        info.put("isDefault", CloudState.num(user, "orgId") == home.orgId ? 1 : 0);
        int rooms = 0;
        for (JsonObject room : s.rooms.values()) {
            rooms += CloudState.num(room, "orgId") == home.orgId ? 1 : 0;
        }
        int hosts = 0;
        for (JsonObject host : s.hosts.values()) {
            hosts += CloudState.num(host, "orgId") == home.orgId ? 1 : 0;
        }
        info.put("regionCount", rooms);
        info.put("hostCount", hosts);
        info.put("deviceCount", s.visibleDevices(home.orgId, userId).size());
        info.put("memberCount", home.members.size());
        info.put("createTime", home.createTime);
        info.put("createTimeStamp", home.createTime);
        return info;
    }

    /** The member leaves the home; a user whose current home it was has none until they choose one. */
    static void leave(CloudState s, Home home, long memberId) {
        home.members.remove(memberId);
        JsonObject member = s.users.get(memberId);
        if (member != null && CloudState.num(member, "orgId") == home.orgId) {
            member.addProperty("orgId", 0);
        }
    }

    static Map<String, Object> memberInfo(CloudState s, Home home, long memberId) {
        JsonObject user = s.users.get(memberId);
        CloudState.Rights rights = home.members.get(memberId);
        int scenes = 0;
        for (JsonObject linkage : s.linkages.values()) {
            scenes += CloudState.num(linkage, "orgId") == home.orgId ? 1 : 0;
        }
        int devices = s.devicesOf(home.orgId).size();
        boolean owner = home.ownerId == memberId;
        Map<String, Object> info = new HashMap<>();
        info.put("userId", memberId);
        info.put("isOwner", owner ? 1 : 0);
        // the name the member rows show (the user's nickname); the number goes in mobile
        info.put("userName", user == null ? null : CloudState.str(user, "nickName"));
        info.put("nickName", user == null ? null : CloudState.str(user, "nickName"));
        info.put("mobile", user == null ? null : CloudState.str(user, "mobile"));
        info.put("email", user == null ? null : CloudState.str(user, "email"));
        info.put("headImageUrl", user == null ? null : CloudState.str(user, "headImageUrl"));
        info.put("deviceTotal", devices);
        info.put("deviceAuthCount", owner ? devices : rights.devices.size());
        info.put("sceneTotal", scenes);
        info.put("sceneAuthCount", owner ? scenes : rights.scenes.size());
        return info;
    }

    static JsonObject hostByMac(CloudState s, String mac) {
        for (JsonObject host : s.hosts.values()) {
            if (mac.equalsIgnoreCase(CloudState.str(host, "macAddr"))) {
                return host;
            }
        }
        return null;
    }

    /** A host of a home the user owns. */
    static JsonObject host(CloudState s, long hostId, long userId) {
        JsonObject host = s.hosts.get(hostId);
        if (host == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such host");
        }
        s.ownedHome(CloudState.num(host, "orgId"), userId);
        return host;
    }

    /** A room of a home the user owns. */
    static JsonObject room(CloudState s, long roomId, long userId) {
        JsonObject room = s.rooms.get(roomId);
        if (room == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such room");
        }
        s.ownedHome(CloudState.num(room, "orgId"), userId);
        return room;
    }

    static void moveDevices(CloudState s, Home home, long roomId, String deviceIds) {
        if (roomId != 0 && !s.rooms.containsKey(roomId)) {
            throw new Refused(CloudServer.NOT_FOUND, "no such room");
        }
        for (long id : ids(deviceIds)) {
            JsonObject device = s.device(id);
            if (CloudState.num(device, "orgId") == home.orgId) {
                s.placeDevice(device, roomId);
            }
        }
    }

    /** A map of one entry (Gson cannot reflect into the JDK's own small maps). */
    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Ids from "1,2,3", "[1,2,3]" or a JSON array. */
    static List<Long> ids(Object value) {
        List<Long> list = new ArrayList<>();
        if (value == null || value instanceof JsonElement && ((JsonElement) value).isJsonNull()) {
            return list;
        }
        String text = value instanceof JsonElement && ((JsonElement) value).isJsonPrimitive()
                ? ((JsonElement) value).getAsString() : value.toString();
        for (String part : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!part.isEmpty()) {
                list.add((long) Double.parseDouble(part));
            }
        }
        return list;
    }

    /** One page (currentPage from 1) of a list; the whole list when no page size is given or the page is -1. */
    static <T> List<T> page(List<T> list, int currentPage, int pageSize) {
        if (pageSize <= 0 || currentPage == -1) {
            return list;
        }
        int from = Math.max(0, (Math.max(currentPage, 1) - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }
}
