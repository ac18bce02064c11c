/*
 * Stand-in for the cloud server's voice control (api/app/voice/control): part of the cloud
 * stand-in CloudServer. It understands a sentence that names a scene of the home (runs it) or a
 * device of the home with "on"/"off" (打开/关闭, 开/关) and sets the device's switch; it refuses a
 * sentence it does not understand. The reply says what was done.
 */
package standin.cloud;

import com.google.gson.JsonObject;

import java.util.Locale;

import standin.cloud.CloudServer.Refused;

class VoiceRoutes {

    /** The switch status of a device (productDevId 0). */
    private static final int SWITCH = 0;

    static Object control(CloudState s, CloudServer.Req r) {
        String text = r.need("voiceText");
        long orgId = r.longValue("orgId");
        long userId = r.userId();
        String sentence = text.toLowerCase(Locale.ROOT);
        for (JsonObject linkage : SceneRoutes.visible(s, orgId, userId).values()) {
            String name = CloudState.str(linkage, "linkageName");
            if (name != null && !name.isEmpty() && sentence.contains(name.toLowerCase(Locale.ROOT))) {
                SceneRoutes.run(s, linkage, userId, 0);
                return name + " run";
            }
        }
        for (JsonObject device : s.visibleDevices(orgId, userId)) {
            String name = CloudState.str(device, "deviceName");
            if (name == null || name.isEmpty() || !sentence.contains(name.toLowerCase(Locale.ROOT))) {
                continue;
            }
            String rest = sentence.replace(name.toLowerCase(Locale.ROOT), " ");
            int status;
            if (rest.matches("(?s).*(\\boff\\b|关).*")) {
                status = 0;
            } else if (rest.matches("(?s).*(\\bon\\b|开).*")) {
                status = 1;
            } else {
                continue;
            }
            s.setStatus(device, SWITCH, status);
            return name + (status == 1 ? " on" : " off");
        }
        throw new Refused(CloudServer.BAD_REQUEST, "not understood: " + text);
    }
}
