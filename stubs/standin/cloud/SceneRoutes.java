/*
 * Stand-in for the cloud server's scene and linkage endpoints (api/app/linkage/*, api/app/scenes/*);
 * part of the cloud stand-in CloudServer. Running a scene applies its device actions to the
 * devices' status. linkageType 3 is a linkage, the other types are scenes.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.Refused;
import standin.cloud.CloudState.Home;

class SceneRoutes {

    static final int LINKAGE = 3;
    static final int SCENE_ACTION = 1;

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/app/linkage/add", r -> {
            JsonObject linkage = r.jsonBody().deepCopy();
            s.ownedHome(CloudState.num(linkage, "orgId"), r.userId());
            checkName(s, linkage, 0);
            long id = s.newId();
            linkage.addProperty("linkageId", id);
            linkage.addProperty("createTime", System.currentTimeMillis());
            s.linkages.put(id, linkage);
            return String.valueOf(id);
        });
        server.route("api/app/linkage/update", r -> {
            JsonObject linkage = r.jsonBody().deepCopy();
            long id = CloudState.num(linkage, "linkageId");
            JsonObject old = linkage(s, id, r.userId());
            checkName(s, linkage, id);
            linkage.addProperty("orgId", CloudState.num(old, "orgId"));
            linkage.addProperty("createTime", CloudState.num(old, "createTime"));
            s.linkages.put(id, linkage);
            return String.valueOf(id);
        });
        server.route("api/app/linkage/updateIsUse", r -> {
            linkage(s, r.longValue("linkageId"), r.userId()).addProperty("isUse", r.intValue("isUse"));
            return null;
        });
        server.route("api/app/linkage/control", r -> {
            JsonObject linkage = s.linkages.get(r.longValue("linkageId"));
            if (linkage == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such scene");
            }
            if (visible(s, CloudState.num(linkage, "orgId"), r.userId()).get(r.longValue("linkageId")) == null) {
                throw new Refused(CloudServer.NO_RIGHT, "no right on this scene");
            }
            run(s, linkage, r.userId(), 0);
            return null;
        });
        server.route("api/app/linkage/delete", r -> {
            s.ownedHome(r.longValue("orgId"), r.userId());
            for (long id : HomeRoutes.ids(r.need("linkageIdList"))) {
                linkage(s, id, r.userId());
                s.linkages.remove(id);
            }
            return null;
        });
        server.route("api/app/linkage/getDetail", r -> {
            JsonObject linkage = visible(s, r.longValue("orgId"), r.userId()).get(r.longValue("linkageId"));
            if (linkage == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such scene");
            }
            return detail(s, linkage);
        });
        server.route("api/app/linkage/listActionDevice", r -> {
            linkageType(r.intValue("linkageType"));
            List<String> hosts = r.fields.getOrDefault("hostId", new ArrayList<>());
            return devices(s, r.longValue("orgId"), r.userId(), ACTION_CATEGORIES, hosts);
        });
        server.route("api/app/linkage/listConditionDevice", r -> {
            linkageType(r.intValue("linkageType"));
            int functionType = r.intValue("functionType");
            if (functionType != 0 && functionType != 1) {
                throw new Refused(CloudServer.BAD_REQUEST, "functionType is 0 (trigger) or 1 (condition)");
            }
            List<String> hosts = r.longValue("hostId") > 0 ? java.util.Collections.singletonList(r.need("hostId")) : new ArrayList<>();
            return devices(s, r.longValue("orgId"), r.userId(), functionType == 0 ? TRIGGER_CATEGORIES : CONDITION_CATEGORIES, hosts);
        });
        server.route("api/app/linkage/listLinkage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject linkage : visible(s, r.longValue("orgId"), r.userId()).values()) {
                if (CloudState.num(linkage, "linkageType") == LINKAGE) {
                    list.add(detail(s, linkage));
                }
            }
            Map<String, Object> model = new HashMap<>();
            model.put("limit", 50);
            model.put("data", HomeRoutes.page(list, r.intValue("currentPage"), r.intValue("pageSize")));
            return model;
        });
        server.route("api/app/linkage/listSceneSort", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject linkage : visible(s, r.longValue("orgId"), r.userId()).values()) {
                if (CloudState.num(linkage, "linkageType") != LINKAGE) {
                    list.add(condition(s, linkage, scene(linkage, true, s.home(r.longValue("orgId")).ownerId == r.userId())));
                    list.get(list.size() - 1).put("hostSceneList", HostSide.hostSceneList(s, linkage));
                }
            }
            Map<String, Object> model = new HashMap<>();
            model.put("limit", 50);
            model.put("data", list);
            return model;
        });
        server.route("api/app/linkage/listTopicHeadPic", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : s.sceneCards) {
                if (!card.has("theme") || CloudState.str(card, "theme").equals(r.need("theme"))) {
                    list.add(card);
                }
            }
            return list;
        });
        server.route("api/app/scenes/getOrgScenesList", r -> {
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            Map<Long, JsonObject> granted = home.members.containsKey(r.longValue("userId")) ? visible(s, home.orgId, r.longValue("userId")) : new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject linkage : s.linkages.values()) {
                if (CloudState.num(linkage, "orgId") == home.orgId && CloudState.num(linkage, "linkageType") != LINKAGE) {
                    list.add(scene(linkage, granted.containsKey(CloudState.num(linkage, "linkageId")), home.ownerId == r.longValue("userId")));
                }
            }
            return list;
        });
        server.route("api/app/scenes/authorization", r -> {
            JsonObject body = r.jsonBody();
            Home home = s.ownedHome(CloudState.num(body, "orgId"), r.userId());
            CloudState.Rights rights = home.members.get(CloudState.num(body, "userId"));
            if (rights == null) {
                throw new Refused(CloudServer.NOT_FOUND, "not a member of this home");
            }
            rights.scenes.clear();
            rights.scenes.addAll(HomeRoutes.ids(body.get("scenesList")));
            return null;
        });
    }

    /** Device categories a scene or linkage can set (those LinkageViewModel has a status model for). */
    static final java.util.Set<Integer> ACTION_CATEGORIES = java.util.Set.of(1, 4, 5, 6, 9, 10, 12, 17, 19, 20, 23, 24, 27);
    /** Device categories whose events trigger a linkage: locks, value devices, sensors, panels, monitors. */
    static final java.util.Set<Integer> TRIGGER_CATEGORIES = java.util.Set.of(2, 4, 6, 14, 15, 18, 25);
    /**
     * Device categories whose state a condition reads: those the app's condition pickers handle (locks
     * and sensors by their events, back water, and the ones with a switch state id).
     */
    static final java.util.Set<Integer> CONDITION_CATEGORIES = java.util.Set.of(1, 2, 4, 6, 9, 10, 17, 19, 20, 23, 27);

    /** linkageType: 1 manual scene, 2 and 5 automatic scenes, 3 linkage. */
    static void linkageType(int type) {
        if (type != 1 && type != 2 && type != 3 && type != 5) {
            throw new Refused(CloudServer.BAD_REQUEST, "unknown linkageType " + type);
        }
    }

    /** The home's devices the user may use, of these categories, on these hosts (any host when none are named). */
    static List<JsonObject> devices(CloudState s, long orgId, long userId, java.util.Set<Integer> categories, List<String> hostIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : s.visibleDevices(orgId, userId)) {
            if (categories.contains((int) CloudState.num(device, "deviceCategory"))
                    && (hostIds.isEmpty() || hostIds.contains(String.valueOf(CloudState.num(device, "hostId"))))) {
                list.add(device);
            }
        }
        return list;
    }

    /** A scene or linkage of a home the user owns. */
    static JsonObject linkage(CloudState s, long id, long userId) {
        JsonObject linkage = s.linkages.get(id);
        if (linkage == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such scene");
        }
        s.ownedHome(CloudState.num(linkage, "orgId"), userId);
        return linkage;
    }

    static void checkName(CloudState s, JsonObject linkage, long ownId) {
        String name = CloudState.str(linkage, "linkageName");
        for (JsonObject other : s.linkages.values()) {
            if (CloudState.num(other, "orgId") == CloudState.num(linkage, "orgId") && CloudState.num(other, "linkageId") != ownId
                    && name != null && name.equals(CloudState.str(other, "linkageName"))) {
                throw new Refused(CloudServer.TAKEN, "a scene of this name exists already");
            }
        }
    }

    /** The scenes and linkages of a home the user may see and run: all for the owner, the granted ones for a member. */
    static Map<Long, JsonObject> visible(CloudState s, long orgId, long userId) {
        Home home = s.memberHome(orgId, userId);
        Map<Long, JsonObject> map = new java.util.LinkedHashMap<>();
        for (JsonObject linkage : s.linkages.values()) {
            long id = CloudState.num(linkage, "linkageId");
            if (CloudState.num(linkage, "orgId") == orgId && (home.ownerId == userId || home.members.get(userId).scenes.contains(id))) {
                map.put(id, linkage);
            }
        }
        return map;
    }

    static Map<String, Object> scene(JsonObject linkage, boolean authorised, boolean owner) {
        long id = CloudState.num(linkage, "linkageId");
        Map<String, Object> scene = new HashMap<>();
        scene.put("id", id);
        scene.put("linkageId", id);
        scene.put("sceneId", id);
        scene.put("orgId", CloudState.num(linkage, "orgId"));
        scene.put("linkageName", CloudState.str(linkage, "linkageName"));
        scene.put("linkageType", CloudState.num(linkage, "linkageType"));
        scene.put("linkageImageUrl", CloudState.str(linkage, "linkageImageUrl"));
        scene.put("isUse", CloudState.num(linkage, "isUse"));
        scene.put("isFavorited", CloudState.num(linkage, "isFavorited"));
        scene.put("isAuto", CloudState.num(linkage, "linkageType") == 1 ? 0 : 1);
        scene.put("isAuthority", authorised ? 1 : 0);
        scene.put("isOwner", owner);
        scene.put("createTime", CloudState.num(linkage, "createTime"));
        return scene;
    }

    /** The list row's condition: the time and repeat days of its time condition, the name of its device condition's device. */
    static Map<String, Object> condition(CloudState s, JsonObject linkage, Map<String, Object> scene) {
        if (linkage.has("conditionList") && linkage.get("conditionList").isJsonArray()) {
            for (JsonElement e : linkage.getAsJsonArray("conditionList")) {
                JsonObject condition = e.getAsJsonObject();
                if (CloudState.num(condition, "conditionType") == 1 && !scene.containsKey("startTime")) {
                    scene.put("startTime", CloudState.num(condition, "startTime"));
                    scene.put("repeatMode", CloudState.num(condition, "repeatMode"));
                } else if (s.devices.containsKey(CloudState.num(condition, "deviceId")) && !scene.containsKey("deviceName")) {
                    scene.put("deviceName", CloudState.str(s.devices.get(CloudState.num(condition, "deviceId")), "deviceName"));
                }
            }
        }
        return scene;
    }

    /** LinkageInfo: the stored linkage with the devices and scenes its conditions and actions name. */
    static JsonObject detail(CloudState s, JsonObject linkage) {
        JsonObject out = linkage.deepCopy();
        for (String list : new String[]{"conditionList", "actionList"}) {
            if (!out.has(list) || !out.get(list).isJsonArray()) {
                continue;
            }
            for (JsonElement e : out.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                if (list.equals("actionList") && CloudState.num(item, "actionType") == SCENE_ACTION) {
                    JsonObject scene = s.linkages.get(CloudState.num(item, "actionValue"));
                    if (scene != null) {
                        item.add("scene", CloudServer.GSON.toJsonTree(scene(scene, true, true)));
                    }
                } else if (s.devices.containsKey(CloudState.num(item, "deviceId"))) {
                    item.add("device", s.devices.get(CloudState.num(item, "deviceId")).deepCopy());
                    if (list.equals("actionList")) {
                        // LinkageAction.productDevList: the status the action sets on its device
                        item.add("productDevList", CloudServer.GSON.toJsonTree(java.util.Collections.singletonList(java.util.Map.of("deviceId",
                                CloudState.num(item, "deviceId"), "productDevId", CloudState.num(item, "actionKey"), "productDevStatus", CloudState.num(item, "actionValue")))));
                    } else {
                        // LinkeageCondition.productDevList: the status the condition compares its device with
                        item.add("productDevList", CloudServer.GSON.toJsonTree(java.util.Collections.singletonList(java.util.Map.of("deviceId",
                                CloudState.num(item, "deviceId"), "productDevId", CloudState.num(item, "conditionKey"), "productDevStatus", CloudState.num(item, "conditionValue"),
                                "conditionCmp", CloudState.num(item, "conditionCmp")))));
                        if (CloudState.num(item, "functionType") == 0 && !out.has("deviceName")) {
                            // the list row of a linkage describes its trigger
                            JsonObject device = s.devices.get(CloudState.num(item, "deviceId"));
                            out.addProperty("deviceName", CloudState.str(device, "deviceName"));
                            out.addProperty("deviceType", CloudState.num(device, "deviceType"));
                            out.addProperty("productDevId", CloudState.num(item, "conditionKey"));
                            out.addProperty("productDevStatus", CloudState.num(item, "conditionValue"));
                            out.addProperty("conditionCmp", CloudState.num(item, "conditionCmp"));
                        }
                    }
                }
                if (list.equals("conditionList") && CloudState.str(item, "keyName") != null && !out.has("keyName")) {
                    // the door key a lock's unlock trigger names
                    out.addProperty("keyType", CloudState.num(item, "keyType"));
                    out.addProperty("keyName", CloudState.str(item, "keyName"));
                }
            }
        }
        for (String list : new String[]{"conditionList", "actionList"}) {
            if (!out.has(list) || !out.get(list).isJsonArray()) {
                continue;
            }
            // one action a device, one condition a device and kind (trigger or condition): the stored
            // ones of one device (a key or comparison each) in its productDevList; a door key's stays apart
            JsonArray items = new JsonArray();
            Map<String, JsonObject> byDevice = new HashMap<>();
            for (JsonElement e : out.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                String device = CloudState.num(item, "deviceId") + "/" + CloudState.num(item, "functionType") + "/" + CloudState.num(item, "conditionType");
                JsonObject first = item.has("productDevList") && CloudState.str(item, "keyName") == null ? byDevice.putIfAbsent(device, item) : null;
                if (first == null) {
                    items.add(item);
                } else {
                    first.getAsJsonArray("productDevList").addAll(item.getAsJsonArray("productDevList"));
                }
            }
            out.add(list, items);
        }
        return out;
    }

    /** Runs the actions: device actions set a status, scene actions run that scene, notes become messages. */
    static void run(CloudState s, JsonObject linkage, long userId, int depth) {
        if (!linkage.has("actionList") || !linkage.get("actionList").isJsonArray() || depth > 3) {
            return;
        }
        for (JsonElement e : linkage.getAsJsonArray("actionList")) {
            JsonObject action = e.getAsJsonObject();
            long deviceId = CloudState.num(action, "deviceId");
            if (CloudState.num(action, "actionType") == SCENE_ACTION) {
                JsonObject scene = s.linkages.get(CloudState.num(action, "actionValue"));
                if (scene != null) {
                    run(s, scene, userId, depth + 1);
                }
            } else if (s.devices.containsKey(deviceId)) {
                s.setStatus(s.devices.get(deviceId), (int) CloudState.num(action, "actionKey"), (int) CloudState.num(action, "actionValue"));
            }
            String note = CloudState.str(action, "notificationMessage");
            if (note != null && !note.isEmpty()) {
                s.addMessage(userId, deviceId, 2, note);
            }
        }
    }
}
