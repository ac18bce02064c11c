/*
 * Stand-in for an IR blaster in AP mode (the Orvibo "HomeMate" device that the app provisions
 * through syledex.orvibo.com.config): the blaster opens its HomeMate_AP Wi-Fi network and listens
 * for the app on TCP port 8295 of that network's gateway. Here it listens on 127.0.0.1 (a free
 * port, or the one given); the app's settings homemate.ap.address and homemate.ap.port point
 * SyleDexHelper at it. Frames are a 42-byte header ("hd", total length in 2 bytes, a 2-letter
 * command, the CRC32 of the payload in 4 bytes, 32 bytes of time text) and a JSON payload
 * encrypted with the securitylibrary's default key. It answers cmd 79 (device info) with the
 * blaster's description from its data file, and cmd 81 (join this Wi-Fi) with result 0 when it
 * is given a network name, then keeps that network as the one it joined; any other frame is
 * refused (result 1).
 */
package standin.homemate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.CRC32;

import syledex.orvibo.com.securitylibrary.Security;

public final class IrBlasterAp {
    private final ServerSocket server;
    private final JsonObject info;
    private volatile String joinedSsid;

    private IrBlasterAp(int port, JsonObject info) throws IOException {
        this.info = info;
        server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "ir-blaster-ap");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the blaster with the description in the JSON data file (deviceName, mac, modelId, versions). */
    public static IrBlasterAp start(int port, String dataFile) throws IOException {
        JsonObject info = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        return new IrBlasterAp(port, info);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The router network the app told the blaster to join, or null. */
    public String joinedSsid() {
        return joinedSsid;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "ir-blaster-ap-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] header = new byte[42];
                in.readFully(header);
                if (header[0] != 'h' || header[1] != 'd') {
                    return;
                }
                int length = ((header[2] & 0xff) << 8) | (header[3] & 0xff);
                byte[] payload = new byte[length - 42];
                in.readFully(payload);
                JsonObject request = JsonParser.parseString(new String(Security.decrypt(payload, "", true), StandardCharsets.UTF_8).trim()).getAsJsonObject();
                out.write(frame(answer(request)));
                out.flush();
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private JsonObject answer(JsonObject request) {
        int cmd = request.has("cmd") ? request.get("cmd").getAsInt() : -1;
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", cmd);
        if (cmd == 79) {
            for (String key : info.keySet()) {
                reply.add(key, info.get(key));
            }
            reply.addProperty("cmd", cmd);
            reply.addProperty("status", 0);
        } else if (cmd == 81 && request.has("ssid") && !request.get("ssid").getAsString().isEmpty()) {
            joinedSsid = request.get("ssid").getAsString();
            reply.addProperty("result", 0);
        } else {
            reply.addProperty("result", 1);
        }
        return reply;
    }

    private static byte[] frame(JsonObject reply) throws Exception {
        byte[] payload = Security.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8), "", true);
        CRC32 crc = new CRC32();
        crc.update(payload);
        long value = crc.getValue();
        int length = 42 + payload.length;
        byte[] frame = new byte[length];
        frame[0] = 'h';
        frame[1] = 'd';
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = 'p';
        frame[5] = 'k';
        for (int i = 0; i < 4; i++) {
            frame[6 + i] = (byte) (value >> (24 - 8 * i));
        }
        for (int i = 10; i < 42; i++) {
            frame[i] = ' ';
        }
        System.arraycopy(payload, 0, frame, 42, payload.length);
        return frame;
    }
}
