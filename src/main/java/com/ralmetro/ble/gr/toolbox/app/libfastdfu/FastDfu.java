/*
 * startDfu buffers the image, sums its bytes and connects; the GATT callback then drives every
 * later step. After service discovery and enabling notifications, the first frame (the boot info
 * request) goes out. send splits each frame into 20-byte chunks in outbox, and writeNext keeps at
 * most one chunk in flight, releasing the next one on onCharacteristicWrite. received gathers
 * notifications in inbox, cuts out each complete frame and passes its packet to reply, which picks
 * the next command by opcode. Both fail and the reset reply set done; after that no chunk is
 * written and replies are ignored.
 */
package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.ralmetro.ble.gr.libdfu.command.CheckCommand;
import com.ralmetro.ble.gr.libdfu.command.ReceiveCommand;
import com.ralmetro.ble.gr.libdfu.command.ReportCommand;
import com.ralmetro.ble.gr.libdfu.command.ResetCommand;
import com.ralmetro.ble.gr.libdfu.command.ValidateCommand;
import com.ralmetro.ble.gr.libdfu.command.packet.BootInfoPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.ConditionalPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.DataBlockPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.PairPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;
import com.ralmetro.ble.gr.libdfu.core.model.Item;
import com.ralmetro.ble.libcomx.ILogger;

import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

/**
 * Writes a firmware image to a GR device over its OTA control characteristic.
 * Every command is a frame: head 0x4744(2) + opcode(2) + length(2) + packet + checksum(2), the
 * checksum being the low 16 bits of the sum of the opcode, length and packet bytes. Frames go out
 * in 20-byte writes; the device answers by notification. The steps: read the boot info (0x27),
 * announce the new image at the running image's load address (0x23), write it block by block
 * (0x24), check it (0x25), restart the device (0x2A). A status byte other than 1 ends the transfer.
 */
public class FastDfu {
    private static final String TAG = "FastDfu";
    static final UUID OTA_SERVICE = UUID.fromString("a6ed0401-d344-460a-8075-b9e8ec90d71b");
    static final UUID OTA_CONTROL_CHAR = UUID.fromString("a6ed0404-d344-460a-8075-b9e8ec90d71b");
    /**
     * The descriptor that onServicesDiscovered writes ENABLE_NOTIFICATION_VALUE to, so that the
     * device's replies arrive as notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int FRAME_HEAD = 0x4744;
    static final int STATUS_OK = 1;
    /**
     * Image bytes per data block frame. Each acknowledged block advances offset by this much,
     * capped at the image length.
     */
    static final int BLOCK_SIZE = 1024;
    /**
     * Size of each characteristic write. A frame longer than 20 bytes, such as a data block, goes
     * out as several writes in order.
     */
    private static final int WRITE_SIZE = 20;

    private FastDfuListener listener;
    private ILogger logger;
    private byte[] image;
    /**
     * The sum of all image bytes as unsigned values, held in an int. It only wraps past about 8.4
     * MB of image (2^31 / 255). The same value is announced in the Item body and sent again for
     * validation.
     */
    private int checksum;
    private int loadAddr;
    /**
     * Image bytes the device has acknowledged so far. It stays 0 until the first data block reply
     * arrives.
     */
    private int offset;
    /**
     * Set once the transfer ends, by success or by fail. From then on writeNext sends nothing and
     * reply drops every frame.
     */
    private boolean done;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic control;
    /**
     * Queued 20-byte chunks of every frame that send built, kept in order. writing is true while
     * one chunk has been handed to the GATT and onCharacteristicWrite has not yet confirmed it.
     */
    private final ArrayDeque<byte[]> outbox = new ArrayDeque<>();
    private boolean writing;
    /**
     * Notified bytes that do not yet form a whole frame. received appends to it and cuts off each
     * frame it consumes.
     */
    private byte[] inbox = new byte[0];

