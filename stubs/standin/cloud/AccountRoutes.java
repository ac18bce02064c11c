/*
 * Stand-in for the cloud server's account endpoints (api/user/*) and the ones with no effect on
 * the state (health, versions, upload; weather from the home's data; voice control is VoiceRoutes): part of the cloud stand-in CloudServer.
 */
package standin.cloud;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.cloud.CloudServer.Raw;
import standin.cloud.CloudServer.Refused;

class AccountRoutes {

    static void register(CloudServer server) {
        CloudState s = server.state;

        server.route("api/user/isRegister", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("register", s.findUser(r.need("mobile")) != null);
            data.put("mobile", r.value("mobile"));
            return data;
        });
        server.route("api/user/sendVerifyCode", r -> {
            s.newCode(r.need("mobile"));
            return null;
        });
        server.route("api/user/sendLoginVerifyCode", r -> {
            if (s.findUser(r.need("mobile")) == null) {
                throw new Refused(CloudServer.UNKNOWN_ACCOUNT, "account not registered");
            }
            s.newCode(r.value("mobile"));
            return null;
        });
        CloudServer.Handler checkCode = r -> {
            String expected = s.codes.get(r.need("mobile"));
            if (expected == null || !expected.equals(r.value("verifyCode"))) {
                throw new Refused(CloudServer.WRONG_CODE, "wrong verification code");
            }
            return null;
        };
        server.route("api/user/checkVerifyCode", checkCode);
        server.route("api/user/checkRegisterVerifyCode", checkCode);
        server.route("api/user/registerByMobile", r -> {
            String mobile = r.need("mobile");
            if (s.findUser(mobile) != null) {
                throw new Refused(CloudServer.TAKEN, "account already registered");
            }
            String password = r.need("password");
            s.useCode(mobile, r.value("verifyCode"));
            JsonObject user = s.addUser(mobile, password);
            signIn(s, r, user);
            return user;
        });
        server.route("api/user/login", r -> {
            JsonObject user = s.findUser(r.need("account"));
            if (user == null) {
                throw new Refused(CloudServer.UNKNOWN_ACCOUNT, "account not registered");
            }
            String password = s.passwords.get(user.get("id").getAsLong());
            if (password == null) {
                throw new Refused(CloudServer.NO_PASSWORD, "no password set for this account");
            }
            if (!password.equals(r.value("password"))) {
                throw new Refused(CloudServer.WRONG_PASSWORD, "wrong password");
            }
            signIn(s, r, user);
            return user;
        });
        server.route("api/user/loginByMobile", r -> {
            JsonObject user = s.findUser(r.need("mobile"));
            if (user == null) {
                throw new Refused(CloudServer.UNKNOWN_ACCOUNT, "account not registered");
            }
            s.useCode(r.value("mobile"), r.value("verifyCode"));
            signIn(s, r, user);
            if (!s.passwords.containsKey(user.get("id").getAsLong())) {
                throw new Refused(CloudServer.NO_PASSWORD, "no password set for this account");
            }
            return user;
        });
        server.route("api/user/logout", r -> {
            if (r.token != null) {
                s.sessions.remove(r.token);
            }
            return null;
        });
        server.route("api/user/unregister", r -> {
            long id = r.userId();
            for (CloudState.Home home : s.homes.values().toArray(new CloudState.Home[0])) {
                if (home.ownerId == id) {
                    s.removeHome(home.orgId);
                } else {
                    home.members.remove(id);
                }
            }
            s.users.remove(id);
            s.passwords.remove(id);
            s.sessions.values().removeIf(v -> v == id);
            return null;
        });
        server.route("api/user/resetPassword", r -> {
            JsonObject user = s.findUser(r.need("mobile"));
            if (user == null) {
                throw new Refused(CloudServer.UNKNOWN_ACCOUNT, "account not registered");
            }
            String password = r.need("password");
            s.useCode(r.value("mobile"), r.value("verifyCode"));
            s.passwords.put(user.get("id").getAsLong(), password);
            return null;
        });
        server.route("api/user/resetPasswordByUserId", r -> {
            long id = r.userId();
            String old = r.value("oldPassword");
            if (old != null && !old.equals(s.passwords.get(id))) {
                throw new Refused(CloudServer.WRONG_PASSWORD, "wrong password");
            }
            s.passwords.put(id, r.need("newPassword"));
            return null;
        });
        server.route("api/user/veriPassword", r -> {
            if (!r.need("password").equals(s.passwords.get(r.userId()))) {
                throw new Refused(CloudServer.WRONG_PASSWORD, "wrong password");
            }
            return null;
        });
        // The profile fields a user edits; the account, number and ids change through their own endpoints.
        java.util.Set<String> profileFields = new java.util.HashSet<>(java.util.Arrays.asList(
                "nickName", "headImageUrl", "birthday", "gender", "country", "timeZone"));
        server.route("api/user/updateInfo", r -> {
            JsonObject user = r.user();
            if (!profileFields.contains(r.need("type"))) {
                throw new Refused(CloudServer.BAD_REQUEST, "not a profile field: " + r.value("type"));
            }
            user.addProperty(r.value("type"), r.value("value"));
            return null;
        });
        server.route("api/user/updateMobile", r -> {
            JsonObject user = r.user();
            String mobile = r.need("mobile");
            JsonObject other = s.findUser(mobile);
            if (other != null && other != user) {
                throw new Refused(CloudServer.TAKEN, "this number belongs to another account");
            }
            s.useCode(mobile, r.value("verifyCode"));
            user.addProperty("mobile", mobile);
            user.addProperty("account", mobile);
            return null;
        });
        server.route("api/user/getNotification", r -> s.notification.getOrDefault(r.userId(), 1));
        server.route("api/user/setNotification", r -> {
            s.notification.put(r.userId(), r.intValue("status"));
            return null;
        });

