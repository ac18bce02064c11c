/*
 * Stand-in for the cloud server's scene and linkage endpoints (api/app/linkage/*, api/app/scenes/*);
 * part of the cloud stand-in CloudServer. Running a scene applies its device actions to the
 * devices' status. linkageType 3 is a linkage, the other types are scenes.
 */
package standin.cloud;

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
            JsonObject linkage = r.obj().deepCopy();
            s.ownedHome(CloudState.num(linkage, "orgId"), r.userId());
            checkName(s, linkage, 0);
            long id = s.newId();
            linkage.addProperty("linkageId", id);
            linkage.addProperty("createTime", System.currentTimeMillis());
            s.linkages.put(id, linkage);
            return String.valueOf(id);
        });
        server.route("api/app/linkage/update", r -> {
            JsonObject linkage = r.obj().deepCopy();
            long id = CloudState.num(linkage, "linkageId");
            JsonObject old = linkage(s, id, r.userId());
            checkName(s, linkage, id);
            linkage.addProperty("orgId", CloudState.num(old, "orgId"));
            linkage.addProperty("createTime", CloudState.num(old, "createTime"));
            s.linkages.put(id, linkage);
            return String.valueOf(id);
        });
        server.route("api/app/linkage/updateIsUse", r -> {
            linkage(s, r.l("linkageId"), r.userId()).addProperty("isUse", r.i("isUse"));
            return null;
        });
        server.route("api/app/linkage/control", r -> {
            JsonObject linkage = s.linkages.get(r.l("linkageId"));
            if (linkage == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such scene");
            }
            if (visible(s, CloudState.num(linkage, "orgId"), r.userId()).get(r.l("linkageId")) == null) {
                throw new Refused(CloudServer.NO_RIGHT, "no right on this scene");
            }
            run(s, linkage, r.userId(), 0);
            return null;
        });
        server.route("api/app/linkage/delete", r -> {
            s.ownedHome(r.l("orgId"), r.userId());
            for (long id : HomeRoutes.ids(r.need("linkageIdList"))) {
                linkage(s, id, r.userId());
                s.linkages.remove(id);
            }
            return null;
        });
        server.route("api/app/linkage/getDetail", r -> {
            JsonObject linkage = visible(s, r.l("orgId"), r.userId()).get(r.l("linkageId"));
            if (linkage == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such scene");
            }
            return detail(s, linkage);
        });
        CloudServer.Handler devices = r -> s.visibleDevices(r.l("orgId"), r.userId());
        server.route("api/app/linkage/listActionDevice", devices);
        server.route("api/app/linkage/listConditionDevice", devices);
        server.route("api/app/linkage/listLinkage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject linkage : visible(s, r.l("orgId"), r.userId()).values()) {
                if (CloudState.num(linkage, "linkageType") == LINKAGE) {
                    list.add(detail(s, linkage));
                }
            }
            Map<String, Object> model = new HashMap<>();
            model.put("limit", 50);
            model.put("data", HomeRoutes.page(list, r.i("currentPage"), r.i("pageSize")));
            return model;
        });
        server.route("api/app/linkage/listSceneSort", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject linkage : visible(s, r.l("orgId"), r.userId()).values()) {
                if (CloudState.num(linkage, "linkageType") != LINKAGE) {
                    list.add(scene(linkage, true, s.home(r.l("orgId")).ownerId == r.userId()));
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
            return new ArrayList<>();
        });
        server.route("api/app/scenes/getOrgScenesList", r -> {
            Home home = s.memberHome(r.l("orgId"), r.userId());
            Map<Long, JsonObject> granted = home.members.containsKey(r.l("userId")) ? visible(s, home.orgId, r.l("userId")) : new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject linkage : s.linkages.values()) {
                if (CloudState.num(linkage, "orgId") == home.orgId && CloudState.num(linkage, "linkageType") != LINKAGE) {
                    list.add(scene(linkage, granted.containsKey(CloudState.num(linkage, "linkageId")), home.ownerId == r.l("userId")));
                }
            }
            return list;
        });
        server.route("api/app/scenes/authorization", r -> {
            JsonObject body = r.obj();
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
                    item.add("device", s.devices.get(CloudState.num(item, "deviceId")));
                    if (list.equals("actionList")) {
                        // LinkageAction.productDevList: the status the action sets on its device
                        item.add("productDevList", CloudServer.GSON.toJsonTree(java.util.Collections.singletonList(java.util.Map.of("deviceId",
                                CloudState.num(item, "deviceId"), "productDevId", CloudState.num(item, "actionKey"), "productDevStatus", CloudState.num(item, "actionValue")))));
                    }
                }
            }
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
