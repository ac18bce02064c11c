/*
 * Stand-in for the smart-home gateway hosts on the LAN: the UDP side of the app's common/udp
 * layer (UdpDataSource, the commands in common/udp/cmd, SmartHostServer). One socket on
 * 127.0.0.1 at the port it is given (the app's udp.host.port setting) answers for every host:
 * the hosts of the cloud stand-in's homes and the unbound hosts of the data file's top-level
 * "hosts" list ({hostName, macAddr, password}). The hosts' devices and their state are the cloud
 * stand-in's (standin.cloud.HostSide), shared with it when both run in one process.
 *
 * Frames (big-endian): 0xAA, total length (2), linkCmd, appCmd, srcMac (6), destMac (6),
 * communication password (4), content. Answered: search 1/18, login 1/15 (the host password;
 * a wrong one gets an answer without the access password), bind 1/112 (from the app: the
 * session keys; from the cloud: the host counts as bound), unbind 1/113, control 1/7 (00 F1 index
 * status: set a variable; 00 F3 scene: run the host's scene), batch control 1/118, state info 2/3
 * and state frames 3/3. After a control the host reports the new states to the sender (1/64), as
 * a host reports its changes on the LAN, and again, once they are there, the positions of the
 * curtains the control set a target (HostSide.afterMotors).
 *
 * Start: HostServer.start(port, dataFile, HostSide.of(cloud)) or, alone,
 * java standin.host.HostServer [port] [dataFile].
 */
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.HostSide;

public class HostServer {
    static final int HEADER = 21;
    /** State records per state frame (3/3). */
    static final int RECORDS_PER_FRAME = 16;
    static final Charset GB2312 = Charset.forName("GB2312");

    /** A host on the LAN: what the host itself keeps beside its devices. */
    static class Host {
        final byte[] mac;
        String name;
        String password;
        boolean bound;
        byte[] accessPwd;
        byte[] keys;

        Host(byte[] mac) {
            this.mac = mac;
        }
    }