        // Endpoints with no effect on the state: answered plainly from the request.
        server.route("health", r -> new Raw("text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
        server.route("api/app/weather/get", r -> {
            // the weather at the place of the user's current home
            CloudState.Home home = s.homes.get(CloudState.num(r.user(), "orgId"));
            if (home == null || home.weather == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no weather known for this home's place");
            }
            return home.weather;
        });
        // The latest app version of a client type ("android"), from the data file's appVersions;
        // extProps carries its version code, which the app compares with its own.
        server.route("api/app/version/getCurrentVersion", r -> {
            JsonObject version = s.appVersions.get(r.need("type"));
            if (version == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no version for this client type");
            }
            return version;
        });
        // The plain pages the app shows in its web view: agreement, policy, Tmall binding help and
        // the account page, whose button calls the bridge the app registers (window.appWebOpt).
        String[][] pages = {
                {"service_agreement", "Service agreement", "<p>Terms of use of the smart-home service.</p>"},
                {"privacy_policy", "Privacy policy", "<p>What the app collects and what it is used for.</p>"},
                {"tmall_bot", "Tmall Genie", "<p>How to link this account with the Tmall Genie speaker.</p>"},
                {"account", "Account", "<button onclick=\"window.appWebOpt.deleteAccount()\">Unregister account</button>"}};
        for (String[] page : pages) {
            server.route("pages/" + page[0] + ".html", r -> new Raw("text/html", ("<html><head><title>" + page[1]
                    + "</title></head><body><h1>" + page[1] + "</h1>" + page[2] + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        server.route("api/versionCompatibl/getHostVersion", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("maxLinkageActionCount", 20);
            data.put("maxLinkageConditionCount", 5);
            data.put("maxLinkageCount", 50);
            data.put("supportTemporaryKey", true);
            return data;
        });
        server.route("api/app/ys/getAccessToken", r -> "standin-" + r.userId());
        server.route("api/app/voice/control", r -> VoiceRoutes.control(s, r));
        server.route("api/index/temp", r -> null);
        // Scripts: the voice control switch, and the IR remote's usage tutorial (a plain page).
        server.route("publicservice/api/buss/executeBackString", r -> {
            if ("HomeVoiceControlToggle".equals(r.value("scriptName"))) {
                return new Raw("text/plain", "true".getBytes(StandardCharsets.UTF_8));
            }
            if (!"UsingTutorials".equals(r.value("scriptName"))) {
                throw new Refused(CloudServer.NOT_FOUND, "no such script");
            }
            return new Raw("text/html", ("<html><head><title>Using the remote</title></head><body><h1>Using the remote</h1>"
                    + "<p>Point the IR blaster at the appliance and press the key shown. If the appliance answers, confirm"
                    + " the code; if not, try the next code. When no code works, learn the keys one by one from the"
                    + " appliance's own remote.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        server.route("api/app/common/upload", r -> {
            String name = "files/" + s.newId();
            s.files.put(name, firstPart(r));
            return "http://127.0.0.1:" + server.getPort() + "/" + name;
        });
        server.route("files/", r -> {
            byte[] bytes = s.files.get(r.path);
            if (bytes == null) {
                throw new Refused(CloudServer.NOT_FOUND, "no such file");
            }
            return new Raw("application/octet-stream", bytes);
        });
        server.route("api/app/feedback/getType", r -> {
            java.util.List<Map<String, Object>> types = new java.util.ArrayList<>();
            String[] names = {"function", "experience", "other"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> type = new HashMap<>();
                type.put("id", i + 1);
                type.put("dicType", "feedback_type");
                type.put("dicKey", String.valueOf(i + 1));
                type.put("dicValue", names[i]);
                types.add(type);
            }
            return types;
        });
        server.route("api/app/feedback/add", r -> {
            JsonObject item = new JsonObject();
            item.addProperty("userId", r.userId());
            item.addProperty("feedbackType", r.value("feedbackType"));
            item.addProperty("content", r.need("content"));
            item.addProperty("contact", r.value("contact"));
            s.feedback.add(item);
            CloudServer.log("feedback: " + item);
            return null;
        });
    }

    /** The content of the first part of a multipart body (the whole body when it is not multipart). */
    static byte[] firstPart(CloudServer.Req r) {
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) {
            return r.body;
        }
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return r.body;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Binds the request's session token to the user. */
    static void signIn(CloudState s, CloudServer.Req r, JsonObject user) {
        // the phone signed in before hears of this login (the app's receiver reads code 521)
        standin.push.PushService.push(user.get("id").getAsString(), "{\"code\":521,\"deviceId\":" + CloudServer.GSON.toJson(r.value("deviceId")) + "}");
        if (r.token != null) {
            s.sessions.put(r.token, user.get("id").getAsLong());
        }
    }
}
