/*
 * Stand-in for the cloud server's device endpoints: device lists, control and status, rights of
 * members on devices, integrated and third-party devices, IR remotes, meter alarms; part of the
 * cloud stand-in CloudServer. A control request changes the status later list/status requests return;
 * a curtain set a target goes there and reports that position too (CloudState.moveCurtain).
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.Refused;
import standin.cloud.CloudState.Home;

class DeviceRoutes {
    /** How long after a key starts learning the person's remote is pressed at the blaster. */
    static final long LEARN_MILLIS = 1000;

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/app/device/pageList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.longValue("orgId"), r.userId())) {
                if ((r.longValue("regionId") <= 0 || CloudState.num(device, "regionId") == r.longValue("regionId"))
                        && (r.intValue("deviceCategory") <= 0 || CloudState.num(device, "deviceCategory") == r.intValue("deviceCategory"))) {
                    list.add(device);
                }
            }
            return list;
        });
        server.route("api/app/device/listRegionableDevice", r -> s.visibleDevices(r.longValue("orgId"), r.userId()));
        server.route("api/app/device/getUserDevice", r -> {
            // The caller's devices, each marked whether the member userId may use it.
            Home home = s.memberHome(r.longValue("orgId"), r.userId());
            CloudState.Rights rights = home.members.get(r.longValue("userId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(home.orgId, r.userId())) {
                JsonObject copy = device.deepCopy();
                boolean granted = home.ownerId == r.longValue("userId") || rights != null && rights.devices.contains(CloudState.num(device, "deviceId"));
                copy.addProperty("isAuthorized", granted ? 1 : 0);
                list.add(copy);
            }
            return list;
        });
        server.route("api/app/device/addUserDevice", r -> {
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            CloudState.Rights rights = home.members.get(r.longValue("userId"));
            if (rights == null) {
                throw new Refused(CloudServer.NOT_FOUND, "not a member of this home");
            }
            rights.devices.clear();
            rights.devices.addAll(HomeRoutes.ids(r.value("deviceIdList")));
            return null;
        });
        server.route("api/app/device/addMemberDevice", r -> {
            // The members given may use the home's device from now on.
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            JsonObject device = s.devices.get(r.longValue("deviceId"));
            if (device == null || CloudState.num(device, "orgId") != home.orgId) {
                throw new Refused(CloudServer.NOT_FOUND, "no such device in this home");
            }
            List<Long> users = HomeRoutes.ids(r.need("users"));
            for (long userId : users) {
                if (!home.members.containsKey(userId)) {
                    throw new Refused(CloudServer.NOT_FOUND, "not a member of this home: " + userId);
                }
            }
            for (long userId : users) {
                home.members.get(userId).devices.add(r.longValue("deviceId"));
            }
            return null;
        });
        server.route("api/app/device/control", r -> {
            JsonObject device = controllable(s, r.longValue("deviceId"), r.userId());
            s.setStatus(device, r.intValue("productDevId"), r.intValue("productDevStatus"));
            return null;
        });
        server.route("api/app/device/multiControl", r -> {
            control(s, r.jsonBody().get("deviceControlFormList"), 0, r.userId());
            return null;
        });
        server.route("api/app/commonIntegration/control", r -> {
            control(s, r.jsonBody().get("productDevList"), CloudState.num(r.jsonBody(), "deviceId"), r.userId());
            return null;
        });
        server.route("api/app/device/getStatus", r -> statuses(s.visibleDevices(r.longValue("orgId"), r.userId())));
        server.route("api/app/device/getStatusByDeviceId", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : HomeRoutes.ids(r.value("deviceIds"))) {
                list.add(controllable(s, id, r.userId()));
            }
            return statuses(list);
        });
        server.route("api/app/device/mark", r -> {
            JsonObject device = controllable(s, r.longValue("deviceId"), r.userId());
            int favourite = Boolean.parseBoolean(r.value("isFavorited")) || "1".equals(r.value("isFavorited")) ? 1 : 0;
            device.addProperty("isFavorited", favourite);
            return favourite;
        });
        CloudServer.Handler rename = r -> {
            JsonObject device = s.device(r.longValue("deviceId"));
            s.ownedHome(CloudState.num(device, "orgId"), r.userId());
            device.addProperty("deviceName", r.need("deviceName"));
            return null;
        };
        server.route("api/app/device/updateDeviceName", rename);
        server.route("api/app/device/updateLinkageDeviceName", rename);
        server.route("api/app/device/getDeviceWarn", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.longValue("orgId"), r.userId())) {
                if (CloudState.str(device, "abnormalInfo") != null) {
                    Map<String, Object> warning = new HashMap<>();
                    warning.put("deviceId", device.get("deviceId").getAsLong());
                    warning.put("deviceName", CloudState.str(device, "deviceName"));
                    warning.put("deviceType", CloudState.num(device, "deviceType"));
                    warning.put("deviceCategory", CloudState.num(device, "deviceCategory"));
                    warning.put("productDevList", device.get("productDevList"));
                    warning.put("time", CloudState.num(device, "lastUpdateTime"));
                    list.add(warning);
                }
            }
            return list;
        });
        server.route("api/app/device/bindCoupleDevice", r -> {
            // An IR remote matched to the host's remote device: both count as matched (status 2).
            JsonObject couple = controllable(s, r.longValue("coupleDeviceId"), r.userId());
            JsonObject device = controllable(s, r.longValue("deviceId"), r.userId());
            device.addProperty("coupleDeviceId", r.longValue("coupleDeviceId"));
            device.addProperty("deviceStatus", 2);
            couple.addProperty("deviceStatus", 2);
            return null;
        });
        server.route("api/app/device/listHostDeviceBaseData", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long hostId : HomeRoutes.ids(r.value("hostIdList"))) {
                JsonObject host = s.hosts.get(hostId);
                int index = 0;
                for (JsonObject device : s.devices.values()) {
                    if (host == null || CloudState.num(device, "hostId") != hostId) {
                        continue;
                    }
                    for (JsonElement e : device.getAsJsonArray("productDevList")) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("id", ++index);
                        // the variable's index on its host: the device's extParam indexNo, then its productDevId
                        item.put("indexNo", HostSide.indexNo(device) + e.getAsJsonObject().get("productDevId").getAsInt());
                        item.put("deviceId", device.get("deviceId").getAsLong());
                        item.put("hostId", hostId);
                        item.put("macAddr", CloudState.str(host, "macAddr"));
                        item.put("loadDevType", 32512); // a host variable, as DeviceControlViewModel.resolveIndexAndVarType reads it
                        item.put("productDevId", e.getAsJsonObject().get("productDevId").getAsInt());
                        item.put("varType", CloudState.num(e.getAsJsonObject(), "varType"));
                        list.add(item);
                    }
                }
            }
            return list;
        });
        // Recorded readings of the data file, dated back from today (daysAgo) at their hour.
        server.route("api/app/deviceStatistics/queryByDateRange", r -> {
            LocalDate from = LocalDate.parse(r.need("startTime"));
            LocalDate to = LocalDate.parse(r.need("endTime"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long deviceId : HomeRoutes.ids(r.need("deviceIdList"))) {
                controllable(s, deviceId, r.userId());
                for (JsonElement e : s.history.getOrDefault(deviceId, new JsonArray())) {
                    JsonObject reading = e.getAsJsonObject();
                    LocalDate day = LocalDate.now().minusDays(CloudState.num(reading, "daysAgo"));
                    if (!day.isBefore(from) && !day.isAfter(to)) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("deviceId", deviceId);
                        item.put("createDate", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                        item.put("createHour", CloudState.num(reading, "hour"));
                        item.put("dataType", CloudState.num(reading, "dataType"));
                        item.put("dataValue", reading.get("value").getAsFloat());
                        list.add(item);
                    }
                }
            }
            return list;
        });
        server.route("api/app/mlk/getHistoryData", r -> {
            // A day of -1 asks for the month: one reading a day, its time point the day of month.
            long deviceId = r.longValue("deviceId");
            controllable(s, deviceId, r.userId());
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.history.getOrDefault(deviceId, new JsonArray())) {
                JsonObject reading = e.getAsJsonObject();
                LocalDate day = LocalDate.now().minusDays(CloudState.num(reading, "daysAgo"));
                if (day.getYear() == r.intValue("year") && day.getMonthValue() == r.intValue("month") && (r.intValue("day") == -1 || day.getDayOfMonth() == r.intValue("day"))) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("deviceId", deviceId);
                    item.put("dataType", CloudState.num(reading, "dataType"));
                    item.put("dataValue", reading.get("value").getAsFloat());
                    item.put("timePoint", r.intValue("day") == -1 ? day.getDayOfMonth() : CloudState.num(reading, "hour"));
                    list.add(item);
                }
            }
            return list;
        });

        // Locks and integrated devices added to a home.
        server.route("api/app/deviceThirdParty/addLockToOrg", r -> {
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            String mac = r.need("macAddr");
            for (JsonObject device : s.devices.values()) {
                if (mac.equalsIgnoreCase(CloudState.str(device, "deviceMacAddr"))) {
                    throw new Refused(CloudServer.TAKEN, "this lock is in a home already");
                }
            }
            JsonObject lock = LockRoutes.lock(s, mac);
            JsonObject device = s.addDevice(home.orgId, CloudState.str(lock, "name"), 2, (int) CloudState.num(lock, "type"), 0, 0);
            device.addProperty("deviceMacAddr", mac);
            device.addProperty("isThirdParty", 1);
            return device;
        });
        server.route("api/app/deviceThirdParty/deleteFromOrg", r -> {
            s.ownedHome(r.longValue("orgId"), r.userId());
            s.device(r.longValue("deviceId"));
            s.removeDevice(r.longValue("deviceId"));
            return null;
        });
        server.route("api/app/commonIntegration/checkDeviceBindUser", r -> {
            r.user();
            Map<String, Object> result = new HashMap<>();
            JsonObject device = integrated(s, r.value("vendorCode"), r.value("deviceInfo"));
            result.put("bindStatus", device == null ? 0 : 1);
            if (device != null) {
                // Bound: the account of the owner of the home that holds it, and that home's name.
                Home home = s.home(CloudState.num(device, "orgId"));
                result.put("bindUser", CloudState.str(s.users.get(home.ownerId), "account"));
                result.put("orgName", home.orgName);
            }
            return result;
        });
        server.route("api/app/commonIntegration/bindToOrg", r -> {
            Home home = s.ownedHome(r.longValue("orgId"), r.userId());
            if (integrated(s, r.value("vendorCode"), r.need("deviceInfo")) != null) {
                throw new Refused(CloudServer.TAKEN, "this device is bound already");
            }
            // The vendors the app binds: 6 EZVIZ cameras (category 11, their QR code's text
            // "vendor\rserial\rverify code\rmodel"), 5 detectors (category 15), 7 IR blasters (26).
            String vendor = r.need("vendorCode");
            int category = "6".equals(vendor) ? 11 : "5".equals(vendor) ? 15 : "7".equals(vendor) ? 26 : 0;
            if (category == 0) {
                throw new Refused(CloudServer.BAD_REQUEST, "unknown vendor " + vendor);
            }
            String name = category == 11 ? "Camera" : category == 15 ? "Detector" : "IR blaster";
            JsonObject device = s.addDevice(home.orgId, name, category, 0, 0, 0);
            device.addProperty("vendorCode", vendor);
            device.addProperty("deviceModel", r.value("deviceTypeCode"));
            device.addProperty("extParam", r.value("deviceInfo"));
            device.addProperty("bindInfo", r.value("deviceInfo"));
            if (category == 11) {
                String[] code = r.value("deviceInfo").split(r.value("deviceInfo").contains("\r") ? "\r" : " ");
                if (code.length < 4) {
                    throw new Refused(CloudServer.BAD_REQUEST, "not a camera's code");
                }
                device.addProperty("deviceName", name + " " + code[1]);
                device.addProperty("deviceSerial", code[1]);
                device.addProperty("deviceModel", code[3]);
                JsonObject ext = new JsonObject();
                ext.addProperty("validateCode", code[2]);
                device.addProperty("extParam", ext.toString());
            }
            device.addProperty("connectCapacity", r.value("connectCapacity"));
            device.addProperty("isThirdParty", 1);
            // A detector is bound from its code before its Wi-Fi setup: offline until it reports itself.
            if (category == 15) device.addProperty("isOnline", 0);
            return device;
        });
        server.route("api/app/commonIntegration/getDeviceList", r -> {
            List<Long> categories = HomeRoutes.ids(r.value("deviceCategories"));
            categories.addAll(HomeRoutes.ids(r.value("deviceCategory")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.longValue("orgId"), r.userId())) {
                if (categories.isEmpty() || categories.contains(CloudState.num(device, "deviceCategory"))) {
                    list.add(device);
                }
            }
            return list;
        });
        server.route("api/app/commonIntegration/unbind", r -> {
            JsonObject device = s.device(r.longValue("deviceId"));
            s.ownedHome(CloudState.num(device, "orgId"), r.userId());
            s.removeDevice(r.longValue("deviceId"));
            return null;
        });

        // IR remotes: remotes are child devices of an IR controller, keys are learnt on them.
        // Remote types as the app opens them: 70002 custom (learnt keys), 70001 air conditioner,
        // 70004 fan, 70003 TV.
        server.route("api/app/orvibo/addCustomRemoteDevice", r -> addRemote(s, r.longValue("deviceId"), r.need("deviceName"), 70002, r.userId()));
        server.route("api/app/orvibo/addOrvRemoteControl", r -> {
            String typeName = r.need("deviceTypeName");
            int type = "ac_remote".equals(typeName) ? 70001 : "fan".equals(typeName) ? 70004 : "tv_remote".equals(typeName) ? 70003 : 0;
            JsonObject brand = null;
            for (JsonElement e : library(s, "brands")) {
                JsonObject b = e.getAsJsonObject();
                if (CloudState.num(b, "brandId") == r.longValue("brandId") && b.getAsJsonObject("rids").has(typeName)) {
                    for (JsonElement rid : b.getAsJsonObject("rids").getAsJsonArray(typeName)) {
                        if (rid.getAsLong() == r.longValue("rid")) brand = b;
                    }
                }
            }
            if (type == 0 || brand == null) {
                throw new Refused(CloudServer.BAD_REQUEST, "no such remote code in the library");
            }
            String name = r.value("deviceName") != null ? r.value("deviceName") : CloudState.str(brand, "ename") + " " + typeName.replace("_remote", "").toUpperCase();
            long id = addRemote(s, r.longValue("deviceId"), name, type, r.userId());
            s.device(id).addProperty("rid", r.longValue("rid"));
            s.device(id).addProperty("brandId", r.longValue("brandId"));
            return id;
        });
        server.route("api/app/orvibo/childDeviceList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.devices.values()) {
                if (CloudState.num(device, "pid") == r.longValue("deviceId")) {
                    list.add(device);
                }
            }
            controllable(s, r.longValue("deviceId"), r.userId());
            return list;
        });
        server.route("api/app/orvibo/deleteRemoteControl", r -> {
            // One remote or several, their ids separated by commas; all are checked before any goes.
            List<Long> ids = HomeRoutes.ids(r.need("deviceId"));
            for (long id : ids) {
                JsonObject device = s.device(id);
                s.ownedHome(CloudState.num(device, "orgId"), r.userId());
                if (CloudState.num(device, "pid") == 0) {
                    throw new Refused(CloudServer.BAD_REQUEST, id + " is not a remote");
                }
            }
            for (long id : ids) {
                s.removeDevice(id);
                s.remoteKeys.values().removeIf(k -> CloudState.num(k, "deviceId") == id);
            }
            return null;
        });
        server.route("api/app/orvibo/addCustomKey", r -> {
            controllable(s, r.longValue("deviceId"), r.userId());
            JsonObject key = new JsonObject();
            String keyId = String.valueOf(s.newId());
            key.addProperty("keyId", keyId);
            key.addProperty("keyName", r.need("keyName"));
            key.addProperty("learnCode", false);
            key.addProperty("deviceId", r.longValue("deviceId"));
            s.remoteKeys.put(keyId, key);
            return keyId;
        });
        server.route("api/app/orvibo/listCommonRemoteKey", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject key : s.remoteKeys.values()) {
                if (CloudState.num(key, "deviceId") == r.longValue("deviceId")) {
                    list.add(key);
                }
            }
            return list;
        });
        server.route("api/app/orvibo/updateCustomKey", r -> {
            remoteKey(s, r).addProperty("keyName", r.need("keyName"));
            return null;
        });
        server.route("api/app/orvibo/deleteCustomKey", r -> {
            s.remoteKeys.remove(CloudState.str(remoteKey(s, r), "keyId"));
            return null;
        });
        // Learning: the blaster listens from startCustomLearnCode until stopCustomLearnCode; the
        // person's own remote is taken to be pressed at it LEARN_MILLIS after it starts listening,
        // so a key asked for after that while still listening has its code learnt.
        server.route("api/app/orvibo/checkCustomKey", r -> {
            JsonObject key = remoteKey(s, r);
            if (key.has("learnSince") && System.currentTimeMillis() - key.get("learnSince").getAsLong() >= LEARN_MILLIS) {
                key.addProperty("learnCode", true);
            }
            return key.get("learnCode").getAsBoolean();
        });
        server.route("api/app/orvibo/startCustomLearnCode", r -> {
            remoteKey(s, r).addProperty("learnSince", System.currentTimeMillis());
            return null;
        });
        server.route("api/app/orvibo/stopCustomLearnCode", r -> {
            remoteKey(s, r).remove("learnSince");
            return null;
        });
        // Pressing a learnt key: the blaster sends the key's learnt code; the remote's status
        // (productDevId 0) holds the key last sent. A key of another remote, or one not learnt
        // yet, has no code to send.
        server.route("api/app/orvibo/controlCommonRemote", r -> {
            JsonObject remote = controllable(s, r.longValue("deviceId"), r.userId());
            JsonObject key = remoteKey(s, r);
            if (CloudState.num(key, "deviceId") != r.longValue("deviceId") || !key.get("learnCode").getAsBoolean()) {
                throw new Refused(CloudServer.BAD_REQUEST, "no learnt code for this key on this remote");
            }
            s.setStatus(remote, 0, Integer.parseInt(CloudState.str(key, "keyId")));
            return null;
        });
        // The IR code library of the data file: brands with the remote ids (rid) they have per
        // remote type, and the host's own remotes: brands per model type with their models.
        server.route("api/app/orvibo/brandList", r -> {
            r.user();
            String type = r.need("deviceTypeName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : library(s, "brands")) {
                JsonObject brand = e.getAsJsonObject();
                if (brand.getAsJsonObject("rids").has(type)) {
                    list.add(brandOf(brand));
                }
            }
            return list;
        });
        server.route("api/app/orvibo/ridList", r -> {
            r.user();
            String type = r.need("deviceTypeName");
            for (JsonElement e : library(s, "brands")) {
                JsonObject brand = e.getAsJsonObject();
                if (CloudState.num(brand, "brandId") == r.longValue("brandId") && brand.getAsJsonObject("rids").has(type)) {
                    return brand.getAsJsonObject("rids").get(type);
                }
            }
            throw new Refused(CloudServer.NOT_FOUND, "no remotes of this brand and type");
        });
        server.route("api/app/hostRemote/listAllBrand", r -> {
            r.user();
            String type = r.need("modelType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : library(s, "hostBrands")) {
                JsonObject brand = e.getAsJsonObject();
                if (type.equals(CloudState.str(brand, "modelType"))) {
                    list.add(brandOf(brand));
                }
            }
            return list;
        });
        server.route("api/app/hostRemote/listBrandDetail", r -> {
            r.user();
            for (JsonElement e : library(s, "hostBrands")) {
                JsonObject brand = e.getAsJsonObject();
                if (r.need("modelType").equals(CloudState.str(brand, "modelType"))
                        && r.need("brandEn").equalsIgnoreCase(CloudState.str(brand, "ename"))) {
                    return brand.get("models");
                }
            }
            throw new Refused(CloudServer.NOT_FOUND, "no models of this brand and type");
        });
        // The IR blaster maker's server query (ApiManager.getIdc, setting orvibo.url): which of its
        // data centres (idc) serves this region, from the data file's remoteLibrary "server".
        server.route("smart-home365", r -> {
            if (!"QueryServer".equals(r.value("query")) || !s.remoteLibrary.has("server")) {
                throw new Refused(CloudServer.BAD_REQUEST, "unknown query");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.add("serverInfo", s.remoteLibrary.get("server"));
            return new CloudServer.Raw("application/json", reply.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // A host's own IR remote (deviceStatus 1 until a model is bound, then 2): matching sends
        // one key of a library model (the key's state is kept), binding keeps the model.
        CloudServer.Handler remoteSetting = r -> {
            JsonObject device = controllable(s, r.longValue("deviceId"), r.userId());
            boolean known = false;
            for (JsonElement e : library(s, "hostBrands")) {
                JsonObject brand = e.getAsJsonObject();
                if (r.need("modelType").equals(CloudState.str(brand, "modelType"))) {
                    for (JsonElement m : brand.getAsJsonArray("models")) {
                        known |= CloudState.num(m.getAsJsonObject(), "serial") == r.longValue("serial");
                    }
                }
            }
            if (!known) {
                throw new Refused(CloudServer.NOT_FOUND, "no such model");
            }
            if (r.value("productDevId") != null) {
                s.setStatus(device, r.intValue("productDevId"), r.intValue("productDevStatus"));
            } else {
                device.addProperty("deviceModel", r.value("modelType"));
                device.addProperty("serial", r.intValue("serial"));
                device.addProperty("deviceStatus", 2);
            }
            return null;
        };
        server.route("api/app/hostRemote/bind", remoteSetting);
        server.route("api/app/hostRemote/matching", remoteSetting);

        // Electricity meter alarms.
        server.route("api/app/eleMeterAlarm/get", r -> {
            controllable(s, r.longValue("deviceId"), r.userId());
            JsonObject alarm = s.ammeterAlarms.get(r.longValue("deviceId"));
            if (alarm == null) {
                alarm = new JsonObject();
                alarm.addProperty("deviceId", r.longValue("deviceId"));
            }
            return alarm;
        });
        server.route("api/app/eleMeterAlarm/save", r -> {
            controllable(s, r.longValue("deviceId"), r.userId());
            JsonObject alarm = new JsonObject();
            alarm.addProperty("id", r.longValue("deviceId"));
            alarm.addProperty("deviceId", r.longValue("deviceId"));
            for (String field : new String[]{"dayAlarm", "monthAlarm", "quarterAlarm", "yearAlarm"}) {
                if (r.value(field) != null && !r.value(field).isEmpty()) {
                    alarm.addProperty(field, Double.parseDouble(r.value(field)));
                }
            }
            alarm.addProperty("updateTime", System.currentTimeMillis());
            s.ammeterAlarms.put(r.longValue("deviceId"), alarm);
            return alarm;
        });
    }

    /** A device of a home where the user may use it. */
    static JsonObject controllable(CloudState s, long deviceId, long userId) {
        JsonObject device = s.device(deviceId);
        if (!s.visibleDevices(CloudState.num(device, "orgId"), userId).contains(device)) {
            throw new Refused(CloudServer.NO_RIGHT, "no right on this device");
        }
        return device;
    }

    /** Applies a list of ProductDev (deviceId, productDevId, productDevStatus). */
    static void control(CloudState s, JsonElement list, long deviceId, long userId) {
        if (list == null || !list.isJsonArray()) {
            throw new Refused(CloudServer.BAD_REQUEST, "no status to set");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject dev = e.getAsJsonObject();
            long id = dev.has("deviceId") && CloudState.num(dev, "deviceId") != 0 ? CloudState.num(dev, "deviceId") : deviceId;
            s.setStatus(controllable(s, id, userId), (int) CloudState.num(dev, "productDevId"), (int) CloudState.num(dev, "productDevStatus"));
        }
    }

    static List<Map<String, Object>> statuses(List<JsonObject> devices) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject device : devices) {
            Map<String, Object> status = new HashMap<>();
            status.put("deviceId", device.get("deviceId").getAsLong());
            status.put("isOnline", CloudState.num(device, "isOnline"));
            status.put("productDevList", device.get("productDevList"));
            list.add(status);
        }
        return list;
    }

    static JsonObject integrated(CloudState s, String vendorCode, String deviceInfo) {
        for (JsonObject device : s.devices.values()) {
            if (deviceInfo != null && deviceInfo.equals(CloudState.str(device, "bindInfo"))
                    && String.valueOf(vendorCode).equals(CloudState.str(device, "vendorCode"))) {
                return device;
            }
        }
        return null;
    }

    static long addRemote(CloudState s, long controllerId, String name, int type, long userId) {
        JsonObject controller = controllable(s, controllerId, userId);
        JsonObject remote = s.addDevice(CloudState.num(controller, "orgId"), name, 27, type,
                CloudState.num(controller, "regionId"), CloudState.num(controller, "hostId"));
        remote.addProperty("pid", controllerId);
        return remote.get("deviceId").getAsLong();
    }

    static com.google.gson.JsonArray library(CloudState s, String part) {
        return s.remoteLibrary.has(part) ? s.remoteLibrary.getAsJsonArray(part) : new com.google.gson.JsonArray();
    }

    /** A library brand as the app's Brand reads it (brandId, cname, ename, initial, pinyin). */
    static JsonObject brandOf(JsonObject brand) {
        JsonObject copy = new JsonObject();
        for (String field : new String[]{"brandId", "cname", "ename", "initial", "pinyin"}) {
            if (brand.has(field)) {
                copy.add(field, brand.get(field));
            }
        }
        return copy;
    }

    static JsonObject remoteKey(CloudState s, CloudServer.Req r) {
        r.user();
        JsonObject key = s.remoteKeys.get(r.need("keyId"));
        if (key == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such key");
        }
        return key;
    }
}
