/*
 * A LAN host is played on a loopback UDP socket, and both directions of UdpDataSource's frames are
 * checked. That means the bytes each command sends, and how replies are matched to callbacks or
 * passed to EventBus. setUp binds the host socket to a free port and publishes it as udp.host.port
 * before getInstance(PHONE_MAC). Each test issues a command, reads the frame with receive and
 * decode, and answers with send, which replies to the sender's socket address. Callbacks go into
 * the shared results queue, which next drains.
 */
package com.ut.smarthome.v3.common.udp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ut.smarthome.v3.common.udp.Data.HostDeviceInfo;
import com.ut.smarthome.v3.common.udp.Data.LoginAckInfo;
import com.ut.smarthome.v3.common.udp.cmd.AppBatchControlDeviceCmd;
import com.ut.smarthome.v3.common.udp.cmd.BroadcastCallBack;
import com.ut.smarthome.v3.common.udp.cmd.ReadDeviceStateHelper;
import com.ut.smarthome.v3.common.udp.cmd.UDPCallBack;
import com.ut.smarthome.v3.common.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The test plays the LAN host on 127.0.0.1: it reads the frames the app sends and answers them. */
@RunWith(RobolectricTestRunner.class)
public class UdpHostCommandTest {
    /**
     * The app side's MAC, handed to getInstance. Every reply built by send is addressed to it.
     */
    private static final byte[] PHONE_MAC = {0x02, 0x11, 0x22, 0x33, 0x44, 0x55};
    private static final byte[] HOST_MAC = {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF};
    /**
     * The same host MAC as HOST_MAC in the dash-separated text form that the commands take.
     */
    private static final String HOST_MAC_TEXT = "AA-BB-CC-DD-EE-FF";