    private final DatagramSocket socket;
    private final HostSide side;
    /** Hosts the cloud does not know (yet), by MAC as 12 hex digits. */
    private final Map<String, Host> spare = new LinkedHashMap<>();
    /** What the hosts the cloud knows keep of their own (sessions, keys, unbind), by MAC. */
    private final Map<String, Host> known = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private HostServer(int port, String dataFile, HostSide side) throws IOException {
        this.side = side != null ? side : HostSide.load(dataFile);
        if (dataFile != null) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
            if (data.has("hosts")) {
                for (JsonElement e : data.getAsJsonArray("hosts")) {
                    JsonObject h = e.getAsJsonObject();
                    Host host = new Host(mac(h.get("macAddr").getAsString()));
                    host.name = h.has("hostName") ? h.get("hostName").getAsString() : h.get("macAddr").getAsString();
                    host.password = h.has("password") ? h.get("password").getAsString() : "";
                    spare.put(hex(host.mac), host);
                }
            }
        }
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "host-standin");
        thread.setDaemon(true);
        thread.start();
        log("listening on 127.0.0.1:" + getPort() + ", hosts " + hosts().keySet());
    }

    /** Starts the hosts on 127.0.0.1:port (0 = a free port); side null: a state of their own from dataFile. */
    public static HostServer start(int port, String dataFile, HostSide side) throws IOException {
        return new HostServer(port, dataFile, side);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8300, args.length > 1 ? args[1] : null, null);
        // the socket's thread is a daemon: alone, the process stays until it is stopped
        Thread.currentThread().join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    static void log(String line) {
        System.out.println("[host] " + line);
    }

    /** All hosts on the LAN by MAC (12 hex digits): the cloud's, then the spare ones it does not know. */
    private synchronized Map<String, Host> hosts() {
        Map<String, Host> all = new LinkedHashMap<>();
        for (String text : side.hostMacs()) {
            byte[] mac = mac(text);
            Host host = known.computeIfAbsent(hex(mac), k -> {
                Host h = new Host(mac);
                h.bound = true;
                return h;
            });
            JsonObject cloud = side.host(text);
            host.name = cloud.has("hostName") ? cloud.get("hostName").getAsString() : text;
            String password = side.password(text);
            Host before = spare.get(hex(mac));
            host.password = password.isEmpty() && before != null ? before.password : password;
            if (before != null && host.accessPwd == null) {
                host.accessPwd = before.accessPwd;
                host.bound = before.bound;
            }
            all.put(hex(mac), host);
        }
        for (Map.Entry<String, Host> e : spare.entrySet()) {
            all.putIfAbsent(e.getKey(), e.getValue());
        }
        return all;
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            try {
                handle(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress());
            } catch (RuntimeException | IOException e) {
                log("frame not understood: " + e);
            }
        }
    }

    private void handle(byte[] frame, SocketAddress from) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        if (frame.length < HEADER || in.get() != (byte) 0xAA || (in.getShort() & 0xFFFF) != frame.length) {
            log("refused: not a frame");
            return;
        }
        int linkCmd = in.get();
        int appCmd = in.get() & 0xFF;
        byte[] srcMac = new byte[6];
        byte[] destMac = new byte[6];
        byte[] pw = new byte[4];
        in.get(srcMac).get(destMac).get(pw);
        byte[] content = new byte[in.remaining()];
        in.get(content);

        Map<String, Host> hosts = hosts();
        log(linkCmd + "/" + appCmd + " to " + hex(destMac) + ", content " + hex(content));
        if (linkCmd == 1 && appCmd == 18) {
            for (Host host : hosts.values()) {
                reply(from, host, 1, 18, searchReply(host));
            }
            return;
        }
        Host host = hosts.get(hex(destMac));
        if (host == null) {
            log("no host " + hex(destMac) + " for " + linkCmd + "/" + appCmd);
            return;
        }
        String mac = hex(host.mac);
        if (linkCmd == 1 && appCmd == 15) {
            String password = new String(content, 32, content.length - 32, StandardCharsets.ISO_8859_1);
            if (!password.equals(host.password)) {
                log("login to " + mac + " refused: wrong password");
                reply(from, host, 1, 15, new byte[0]);
                return;
            }
            host.accessPwd = new byte[4];
            random.nextBytes(host.accessPwd);
            reply(from, host, 1, 15, host.accessPwd);
        } else if (linkCmd == 1 && appCmd == 112) {
            if (host.accessPwd == null || !Arrays.equals(pw, host.accessPwd)) {
                log("bind of " + mac + " refused: not logged in");
                return;
            }
            if (content.length == 10) {
                host.keys = Arrays.copyOfRange(content, 2, 10);
                reply(from, host, 1, 112, content);
            } else {
                host.bound = true;
                reply(from, host, 1, 112, new byte[]{1});
            }
        } else if (linkCmd == 1 && appCmd == 113) {
            host.bound = false;
            host.accessPwd = null;
            reply(from, host, 1, 113, new byte[0]);
        } else if (linkCmd == 1 && appCmd == 7 && content.length >= 3 && content[0] == 0 && content[1] == (byte) 0xF1) {
            int index = ByteBuffer.wrap(content, 2, 2).getShort() & 0xFFFF;
            int status = number(content, 4, content.length - 4);
            if (!side.setStatus(mac, index, status)) {
                log("control of " + mac + " refused: no variable " + index);
                return;
            }
            reply(from, host, 1, 7, new byte[0]);
            report(from, host, Arrays.asList(index));
            reportMoves(from, host);
        } else if (linkCmd == 1 && appCmd == 7 && content.length == 3 && content[0] == 0 && content[1] == (byte) 0xF3) {
            List<int[]> before = side.variables(mac);
            if (!side.runScene(mac, content[2] & 0xFF)) {
                log("scene " + (content[2] & 0xFF) + " of " + mac + " refused: no such scene");
                return;
            }
            reply(from, host, 1, 7, new byte[0]);
            report(from, host, changed(before, side.variables(mac)));
            reportMoves(from, host);
        } else if (linkCmd == 1 && appCmd == 118) {
            ByteBuffer items = ByteBuffer.wrap(content);
            List<Integer> indexes = new ArrayList<>();
            while (items.remaining() >= 3) {
                int index = items.getShort() & 0xFFFF;
                int length = items.get() & 0xFF;
                byte[] value = new byte[length];
                items.get(value);
                if (side.setStatus(mac, index, number(value, 0, length))) {
                    indexes.add(index);
                }
            }
            reply(from, host, 1, 118, new byte[0]);
            report(from, host, indexes);
            reportMoves(from, host);
        } else if (linkCmd == 2 && appCmd == 3) {
            int count = side.variables(mac).size();
            int frames = (count + RECORDS_PER_FRAME - 1) / RECORDS_PER_FRAME;
            reply(from, host, 2, 3, ByteBuffer.allocate(6).putShort((short) 0).putShort((short) frames).putShort((short) count).array());
        } else if (linkCmd == 3 && appCmd == 3) {
            int frameNo = ByteBuffer.wrap(content).getShort();
            List<int[]> all = side.variables(mac);
            int firstRecord = (frameNo - 1) * RECORDS_PER_FRAME;
            if (frameNo < 1 || firstRecord >= all.size()) {
                log("state frame " + frameNo + " of " + mac + " refused: no such frame");
                return;
            }
            List<int[]> part = all.subList(firstRecord, Math.min(all.size(), firstRecord + RECORDS_PER_FRAME));
            byte[] states = records(part);
            reply(from, host, 3, 3, ByteBuffer.allocate(4 + states.length).putShort((short) frameNo).putShort((short) part.size()).put(states).array());
        } else {
            log("refused: command " + linkCmd + "/" + appCmd + " not understood");
        }
    }

    private byte[] searchReply(Host host) {
        ByteBuffer content = ByteBuffer.allocate(49);
        content.put((byte) 1);
        content.put(Arrays.copyOf(host.name.getBytes(GB2312), 32));
        content.put(host.mac);
        content.put((byte) 1).put((byte) 1);
        content.put(socket.getLocalAddress().getAddress());
        content.putShort((short) getPort());
        content.put((byte) (host.bound ? 1 : 0)).put((byte) 1);
        return content.array();
    }

    /** The host's report of the given variables' states (1/64): count (2), then index (2) and state each. */
    private void report(SocketAddress to, Host host, List<Integer> indexes) throws IOException {
        List<int[]> part = new ArrayList<>();
        for (int[] v : side.variables(hex(host.mac))) {
            if (indexes.contains(v[0])) {
                part.add(v);
            }
        }
        if (part.isEmpty()) {
            return;
        }
        byte[] states = records(part);
        reply(to, host, 1, 64, ByteBuffer.allocate(2 + states.length).putShort((short) part.size()).put(states).array());
    }

    /** Once the curtains the control set a target have reached it, the host reports their positions (1/64). */
    private void reportMoves(SocketAddress to, Host host) {
        List<int[]> before = side.variables(hex(host.mac));
        side.afterMotors(() -> {
            try {
                report(to, host, changed(before, side.variables(hex(host.mac))));
            } catch (IOException e) {
                log("report to " + to + " not sent: " + e);
            }
        });
    }

    private static List<Integer> changed(List<int[]> before, List<int[]> after) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < after.size(); i++) {
            if (i >= before.size() || before.get(i)[3] != after.get(i)[3]) {
                indexes.add(after.get(i)[0]);
            }
        }
        return indexes;
    }

    /** State records: index (2) and the state in 1, 2 or 4 bytes by var type (0, 32, 64 or 96). */
    private static byte[] records(List<int[]> variables) {
        ByteBuffer out = ByteBuffer.allocate(variables.size() * 6);
        for (int[] v : variables) {
            out.putShort((short) v[0]);
            int width = v[2] == 32 ? 2 : v[2] == 64 || v[2] == 96 ? 4 : 1;
            for (int i = width - 1; i >= 0; i--) {
                out.put((byte) (v[3] >>> (8 * i)));
            }
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    private void reply(SocketAddress to, Host host, int linkCmd, int appCmd, byte[] content) throws IOException {
        ByteBuffer out = ByteBuffer.allocate(HEADER + content.length);
        out.put((byte) 0xAA).putShort((short) (HEADER + content.length)).put((byte) linkCmd).put((byte) appCmd);
        out.put(host.mac).put(new byte[6]).put(new byte[4]).put(content);
        socket.send(new DatagramPacket(out.array(), out.capacity(), to));
    }

    private static int number(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    static byte[] mac(String text) {
        String hex = text.replaceAll("[^0-9A-Fa-f]", "");
        byte[] mac = new byte[6];
        for (int i = 0; i < 6 && i * 2 + 1 < hex.length(); i++) {
            mac[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return mac;
    }

    static String hex(byte[] mac) {
        StringBuilder out = new StringBuilder();
        for (byte b : mac) {
            out.append(String.format("%02X", b & 0xFF));
        }
        return out.toString();
    }
}