    public void setListener(FastDfuListener listener) {
        this.listener = listener;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    /**
     * Reads the whole image from the stream before returning, then connects to the device; the
     * rest runs on the GATT callbacks.
     */
    public void startDfu(Context context, BluetoothDevice device, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // The loop stops at the end of the stream. The whole image is held in memory before any
        // connection is made.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        image = out.toByteArray();
        checksum = 0;
        for (byte b : image) {
            // Masking with 0xFF adds each byte as 0 to 255; unmasked, bytes above 0x7F would
            // subtract. For example, bytes 0x01 and 0xFF sum to 0x100.
            checksum += b & 0xFF;
        }
        log("image " + image.length + " bytes, checksum " + Integer.toHexString(checksum));
        if (listener != null) listener.onTransferStarting();
        // autoConnect is false, so this asks for a direct connection. From here on every step runs
        // on the GATT callbacks.
        gatt = device.connectGatt(context, false, callback);
    }

    /** Builds the frame for opcode with the given packet, or an empty one for null. */
    static byte[] frame(int opcode, SendItem packet) {
        // A null packet gives an 8-byte frame: head, opcode, zero length and checksum.
        int length = packet != null ? packet.getLength() : 0;
        byte[] frame = new byte[8 + length];
        ByteWriter writer = new ByteWriter(frame);
        writer.writeInt(FRAME_HEAD, 2);
        writer.writeInt(opcode, 2);
        writer.writeInt(length, 2);
        if (packet != null) packet.write(writer);
        int sum = 0;
        // Sums the bytes from index 2 up to 6 + length: opcode, length and packet, but not the
        // head. For opcode 0x27 with no packet the sum is 0x00 + 0x27 + 0x00 + 0x00 = 0x27,
        // whatever the byte order.
        for (int i = 2; i < 6 + length; i++) {
            sum += frame[i] & 0xFF;
        }
        writer.writeInt(sum, 2);
        return frame;
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            // The callbacks may run before connectGatt has returned.
            gatt = bluetoothGatt;
            // Once connected, service discovery starts. Notifications and the first command follow
            // from onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (listener != null) listener.onDeviceConnected();
                bluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !done) {
                fail(-1, "disconnected, status " + status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            BluetoothGattService service = bluetoothGatt.getService(OTA_SERVICE);
            control = service != null ? service.getCharacteristic(OTA_CONTROL_CHAR) : null;
            // A device lacking the OTA service or its control characteristic cannot take the
            // image, so the transfer stops here.
            if (control == null) {
                fail(-1, "no OTA service");
                return;
            }
            bluetoothGatt.setCharacteristicNotification(control, true);
            BluetoothGattDescriptor config = control.getDescriptor(CLIENT_CONFIG);
            // With no descriptor to write, the boot info request goes out at once instead of
            // waiting for onDescriptorWrite.
            if (config == null) {
                send(CheckCommand.code, null);
                return;
            }
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            // Sends the boot info request whatever status the descriptor write returned. Its reply
            // comes back as a notification.
            send(CheckCommand.code, null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            // Android GATT allows one outstanding write at a time, so each completion frees the
            // slot and releases the next queued chunk.
            writing = false;
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // This overload receives the value as a parameter, while the older one below reads it
            // from the characteristic. Both feed the same received.
            received(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            received(characteristic.getValue());
        }
    };

    /**
     * Synchronized so that all chunks of one frame enter outbox together. Another frame's chunks
     * cannot interleave with them.
     */
    private synchronized void send(int opcode, SendItem packet) {
        byte[] frame = frame(opcode, packet);
        for (int i = 0; i < frame.length; i += WRITE_SIZE) {
            outbox.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + WRITE_SIZE)));
        }
        writeNext();
    }

    private synchronized void writeNext() {
        // Nothing is written while a chunk is in flight, when the queue is empty, or after done.
        // Chunks still queued when the transfer ends are never sent.
        if (writing || outbox.isEmpty() || done) return;
        writing = true;
        control.setValue(outbox.poll());
        gatt.writeCharacteristic(control);
    }

    /** Collects notified bytes until a whole frame is in, then hands its packet on. */
    private synchronized void received(byte[] value) {
        // Appends the new bytes to inbox, since a single frame may span several notifications.
        byte[] all = Arrays.copyOf(inbox, inbox.length + value.length);
        System.arraycopy(value, 0, all, inbox.length, value.length);
        inbox = all;
        while (inbox.length >= 8) {
            ByteReader reader = new ByteReader(inbox);
            // Without the head at the front, one byte is dropped and the search starts again, so
            // stray bytes before a frame are skipped.
            if (reader.readInt(2) != FRAME_HEAD) {
                inbox = Arrays.copyOfRange(inbox, 1, inbox.length);
                continue;
            }
            int opcode = reader.readInt(2);
            int length = reader.readInt(2);
            // A frame whose length exceeds what is buffered waits for more notifications. For
            // example, a length of 4 needs 12 bytes in inbox.
            if (inbox.length < 8 + length) return;
            ByteReader packet = new ByteReader(inbox, 6, length);
            // inbox is cut past this frame, trailing two checksum bytes included, before reply
            // runs. The loop then goes on to any following frame.
            inbox = Arrays.copyOfRange(inbox, 8 + length, inbox.length);
            reply(opcode, packet);
        }
    }

