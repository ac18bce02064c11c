/*
 * Drives a full FastDfu upgrade against a simulated GATT device on Robolectric. FastDfu writes
 * each request frame to the control characteristic, where setValue collects the bytes. run then
 * repeatedly takes one frame, records its opcode and payload, and answers with a notification,
 * which lets FastDfu send its next frame; this goes on until nothing more is written. The listener
 * turns every callback into a string in events, so each test checks both the frame order and the
 * callback order.
 */
package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import com.ralmetro.ble.gr.libdfu.core.model.Item;
import com.ralmetro.ble.libcomx.ILogger;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test plays the GR device: it reads each frame FastDfu writes and notifies the answer. */
@RunWith(RobolectricTestRunner.class)
public class FastDfuTest {
    /**
     * Callback trace in arrival order; assertions compare it whole, so an extra or reordered
     * callback fails the tests.
     */
    private final List<String> events = new ArrayList<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic control;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    /**
     * Payload of every taken frame, in order; run replaces it before the first takeFrame, which
     * appends to it.
     */
    private List<byte[]> packets;

    private final FastDfuListener listener = new FastDfuListener() {
        public void onTransferStarting() { events.add("start"); }
        public void onDeviceConnected() { events.add("connected"); }
        public void onProgress(int percent) { events.add(percent + "%"); }
        public void onImageValidated() { events.add("complete"); }
        public void onTransferFinished() { events.add("finished"); }
        public void onTransferFailed(String message, Error err) { events.add("failed " + message); }
        public void onError(int errno, String errinfo) { events.add("errno " + errno); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting BLUETOOTH_CONNECT lets the GATT calls pass Android's runtime permission check
        // under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        control = new BluetoothGattCharacteristic(FastDfu.OTA_CONTROL_CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0) {
            @Override
            public boolean setValue(byte[] value) {
                // Every value FastDfu sets is appended, so written holds all bytes since the last
                // takeFrame.
                written.write(value, 0, value.length);
                return super.setValue(value);
            }
        };
        BluetoothGattService service = new BluetoothGattService(FastDfu.OTA_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(control);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        // Runs when FastDfu connects: the new Gatt gets the OTA service with notifications allowed
        // on control, and is kept so answers can be delivered on it.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).allowCharacteristicNotification(control);
            gatt = g;
        });
        this.device = device;
    }

    /** Takes the frame written since the last call, checks its head and checksum, keeps its packet, returns its opcode. */
    private int takeFrame() {
        // Treats the written bytes as exactly one frame; two frames written before a reply would
        // fail the length check below.
        byte[] frame = written.toByteArray();
        written.reset();
        ByteReader reader = new ByteReader(frame);
        assertEquals(0x4744, reader.readInt(2));
        int opcode = reader.readInt(2);
        int length = reader.readInt(2);
        assertEquals(8 + length, frame.length);
        int sum = 0;
        // The checksum covers the opcode, length and payload but not the 0x4744 head, so for
        // opcode 0x27 with an empty payload it is 0x27.
        for (int i = 2; i < 6 + length; i++) sum += frame[i] & 0xFF;
        assertEquals(sum & 0xFFFF, new ByteReader(frame, 6 + length, 2).readInt(2));
        // Only the payload is kept, from offset 6 up to the two checksum bytes.
        packets.add(Arrays.copyOfRange(frame, 6, 6 + length));
        return opcode;
    }

    /**
     * Frames the reply with the same head, opcode and length layout as requests; bytes 4 and 5
     * hold the length, so the split after byte 5 leaves a partial length field to reassemble.
     */
    private void answer(int opcode, byte[] packet) {
        byte[] frame = new byte[8 + packet.length];
        ByteWriter writer = new ByteWriter(frame);
        writer.writeInt(0x4744, 2);
        writer.writeInt(opcode, 2);
        writer.writeInt(packet.length, 2);
        writer.writeArray(packet);
        writer.writeInt(0, 2);
        // Two notifications, to join a frame split in transit.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, control, Arrays.copyOf(frame, 5));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, control, Arrays.copyOfRange(frame, 5, frame.length));
    }

    /**
     * Boot-information reply: type 1, flag 0, four zero bytes, length 40, then one Item with load
     * address 0x01040000.
     */
    private byte[] bootInfo() {
        Item running = new Item();
        running.setTag(0x4744);
        running.getBody().loadAddr = 0x01040000;
        running.getBody().runAddr = 0x01040100;
        byte[] reply = new byte[8 + 40];
        ByteWriter writer = new ByteWriter(reply);
        writer.writeInt(1, 1);
        writer.writeInt(0, 1);
        writer.writeInt(0, 4);
        writer.writeInt(40, 2);
        running.write(writer);
        return reply;
    }

    private List<Integer> run(byte[] image, int failOpcode) throws Exception {
        FastDfu dfu = new FastDfu();
        dfu.setListener(listener);
        dfu.setLogger(new ILogger() {
            public void debug(String tag, String message) {}
            public void info(String tag, String message) {}
            public void warn(String tag, String message) {}
            public void error(String tag, String message) {}
            public void verbose(String tag, String message) {}
            public void error(String tag, String message, Throwable t) {}
        });
        dfu.startDfu(RuntimeEnvironment.getApplication(), device, new ByteArrayInputStream(image));
        // The loop below starts with whatever has been written by the time this returns, so an
        // empty buffer here would end run at once.
        shadowOf(gatt).notifyConnection(device.getAddress());
        List<Integer> opcodes = new ArrayList<>();
        packets = new ArrayList<>();
        while (written.size() > 0) {
            int opcode = takeFrame();
            opcodes.add(opcode);
            // 0x27 is answered with boot information, and every other opcode gets a one-byte
            // status: 1, or 2 for failOpcode.
            if (opcode == 0x27) answer(opcode, bootInfo());
            else answer(opcode, new byte[] {(byte) (opcode == failOpcode ? 2 : 1)});
        }
        return opcodes;
    }

    @Test
    public void writesTheImageBlockByBlockAndRestartsTheDevice() throws Exception {
        byte[] image = new byte[1500];
        int checksum = 0;
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
            checksum += i & 0xFF;
        }
        List<Integer> opcodes = run(image, -1);

        // 1500 bytes go as two 0x24 blocks, 1024 then 476, between the announcement 0x23 and the
        // check 0x25.
        assertEquals(Arrays.asList(0x27, 0x23, 0x24, 0x24, 0x25, 0x2A), opcodes);
        // 68% is 1024 of 1500 bytes (68.27 cut to a whole number), reported after the first block.
        assertEquals(Arrays.asList("start", "connected", "68%", "100%", "complete", "finished"), events);
        // The 0x27 request carries no payload.
        assertEquals(0, packets.get(0).length);
        // The announced item: no range flag, tag, version, size, checksum, load address.
        ByteReader announce = new ByteReader(packets.get(1));
        assertEquals(0, announce.readInt(1));
        assertEquals(0x4744, announce.readInt(2));
        assertEquals(0, announce.readInt(2));
        assertEquals(1500, announce.readInt(4));
        assertEquals(checksum, announce.readInt(4));
        // The same load address as the running Item in bootInfo.
        assertEquals(0x01040000, announce.readInt(4));
        // The second block: type 0, address after the first 1024 bytes, 476 bytes of data.
        ByteReader block = new ByteReader(packets.get(3));
        // Block layout as in DataBlockPacket: type byte, four-byte address 0x01040000 + 1024 =
        // 0x01040400, two-byte length, then the data.
        assertEquals(0, block.readInt(1));
        assertEquals(0x01040400, block.readInt(4));
        assertEquals(476, block.readInt(2));
        byte[] data = new byte[476];
        block.readBytes(data, 0, 476);
        assertArrayEquals(Arrays.copyOfRange(image, 1024, 1500), data);
        ByteReader check = new ByteReader(packets.get(4));
        // The 0x25 payload repeats the image checksum, the sum of all 1500 unsigned bytes.
        assertEquals(0, check.readInt(1));
        assertEquals(checksum, check.readInt(4));
        // The GATT connection is closed when the transfer ends.
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void aBadStatusEndsTheTransfer() throws Exception {
        // 2048 zero bytes would need two blocks, but status 2 on the first 0x24 stops FastDfu
        // writing, so the loop ends there.
        List<Integer> opcodes = run(new byte[2048], 0x24);

        assertEquals(Arrays.asList(0x27, 0x23, 0x24), opcodes);
        // onError receives the status as errno before onTransferFailed, no progress is reported,
        // and the connection is still closed.
        assertEquals(Arrays.asList("start", "connected", "errno 2", "failed status 2 for 0x24"), events);
        assertTrue(shadowOf(gatt).isClosed());
    }
}
