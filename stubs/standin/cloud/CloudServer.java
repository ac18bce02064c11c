/*
 * Stand-in for the smart-home cloud server the app talks to over HTTP: the SmartHomeApi endpoints
 * (api/user/*, api/app/*: accounts, homes, floors, rooms, members, devices, scenes, linkages,
 * messages, feedback, hosts, IR remotes, lock keys on hosts), the lock backend of
 * com.example.service.LockApi and the firmware version query of com.example.api.ApiManager.
 * The real server is not rebuilt: this one keeps its state in memory, computes its replies from
 * what the app sends and starts from a data file that a person writes (example-data.json beside
 * this file). It listens on 127.0.0.1 only, at the port it is given (0 takes a free port).
 *
 * Start: CloudServer.start(8866, "stubs/standin/cloud/example-data.json"), or from the command
 * line: java standin.cloud.CloudServer [port] [dataFile].
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CloudServer {

    /** The code the app's Result.isSuccess accepts (LockBindViewModel compares code == 200). */
    public static final int OK = 200;
    /** Session unknown or ended: the app's "code_401" flow (login expired). */
    public static final int NOT_LOGGED_IN = 401;
    /** The account has no password yet: LoginViewModel goes to setPasswordFragment. */
    public static final int NO_PASSWORD = 402;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int UNKNOWN_ACCOUNT = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int WRONG_CODE = 1003;
    public static final int TAKEN = 1004;
    public static final int NO_RIGHT = 1005;

    static final Gson GSON = new GsonBuilder().create();

    /** One endpoint: returns the reply's data (null for none) or throws Refused. */
    interface Handler {
        Object handle(Req req);
    }

    /** A refusal: answered as Result with this code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not wrapped in Result (health, file download). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private HttpServer server;
    /** Where it listens (the port taken when 0 was given), kept for restart(). */
    private InetSocketAddress address;
    final CloudState state;
    private final Map<String, Handler> routes = new HashMap<>();

    private CloudServer(int port, String dataFile) throws IOException {
        state = new CloudState();
        standin.push.PushService.reset();
        if (dataFile != null) {
            state.load(dataFile);
        }
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        DeviceRoutes.register(this);
        SceneRoutes.register(this);
        LockRoutes.register(this);
        DeviceSide.register(this);
        listen(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    private void listen(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        this.address = server.getAddress();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        state.down = false;
        log("listening on " + getUrl());
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port), loading homes from dataFile (may be null). */
    public static CloudServer start(int port, String dataFile) throws IOException {
        return new CloudServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        start(port, args.length > 1 ? args[1] : null);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's cloud_url setting, ending in a slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last verification code made for an account (the one written to the log), or null. */
    public String verificationCode(String account) {
        return state.codes.get(account);
    }

    /** The feedback received so far, each as the JSON the stand-in keeps (userId, feedbackType, content, contact). */
    public List<String> feedback() {
        synchronized (state) {
            List<String> all = new ArrayList<>();
            state.feedback.forEach(f -> all.add(f.toString()));
            return all;
        }
    }

    /** Its HTTP stops: the app gets no answer and no push; its state stays (a host that shares it goes on). */
    public void stop() {
        state.down = true;
        server.stop(0);
    }

    /** Its HTTP back on the same port after stop(), with the state it had. */
    public void restart() throws IOException {
        listen(address);
    }

    static void log(String line) {
        System.out.println("[cloud] " + line);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String where = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        Object reply;
        try {
            Req req = new Req(ex, state);
            Handler handler = routes.get(req.path.startsWith("files/") ? "files/" : req.path);
            if (handler == null) {
                throw new Refused(NOT_FOUND, "no such endpoint: " + req.path);
            }
            synchronized (state) {
                Object data = handler.handle(req);
                reply = wrap(OK, "success", data instanceof Raw ? data : GSON.toJsonTree(data));
            }
        } catch (Refused r) {
            reply = wrap(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            log(where + " failed: " + e);
            reply = wrap(BAD_REQUEST, "bad request: " + e, null);
        }
        byte[] bytes;
        String type;
        if (reply instanceof Raw) {
            type = ((Raw) reply).type;
            bytes = ((Raw) reply).bytes;
        } else {
            type = "application/json;charset=UTF-8";
            bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        String text = reply instanceof Raw ? type : new String(bytes, StandardCharsets.UTF_8);
        log(where + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object wrap(int code, String msg, Object data) {
        if (data instanceof Raw) {
            return data;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    /** One request: path without the leading slash and query, query and form fields, JSON body, caller. */
    static class Req {
        final String method;
        final String path;
        final String token;
        final Map<String, List<String>> fields = new HashMap<>();
        final byte[] body;
        final String contentType;
        JsonElement json;
        private final CloudState state;

        Req(HttpExchange ex, CloudState state) throws IOException {
            this.state = state;
            method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            token = ex.getRequestHeaders().getFirst("session_token");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
            } else if (!contentType.startsWith("multipart")) {
                parseForm(text);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** A field from the form, the query or a JSON object body; null when absent. */
        String value(String name) {
            List<String> values = fields.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** A field that must be there. */
        String need(String name) {
            String value = value(name);
            if (value == null || value.isEmpty()) {
                throw new Refused(BAD_REQUEST, name + " is required");
            }
            return value;
        }

        long longValue(String name) {
            String value = value(name);
            return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
        }

        int intValue(String name) {
            return (int) longValue(name);
        }

        JsonObject jsonBody() {
            if (json == null || !json.isJsonObject()) {
                throw new Refused(BAD_REQUEST, "a JSON object body is required");
            }
            return json.getAsJsonObject();
        }

        /** The signed-in user of this session; refused with 401 when there is none. */
        JsonObject user() {
            JsonObject user = state.sessionUser(token);
            if (user == null) {
                throw new Refused(NOT_LOGGED_IN, "login expired, please log in again");
            }
            return user;
        }

        long userId() {
            return user().get("id").getAsLong();
        }
    }
}