    private void reply(int opcode, ByteReader reader) {
        if (done) return;
        // The boot info reply is decoded as a BootInfoPacket. Every other reply is read as a
        // StatusPacket below.
        if (opcode == CheckCommand.code) {
            BootInfoPacket info = CheckCommand.create();
            info.read(reader);
            if (info.items.isEmpty()) {
                fail(-1, "no boot info");
                return;
            }
            // The first item is treated as the running image. Its load address becomes the
            // destination of the new image, and runAddr, xipCmd and options are copied over
            // unchanged.
            Item running = info.items.get(0);
            loadAddr = running.getBody().loadAddr;
            Item item = new Item();
            item.setTag(FRAME_HEAD);
            item.setVersion(0);
            item.setName("FastDfu");
            item.getBody().binSize = image.length;
            item.getBody().checksum = checksum;
            item.getBody().loadAddr = loadAddr;
            item.getBody().runAddr = running.getBody().runAddr;
            item.getBody().xipCmd = running.getBody().xipCmd;
            item.getBody().options = running.getBody().options;
            ConditionalPacket announce = ReceiveCommand.createConditional();
            announce.setItem(item);
            log("load address " + Integer.toHexString(loadAddr));
            send(ReceiveCommand.code, announce);
            return;
        }
        StatusPacket status = new StatusPacket();
        status.read(reader);
        // Any status other than 1 ends the transfer, with the status passed on as errno.
        if (status.status != STATUS_OK) {
            fail(status.status, "status " + status.status + " for 0x" + Integer.toHexString(opcode));
            return;
        }
        // The announce reply starts the first block at offset 0. Each block reply first counts the
        // acknowledged block, then either sends the next block or, once the image is covered, the
        // validation request. An empty image goes straight to validation.
        if (opcode == ReceiveCommand.code || opcode == ReportCommand.code) {
            if (opcode == ReportCommand.code) {
                // The cap makes the last, shorter block end exactly at the image end. A 2500-byte
                // image goes 1024, 2048, 2500, with progress 40, 81, 100. The 100L keeps offset *
                // 100 from overflowing an int.
                offset = Math.min(image.length, offset + BLOCK_SIZE);
                if (listener != null) listener.onProgress(image.length == 0 ? 100 : (int) (offset * 100L / image.length));
            }
            if (offset < image.length) {
                DataBlockPacket block = ReportCommand.createDataBlock();
                block.setType(false, 0);
                // Each block is addressed at the load address plus its image offset. For example,
                // offset 2048 from load address 0x1000 lands at 0x1800.
                block.address = loadAddr + offset;
                block.setData(image, offset, Math.min(BLOCK_SIZE, image.length - offset));
                send(ReportCommand.code, block);
            } else {
                PairPacket check = ValidateCommand.createPair();
                check.index = 0;
                // Validation sends the same byte sum the announce carried.
                check.value = checksum;
                send(ValidateCommand.code, check);
            }
        } else if (opcode == ValidateCommand.code) {
            if (listener != null) listener.onImageValidated();
            send(ResetCommand.code, null);
        } else if (opcode == ResetCommand.code) {
            // done is set before disconnecting, so the disconnect callback that follows is not
            // reported as a failure.
            done = true;
            if (listener != null) listener.onTransferFinished();
            gatt.disconnect();
            gatt.close();
        }
    }

    private void fail(int errno, String message) {
        // Acts only once. A later failure, or the disconnect that follows, returns here without
        // calling the listener again.
        if (done) return;
        done = true;
        if (logger != null) logger.error(TAG, message);
        if (listener != null) {
            listener.onError(errno, message);
            // The listener hears of a failure twice: once through onError with the errno, then
            // through onTransferFailed with the message wrapped in an Error.
            listener.onTransferFailed(message, new Error(message));
        }
        // gatt is null only if no connection was ever started.
        if (gatt != null) gatt.close();
    }

    private void log(String message) {
        if (logger != null) logger.info(TAG, message);
    }
}
