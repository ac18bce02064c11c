/*
 * Tests LockConnectionManager's message path without Bluetooth. A LockCommand handler takes the
 * radio's place and queues each outgoing packet, and the test joins those packets with its own
 * PacketSplitter, parses the frame with the expected cipher, and feeds its answer back through
 * onNotify as split packets. Requests go through execute, whose callback turns every outcome into
 * an entry of results, so each test checks a reply by polling that queue. A frame here is an
 * encoded LockMessage followed by three trailing bytes, which the tests treat as cipher flag,
 * valid flag and tag.
 */
package com.ut.unilink.cloudLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ut.unilink.cloudLock.request.Callback;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.cloudLock.request.ReadMessageCounter;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.request.SetAdminPassword;
import com.ut.unilink.cloudLock.transport.MessageCipher;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.transport.SecretKeyCipher;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test plays the lock: it joins the packets LockConnectionManager hands to the handler, reads the
 * framed message with the same cipher, and answers with a framed, split message of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LockMessageTransportTest {
    private static final String ADDRESS = "11:22:33:44:55:66";

    /**
     * Every packet the manager gives the handler to send, in order.
     */
    private final BlockingQueue<byte[]> sent = new LinkedBlockingQueue<>();
    /**
     * Success values, or the strings "success", "timeout" and "error kind desc", one per finished
     * request.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    /**
     * The test's own splitter, used to join the manager's packets and to split answers; join keeps
     * state between packets.
     */
    private final PacketSplitter lockSide = new PacketSplitter();
    private LockConnectionManager connections;

    /**
     * Only sendData does anything; connecting, closing and notifications are ignored, so no real
     * link is needed.
     */
    private final LockCommand handler = new LockCommand() {
        void connectDevice(String address, LockCallback callback) { }
        void notifyClosed(int type) { }
        void sendData(String address, byte[] data) { sent.add(data); }
        void closeConnection(String address) { }
    };

    @Before
    public void setUp() {
        connections = new LockConnectionManager();
        connections.setListener(handler);
        // 20-byte packets, the limit receiveFrame checks each sent packet against.
        connections.setDefaultMtu(20);
        // Set up once per test, before execute asks for this address's client.
        connections.onAddress(ADDRESS);
    }

    private <T> void execute(Request<T> request) {
        request.setConnection(connections.getClient(ADDRESS));
        request.execute(new Callback<T>() {
            // A null success value becomes "success", since a LinkedBlockingQueue rejects null
            // elements.
            public void success(T resp) { results.add(resp == null ? "success" : resp); }
            public void timeout() { results.add("timeout"); }
            public void onError(int kind, String desc) { results.add("error " + kind + " " + desc); }
        });
    }

    /** Joins the packets of one frame as the lock would, checking each fits the MTU. */
    private byte[] receiveFrame() throws InterruptedException {
        int packets = 0;
        while (true) {
            // Waits up to five seconds for each packet.
            byte[] packet = sent.poll(5, TimeUnit.SECONDS);
            assertTrue("packet within the MTU", packet.length <= 20);
            packets++;
            // join returns null until the last packet of a frame arrives, then gives the whole
            // frame.
            byte[] frame = lockSide.join(packet);
            if (frame != null) {
                return frame;
            }
            // Stops a stream of packets that never forms a frame from looping forever.
            assertTrue(packets < 50);
        }
    }

    private static byte[] body(byte[] frame) {
        // Drops the three trailing bytes, leaving what LockMessage.parse reads.
        byte[] body = new byte[frame.length - 3];
        System.arraycopy(frame, 0, body, 0, body.length);
        return body;
    }

    /** Encodes the answer, appends cipher flag, valid flag and tag, splits it and notifies each packet. */
    private void answer(int command, byte[] data, MessageCipher cipher, int cipherFlag, int tag) {
        LockMessage reply = new LockMessage();
        reply.setCommand((byte) command);
        reply.setData(data);
        reply.setCipher(cipher);
        byte[] encoded = reply.encode();
        // Three bytes longer than the encoded message, for the flags and the tag.
        byte[] frame = new byte[encoded.length + 3];
        System.arraycopy(encoded, 0, frame, 0, encoded.length);
        frame[frame.length - 3] = (byte) cipherFlag;
        frame[frame.length - 2] = 1;
        // Callers pass the request's last byte back as the tag.
        frame[frame.length - 1] = (byte) tag;
        // Each packet is fed in order, as if notified by the lock.
        for (byte[] packet : lockSide.split(frame)) {
            connections.onNotify(ADDRESS, packet);
        }
    }

    @Test
    public void defaultZeroKeyCarriesTheAnswerAndTheLockError() throws Exception {
        SecretKeyCipher zeroKey = new SecretKeyCipher(new byte[16]);
        execute(new ReadMessageCounter());
        byte[] frame = receiveFrame();
        // The request's third-last byte is expected to be 1 here.
        assertEquals("default-key flag", 1, frame[frame.length - 3]);
        assertEquals(0x2B, LockMessage.parse(body(frame), zeroKey).getCommand());
        // ByteBuffer writes big-endian by default, so the data is 0x12, 0x34 and the response must
        // read back 0x1234; & 0xFF turns the signed tag byte into 0 to 255.
        answer(0x2B, ByteBuffer.allocate(2).putShort((short) 0x1234).array(), zeroKey, 1, frame[frame.length - 1] & 0xFF);
        ReadMessageCounter.CounterResponse info = (ReadMessageCounter.CounterResponse) results.poll(5, TimeUnit.SECONDS);
        assertEquals(0x1234, info.counter);

        // The encryption bit on the answer marks an error; its first data byte is the code.
        execute(new ReadMessageCounter());
        frame = receiveFrame();
        // The same command with its top bit set, 0xAB, and the single data byte 5 as the code.
        answer(0x2B | 0x80, new byte[]{5}, zeroKey, 1, frame[frame.length - 1] & 0xFF);
        assertEquals("error 5 " + ErrorMessages.message(5), results.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void keyRegistrationReportIsAcknowledgedNotTakenAsAnswer() throws Exception {
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        // The listener's four values are joined with spaces, so the expected string lists them in
        // order.
        connections.setKeyRegistListener((type, status, keyId, keyInId) -> reports.add(type + " " + status + " " + keyId + " " + keyInId));
        // Sent unasked, with a null cipher and zero flags and tag, while no request is pending.
        answer(0x57, new byte[]{4, 3, 0, 10, 0, 20}, null, 0, 0);
        assertEquals("IC 3 10 20", reports.poll(5, TimeUnit.SECONDS));
        byte[] ack = receiveFrame();
        assertEquals(0x57, LockMessage.parse(body(ack), null).getCommand());
        // No request was executed, and the report must not put anything into results within 100
        // ms.
        assertNull(results.poll(100, TimeUnit.MILLISECONDS));
    }

    @Test
    public void packetsOutOfOrderAndWrongLengthsAreRejected() {
        // setMtu is called on the class, so the 20-byte limit holds for every splitter.
        PacketSplitter.setMtu(20);
        // 45 bytes at MTU 20 split into three packets.
        java.util.List<byte[]> packets = lockSide.split(new byte[45]);
        assertEquals(3, packets.size());
        assertNull(lockSide.join(packets.get(0)));
        // Packet 2 right after packet 0 skips packet 1, so the started frame is dropped, and
        // packet 1 then has no frame to continue.
        assertNull("a skipped packet drops the frame", lockSide.join(packets.get(2)));
        assertNull(lockSide.join(packets.get(1)));
        // A fresh start with packets 0, 1 and 2 in order gives the 45 bytes back.
        assertNull(lockSide.join(packets.get(0)));
        assertNull(lockSide.join(packets.get(1)));
        assertEquals(45, lockSide.join(packets.get(2)).length);

        try {
            // The constructor must throw IllegalArgumentException for 5 bytes; reaching the next
            // line fails the test.
            new SetAdminPassword(new byte[5]);
            throw new AssertionError("a 5-byte admin password must be rejected");
        } catch (IllegalArgumentException expected) {
        }
    }
}
