/*
 * Stand-in for the cloud server's device endpoints: device lists, control and status, rights of
 * members on devices, integrated and third-party devices, IR remotes, meter alarms; part of the
 * cloud stand-in CloudServer. A control request changes the status later list/status requests return.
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

class DeviceRoutes {

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/app/device/pageList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.l("orgId"), r.userId())) {
                if ((r.l("regionId") <= 0 || CloudState.num(device, "regionId") == r.l("regionId"))
                        && (r.i("deviceCategory") <= 0 || CloudState.num(device, "deviceCategory") == r.i("deviceCategory"))) {
                    list.add(device);
                }
            }
            return list;
        });
        server.route("api/app/device/listRegionableDevice", r -> s.visibleDevices(r.l("orgId"), r.userId()));
        server.route("api/app/device/getUserDevice", r -> {
            // The caller's devices, each marked whether the member userId may use it.
            Home home = s.memberHome(r.l("orgId"), r.userId());
            CloudState.Rights rights = home.members.get(r.l("userId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(home.orgId, r.userId())) {
                JsonObject copy = device.deepCopy();
                boolean granted = home.ownerId == r.l("userId") || rights != null && rights.devices.contains(CloudState.num(device, "deviceId"));
                copy.addProperty("isAuthorized", granted ? 1 : 0);
                list.add(copy);
            }
            return list;
        });
        server.route("api/app/device/addUserDevice", r -> {
            Home home = s.ownedHome(r.l("orgId"), r.userId());
            CloudState.Rights rights = home.members.get(r.l("userId"));
            if (rights == null) {
                throw new Refused(CloudServer.NOT_FOUND, "not a member of this home");
            }
            rights.devices.clear();
            rights.devices.addAll(HomeRoutes.ids(r.s("deviceIdList")));
            return null;
        });
        server.route("api/app/device/addMemberDevice", r -> {
            Home home = s.ownedHome(r.l("orgId"), r.userId());
            for (long userId : HomeRoutes.ids(r.s("users"))) {
                if (home.members.containsKey(userId)) {
                    home.members.get(userId).devices.add(r.l("deviceId"));
                }
            }
            return null;
        });
        server.route("api/app/device/control", r -> {
            JsonObject device = controllable(s, r.l("deviceId"), r.userId());
            s.setStatus(device, r.i("productDevId"), r.i("productDevStatus"));
            return null;
        });
        server.route("api/app/device/multiControl", r -> {
            control(s, r.obj().get("deviceControlFormList"), 0, r.userId());
            return null;
        });
        server.route("api/app/commonIntegration/control", r -> {
            control(s, r.obj().get("productDevList"), CloudState.num(r.obj(), "deviceId"), r.userId());
            return null;
        });
        server.route("api/app/device/getStatus", r -> statuses(s.visibleDevices(r.l("orgId"), r.userId())));
        server.route("api/app/device/getStatusByDeviceId", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : HomeRoutes.ids(r.s("deviceIds"))) {
                list.add(controllable(s, id, r.userId()));
            }
            return statuses(list);
        });
        server.route("api/app/device/mark", r -> {
            JsonObject device = controllable(s, r.l("deviceId"), r.userId());
            int favourite = Boolean.parseBoolean(r.s("isFavorited")) || "1".equals(r.s("isFavorited")) ? 1 : 0;
            device.addProperty("isFavorited", favourite);
            return favourite;
        });
        CloudServer.Handler rename = r -> {
            JsonObject device = s.device(r.l("deviceId"));
            s.ownedHome(CloudState.num(device, "orgId"), r.userId());
            device.addProperty("deviceName", r.need("deviceName"));
            return null;
        };
        server.route("api/app/device/updateDeviceName", rename);
        server.route("api/app/device/updateLinkageDeviceName", rename);
        server.route("api/app/device/getDeviceWarn", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.l("orgId"), r.userId())) {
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
            controllable(s, r.l("deviceId"), r.userId()).addProperty("coupleDeviceId", r.l("coupleDeviceId"));
            return null;
        });
        server.route("api/app/device/listHostDeviceBaseData", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long hostId : HomeRoutes.ids(r.s("hostIdList"))) {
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
        CloudServer.Handler noHistory = r -> {
            r.user();
            return new ArrayList<>();
        };
        server.route("api/app/deviceStatistics/queryByDateRange", noHistory);
        server.route("api/app/mlk/getHistoryData", noHistory);

        // Locks and integrated devices added to a home.
        server.route("api/app/deviceThirdParty/addLockToOrg", r -> {
            Home home = s.ownedHome(r.l("orgId"), r.userId());
            String mac = r.need("macAddr");
            for (JsonObject device : s.devices.values()) {
                if (mac.equalsIgnoreCase(CloudState.str(device, "deviceMacAddr"))) {
                    throw new Refused(CloudServer.TAKEN, "this lock is in a home already");
                }
            }
            JsonObject device = s.addDevice(home.orgId, "Door lock", 2, 2, 0, 0);
            device.addProperty("deviceMacAddr", mac);
            device.addProperty("isThirdParty", 1);
            return device;
        });
        server.route("api/app/deviceThirdParty/deleteFromOrg", r -> {
            s.ownedHome(r.l("orgId"), r.userId());
            s.device(r.l("deviceId"));
            s.removeDevice(r.l("deviceId"));
            return null;
        });
        server.route("api/app/commonIntegration/checkDeviceBindUser", r -> {
            r.user();
            Map<String, Object> result = new HashMap<>();
            result.put("bindStatus", integrated(s, r.s("vendorCode"), r.s("deviceInfo")) == null ? 0 : 1);
            return result;
        });
        server.route("api/app/commonIntegration/bindToOrg", r -> {
            Home home = s.ownedHome(r.l("orgId"), r.userId());
            if (integrated(s, r.s("vendorCode"), r.need("deviceInfo")) != null) {
                throw new Refused(CloudServer.TAKEN, "this device is bound already");
            }
            JsonObject device = s.addDevice(home.orgId, r.s("deviceTypeCode"), 0, 0, 0, 0);
            device.addProperty("vendorCode", r.s("vendorCode"));
            device.addProperty("deviceModel", r.s("deviceTypeCode"));
            device.addProperty("extParam", r.s("deviceInfo"));
            device.addProperty("connectCapacity", r.s("connectCapacity"));
            device.addProperty("isThirdParty", 1);
            return device;
        });
        server.route("api/app/commonIntegration/getDeviceList", r -> {
            List<Long> categories = HomeRoutes.ids(r.s("deviceCategories"));
            categories.addAll(HomeRoutes.ids(r.s("deviceCategory")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.visibleDevices(r.l("orgId"), r.userId())) {
                if (categories.isEmpty() || categories.contains(CloudState.num(device, "deviceCategory"))) {
                    list.add(device);
                }
            }
            return list;
        });
        server.route("api/app/commonIntegration/unbind", r -> {
            JsonObject device = s.device(r.l("deviceId"));
            s.ownedHome(CloudState.num(device, "orgId"), r.userId());
            s.removeDevice(r.l("deviceId"));
            return null;
        });

        // IR remotes: remotes are child devices of an IR controller, keys are learnt on them.
        server.route("api/app/orvibo/addCustomRemoteDevice", r -> addRemote(s, r.l("deviceId"), r.need("deviceName"), 70004, r.userId()));
        server.route("api/app/orvibo/addOrvRemoteControl", r -> {
            String name = r.s("deviceName") != null ? r.s("deviceName") : r.s("deviceTypeName");
            return addRemote(s, r.l("deviceId"), name == null ? "Remote" : name, r.i("deviceType"), r.userId());
        });
        server.route("api/app/orvibo/childDeviceList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject device : s.devices.values()) {
                if (CloudState.num(device, "pid") == r.l("deviceId")) {
                    list.add(device);
                }
            }
            controllable(s, r.l("deviceId"), r.userId());
            return list;
        });
        server.route("api/app/orvibo/deleteRemoteControl", r -> {
            JsonObject device = s.device(r.l("deviceId"));
            s.ownedHome(CloudState.num(device, "orgId"), r.userId());
            s.removeDevice(r.l("deviceId"));
            s.remoteKeys.values().removeIf(k -> CloudState.num(k, "deviceId") == r.l("deviceId"));
            return null;
        });
        server.route("api/app/orvibo/addCustomKey", r -> {
            controllable(s, r.l("deviceId"), r.userId());
            JsonObject key = new JsonObject();
            String keyId = String.valueOf(s.newId());
            key.addProperty("keyId", keyId);
            key.addProperty("keyName", r.need("keyName"));
            key.addProperty("learnCode", false);
            key.addProperty("deviceId", r.l("deviceId"));
            s.remoteKeys.put(keyId, key);
            return keyId;
        });
        server.route("api/app/orvibo/listCommonRemoteKey", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject key : s.remoteKeys.values()) {
                if (CloudState.num(key, "deviceId") == r.l("deviceId")) {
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
        server.route("api/app/orvibo/checkCustomKey", r -> remoteKey(s, r).get("learnCode").getAsBoolean());
        server.route("api/app/orvibo/startCustomLearnCode", r -> {
            remoteKey(s, r);
            return null;
        });
        server.route("api/app/orvibo/stopCustomLearnCode", r -> {
            remoteKey(s, r).addProperty("learnCode", true);
            return null;
        });
        server.route("api/app/orvibo/controlCommonRemote", r -> {
            controllable(s, r.l("deviceId"), r.userId());
            return null;
        });
        CloudServer.Handler noBrands = r -> {
            r.user();
            return new ArrayList<>();
        };
        server.route("api/app/orvibo/brandList", noBrands);
        server.route("api/app/orvibo/ridList", noBrands);
        server.route("api/app/hostRemote/listAllBrand", noBrands);
        server.route("api/app/hostRemote/listBrandDetail", noBrands);
        CloudServer.Handler remoteSetting = r -> {
            JsonObject device = controllable(s, r.l("deviceId"), r.userId());
            device.addProperty("deviceModel", r.s("modelType"));
            device.addProperty("serial", r.i("serial"));
            if (r.s("productDevId") != null) {
                s.setStatus(device, r.i("productDevId"), r.i("productDevStatus"));
            }
            return null;
        };
        server.route("api/app/hostRemote/bind", remoteSetting);
        server.route("api/app/hostRemote/matching", remoteSetting);

        // Electricity meter alarms.
        server.route("api/app/eleMeterAlarm/get", r -> {
            controllable(s, r.l("deviceId"), r.userId());
            JsonObject alarm = s.ammeterAlarms.get(r.l("deviceId"));
            if (alarm == null) {
                alarm = new JsonObject();
                alarm.addProperty("deviceId", r.l("deviceId"));
            }
            return alarm;
        });
        server.route("api/app/eleMeterAlarm/save", r -> {
            controllable(s, r.l("deviceId"), r.userId());
            JsonObject alarm = new JsonObject();
            alarm.addProperty("id", r.l("deviceId"));
            alarm.addProperty("deviceId", r.l("deviceId"));
            for (String field : new String[]{"dayAlarm", "monthAlarm", "quarterAlarm", "yearAlarm"}) {
                if (r.s(field) != null && !r.s(field).isEmpty()) {
                    alarm.addProperty(field, Double.parseDouble(r.s(field)));
                }
            }
            alarm.addProperty("updateTime", System.currentTimeMillis());
            s.ammeterAlarms.put(r.l("deviceId"), alarm);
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
            if (deviceInfo != null && deviceInfo.equals(CloudState.str(device, "extParam"))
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

    static JsonObject remoteKey(CloudState s, CloudServer.Req r) {
        r.user();
        JsonObject key = s.remoteKeys.get(r.need("keyId"));
        if (key == null) {
            throw new Refused(CloudServer.NOT_FOUND, "no such key");
        }
        return key;
    }
}
