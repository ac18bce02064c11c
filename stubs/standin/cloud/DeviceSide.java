/*
 * Part of the cloud stand-in CloudServer: what the devices themselves tell the cloud, not an
 * endpoint of the app. A device that has joined the network (e.g. a detector after its Wi-Fi
 * setup) reports itself online by its deviceId, its MAC (deviceMacAddr) or the code it was bound
 * by (code, the bindInfo of commonIntegration/bindToOrg); the cloud pushes the
 * device's device_status_change to the users who see it.
 */
package standin.cloud;

import com.google.gson.JsonObject;

import standin.cloud.CloudServer.Refused;

class DeviceSide {

    static void register(CloudServer server) {
        CloudState s = server.state;
        server.route("standin/device/online", r -> {
            JsonObject device = null;
            for (JsonObject d : s.devices.values()) {
                if (CloudState.num(d, "deviceId") == r.longValue("deviceId")
                        || r.value("mac") != null && r.value("mac").equalsIgnoreCase(CloudState.str(d, "deviceMacAddr"))
                        || r.value("code") != null && r.value("code").equals(CloudState.str(d, "bindInfo"))) {
                    device = d;
                }
            }
            if (device == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such device");
            }
            s.setOnline(device, r.value("isOnline") == null ? 1 : r.intValue("isOnline"));
            return null;
        });
    }
}