    private DatagramSocket host;
    private UdpDataSource source;
    /**
     * Filled from callback threads and read by next on the test thread.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        host = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        // A receive waits at most 5 s and then throws, so a missing frame fails the test instead
        // of hanging it.
        host.setSoTimeout(5000);
        System.setProperty("udp.host.port", String.valueOf(host.getLocalPort()));
        source = UdpDataSource.getInstance(PHONE_MAC);
    }

    @After
    public void tearDown() {
        source.close();
        host.close();
        System.clearProperty("udp.host.port");
    }

    private DatagramPacket receive() throws Exception {
        // A 2048-byte buffer. decode sees only the received length, not the rest of the buffer.
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        host.receive(packet);
        return packet;
    }

    private static Msg decode(DatagramPacket packet) {
        // A null result means the frame did not parse, and the assertion fails.
        Msg msg = Msg.decode(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getLength());
        assertNotNull(msg);
        return msg;
    }

    /**
     * Replies go back to the address and port the request came from. srcMac decides which host
     * appears to answer.
     */
    private void send(DatagramPacket to, byte[] srcMac, int linkCmd, int appCmd, byte[] content) throws Exception {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) linkCmd);
        msg.setAppCmd((byte) appCmd);
        msg.setSrcMac(srcMac);
        msg.setDestMac(PHONE_MAC);
        msg.setContent(content);
        byte[] frame = msg.encode();
        host.send(new DatagramPacket(frame, frame.length, to.getSocketAddress()));
    }

    /**
     * fail and timeout become the strings "fail N" and "timeout", while success queues the data
     * itself, so one queue records which callback ran.
     */
    private <T> UDPCallBack<T> collect() {
        return new UDPCallBack<T>() {
            public void fail(int errorCode) { results.add("fail " + errorCode); }
            public void timeout() { results.add("timeout"); }
            public void success(T data) { results.add(data); }
        };
    }

    private Object next() throws InterruptedException {
        // Waits 6 s, one more than the socket timeout, and fails with "no callback" when nothing
        // arrives.
        Object result = results.poll(6, TimeUnit.SECONDS);
        assertNotNull("no callback", result);
        return result;
    }

    /**
     * Builds a search reply body: all 49 bytes for a plain host. A link host's reply adds a 0 byte
     * and a 6-byte link MAC and leaves the last 4 of its 60 bytes zero.
     */
    private static byte[] searchReply(String name, byte[] ip, int port, boolean linkHost) throws Exception {
        ByteBuffer content = ByteBuffer.allocate(linkHost ? 60 : 49);
        content.put((byte) 1);
        // The name is GB2312-encoded and padded with zeros, or cut, to 32 bytes.
        content.put(Arrays.copyOf(name.getBytes("GB2312"), 32));
        content.put(new byte[]{1, 2, 3, 4, 5, 6});
        content.put((byte) 3).put((byte) 1);
        content.put(ip);
        // putShort writes big-endian, so 8080 becomes 0x1F 0x90, which the port check below
        // rebuilds.
        content.putShort((short) port);
        content.put((byte) 1).put((byte) 1);
        if (linkHost) {
            content.put((byte) 0);
            content.put(new byte[]{0x10, 0x20, 0x30, 0x40, 0x50, 0x60});
        }
        return content.array();
    }

    @Test
    public void searchBroadcastsAndParsesEveryHostReply() throws Exception {
        source.searchHost(new BroadcastCallBack<HostDeviceInfo>() {
            public void success(List<HostDeviceInfo> result) { results.add(result); }
            public void fail(List<Integer> errorCode) { results.add("fail"); }
            public void timeout() { results.add("timeout"); }
        });
        DatagramPacket request = receive();
        Msg search = decode(request);
        assertEquals(1, search.getLinkCmd());
        assertEquals(18, search.getAppCmd());
        assertArrayEquals(PHONE_MAC, search.getSrcMac());
        // The search goes to an all-ones destination MAC, with link 1 and app 18.
        assertArrayEquals(new byte[]{-1, -1, -1, -1, -1, -1}, search.getDestMac());

        // Two replies from different source MACs are both gathered into the one list handed to
        // success.
        send(request, HOST_MAC, 1, 18, searchReply("客厅主机", new byte[]{(byte) 192, (byte) 168, 1, 20}, 8080, true));
        send(request, new byte[]{1, 1, 1, 1, 1, 1}, 1, 18, searchReply("Host2", new byte[]{10, 0, 0, 7}, 9000, false));

        List<HostDeviceInfo> hosts = (List<HostDeviceInfo>) next();
        assertEquals(2, hosts.size());
        HostDeviceInfo first = hosts.get(0);
        assertArrayEquals(HOST_MAC, first.mac);
        // nameLength marks the used part of the 32-byte field. For Host2 it is 5.
        assertEquals("客厅主机", new String(first.name, 0, first.nameLength, "GB2312"));
        assertEquals("192.168.1.20", AppUtil.bytesToDottedDecimal(first.iPAddress));
        // 0x1F * 256 + 0x90 = 31 * 256 + 144 = 8080.
        assertEquals(8080, (first.port[0] & 0xFF) * 256 + (first.port[1] & 0xFF));
        assertEquals(3, first.deviceType);
        assertEquals(1, first.isBond);
        assertTrue(first.isLinkHost);
        assertEquals(0, first.hasAddedToLink);
        // hasAddedToLink and linkMac come from the fields that only the 60-byte reply carries.
        assertArrayEquals(new byte[]{0x10, 0x20, 0x30, 0x40, 0x50, 0x60}, first.linkMac);
        HostDeviceInfo second = hosts.get(1);
        assertEquals(5, second.nameLength);
        assertFalse(second.isLinkHost);
    }

    @Test
    public void controlDeviceSendsIndexAndStatusAndRunsTheActionOnTheHostsAnswer() throws Exception {
        // Index 0x0102 and status 0x12 go to the host named by HOST_MAC_TEXT. The action runs on
        // its answer.
        source.controlDevice(0x0102, 0x12, HOST_MAC_TEXT, "127.0.0.1", host.getLocalPort(), 0x20, () -> results.add("acked"));
        DatagramPacket request = receive();
        // Trimmed to the received length so the frame can be compared byte for byte.
        byte[] frame = Arrays.copyOf(request.getData(), request.getLength());
        // head, length 27, link 1, app 7, no source MAC (the command sets none), host MAC, no
        // password, 00 F1 + index + 2-byte status
        byte[] expected = {(byte) 0xAA, 0, 27, 1, 7, 0, 0, 0, 0, 0, 0,
                (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF, 0, 0, 0, 0,
                0x00, (byte) 0xF1, 0x01, 0x02, 0x00, 0x12};
        // 27 is the whole frame: 21 bytes before the content, then 6 content bytes. The index
        // 0x0102 is split high byte first into 01 02, and the status 0x12 is widened to 00 12.
        assertArrayEquals(expected, frame);

        // an answer from another host or a broken frame is not this command's answer
        send(request, new byte[]{1, 2, 3, 4, 5, 6}, 1, 7, new byte[0]);
        // Only 5 bytes, while the length byte claims 99, so the frame cannot parse.
        host.send(new DatagramPacket(new byte[]{(byte) 0xAA, 0, 99, 1, 7}, 5, request.getSocketAddress()));
        send(request, HOST_MAC, 1, 7, new byte[0]);
        // Only the third frame matches, so "acked" is the first result queued.
        assertEquals("acked", next());
    }

    @Test
    public void deviceStatesAreReadFrameByFrame() throws Exception {
        source.getDeviceStates("127.0.0.1", host.getLocalPort(), HOST_MAC_TEXT, collect());
        DatagramPacket request = receive();
        Msg info = decode(request);
        assertEquals(2, info.getLinkCmd());
        assertEquals(3, info.getAppCmd());
        assertArrayEquals(HOST_MAC, info.getDestMac());
        assertArrayEquals(new byte[]{0, 0}, info.getContent());
        // After this answer the app asks for frames 1 and 2 in turn, and each is answered before
        // the next request is read.
        send(request, HOST_MAC, 2, 3, new byte[]{0, 0, 0, 2, 0, 3});

        for (int frame = 1; frame <= 2; frame++) {
            request = receive();
            Msg data = decode(request);
            assertEquals(3, data.getLinkCmd());
            // Each request's content is the 2-byte frame number, 00 01 and then 00 02.
            assertArrayEquals(new byte[]{0, (byte) frame}, data.getContent());
            // Each reply starts with the frame number and a 2-byte count, then the state bytes.
            // Frame 1 has count 2 and four bytes, frame 2 has count 1 and two, which come back as
            // the counts [2, 1] and one array per frame.
            byte[] reply = frame == 1 ? new byte[]{0, 1, 0, 2, 11, 12, 21, 22} : new byte[]{0, 2, 0, 1, 31, 32};
            send(request, HOST_MAC, 3, 3, reply);
        }

        // The states arrive in a single success call after the last frame.
        ReadDeviceStateHelper.Data states = (ReadDeviceStateHelper.Data) next();
        assertEquals(Arrays.asList(2, 1), states.deviceCounts);
        assertArrayEquals(new byte[]{11, 12, 21, 22}, states.deviceStates.get(0));
        assertArrayEquals(new byte[]{31, 32}, states.deviceStates.get(1));
    }

    @Test
    public void loginSendsNameAndPasswordThenBindUsesTheAccessPassword() throws Exception {
        source.loginHost("127.0.0.1", HOST_MAC_TEXT, "主机", "1234", host.getLocalPort(), collect());
        DatagramPacket request = receive();
        Msg login = decode(request);
        assertEquals(15, login.getAppCmd());
        // The login frame carries an all-zero source MAC.
        assertArrayEquals(new byte[6], login.getSrcMac());
        byte[] content = login.getContent();
        // 36 bytes: the GB2312 name at offset 0, 4 bytes with a zero after it inside the first 32,
        // then the ASCII password at offsets 32 to 35.
        assertEquals(36, content.length);
        assertEquals("主机", new String(content, 0, 4, "GB2312"));
        assertEquals(0, content[4]);
        assertEquals("1234", new String(content, 32, 4, "US-ASCII"));
        // The reply's 4 content bytes come back as LoginAckInfo.accessPwd.
        send(request, HOST_MAC, 1, 15, new byte[]{9, 8, 7, 6});
        byte[] accessPwd = ((LoginAckInfo) next()).accessPwd;
        assertArrayEquals(new byte[]{9, 8, 7, 6}, accessPwd);

        source.bindHostFromApp(accessPwd, HOST_MAC_TEXT, collect());
        request = receive();
        Msg bind = decode(request);
        assertEquals(112, bind.getAppCmd());
        assertArrayEquals(HOST_MAC, bind.getDestMac());
        // The login's access password becomes the bind frame's communication password.
        assertArrayEquals(accessPwd, bind.getCommunicationPW());
        // The content is 00 01 followed by 8 key bytes, each of which must lie between 0 and 9.
        byte[] keys = Arrays.copyOfRange(bind.getContent(), 2, 10);
        assertArrayEquals(new byte[]{0, 1}, Arrays.copyOf(bind.getContent(), 2));
        for (byte key : keys) {
            assertTrue(key >= 0 && key <= 9);
        }
        // a 57-byte answer: its bytes from offset 33 (24 version bytes) come back ahead of the keys
        byte[] reply = new byte[36];
        for (int i = 12; i < 36; i++) reply[i] = (byte) i;
        send(request, HOST_MAC, 1, 112, reply);
        // 32 bytes come back: the 24 reply bytes, then the 8 keys that the app sent.
        byte[] bound = (byte[]) next();
        assertArrayEquals(Arrays.copyOfRange(reply, 12, 36), Arrays.copyOf(bound, 24));
        assertArrayEquals(keys, Arrays.copyOfRange(bound, 24, 32));
    }

    @Test
    public void batchControlWithoutAnAnswerTimesOut() throws Exception {
        AppBatchControlDeviceCmd.Data light = new AppBatchControlDeviceCmd.Data();
        light.deviceCode = 0x0203;
        light.valueLength = 1;
        light.value = new byte[]{1};
        AppBatchControlDeviceCmd.Data curtain = new AppBatchControlDeviceCmd.Data();
        curtain.deviceCode = 0x0A0B;
        curtain.valueLength = 2;
        curtain.value = new byte[]{0, 50};
        source.batchControlDevice(Arrays.asList(light, curtain), HOST_MAC_TEXT, "127.0.0.1", host.getLocalPort(), collect(), () -> results.add("acked"));
        Msg batch = decode(receive());
        assertEquals(118, batch.getAppCmd());
        // Each entry is a 2-byte code, high byte first, then a 1-byte length, then the value: 02
        // 03 01 01 for the light and 0A 0B 02 00 32 for the curtain, 0x32 being 50.
        assertArrayEquals(new byte[]{0x02, 0x03, 1, 1, 0x0A, 0x0B, 2, 0, 50}, batch.getContent());
        // With no answer, the callback's timeout runs. Right after it the queue holds nothing
        // else: neither fail nor the ack action has run.
        assertEquals("timeout", next());
        assertTrue(results.isEmpty());
    }

    public static class Pushes {
        final LinkedBlockingQueue<Msg> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void onMsg(Msg msg) {
            received.add(msg);
        }
    }

    @Test
    public void aFrameNobodyAskedForGoesToTheEventBus() throws Exception {
        Pushes pushes = new Pushes();
        EventBus.getDefault().register(pushes);
        try {
            source.executeScenes("127.0.0.1", host.getLocalPort(), HOST_MAC_TEXT, 5);
            DatagramPacket request = receive();
            Msg scene = decode(request);
            assertEquals(7, scene.getAppCmd());
            // Scene 5 is sent as the content 00 F3 05 with app 7.
            assertArrayEquals(new byte[]{0x00, (byte) 0xF3, 5}, scene.getContent());

            // App 64 answers no pending command, so the frame goes to EventBus instead of a
            // callback.
            send(request, HOST_MAC, 1, 64, new byte[]{0, 1, 4, 1});
            Msg push = pushes.received.poll(5, TimeUnit.SECONDS);
            assertNotNull(push);
            assertEquals(64, push.getAppCmd());
            // destAddress and destPort of the posted Msg hold the sender, here the host socket.
            assertEquals("127.0.0.1", push.getDestAddress());
            assertEquals(host.getLocalPort(), push.getDestPort());
            assertArrayEquals(new byte[]{0, 1, 4, 1}, push.getContent());
        } finally {
            // Unregistered in finally, so frames from later tests never reach this queue.
            EventBus.getDefault().unregister(pushes);
        }
    }
}
