/*
 * Runs a whole CloudLockManager session against Robolectric's Bluetooth shadows. A GATT service
 * with one write-and-notify characteristic is handed to the connection when the manager opens it,
 * each value written to the characteristic is captured, and answers are pushed in through the GATT
 * callback's onCharacteristicChanged. The test connects, writes settings encrypted with a
 * KeyedCipher on a fixed key, joins and parses the written packets as the lock would, answers with
 * the same command, and finally disconnects. Callback events go through a queue polled with a
 * timeout, so each step checks what the manager reported.
 */
package com.ut.unilink.cloudLock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.solbevo.nativeplugin.ble.UuidUtil;
import com.ut.unilink.ble.protocol.BleUuids;
import com.ut.unilink.cloudLock.transport.KeyedCipher;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.util.Base64Codec;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test plays the lock's GATT server: it takes each written packet and notifies its answer. */
@RunWith(RobolectricTestRunner.class)
public class LockOverGattTest {
    private static final String ADDRESS = "11:22:33:44:55:66";
    private static final byte[] KEY = "fedcba9876543210".getBytes();

    /**
     * Copies of each value the manager sets on the characteristic, one per written packet.
     */
    private final BlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Set by the connection interceptor once the manager opens GATT, before notifyConnection uses
     * it.
     */
    private BluetoothGatt gatt;

    @Test
    public void connectsOverGattAndExchangesAnEncryptedCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants BLUETOOTH_CONNECT to the application before any Bluetooth call is made.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BleUuids.characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0) {
            @Override
            public boolean setValue(byte[] value) {
                // Each value is cloned so a later change to the caller's array cannot alter what
                // was captured.
                written.add(value.clone());
                return super.setValue(value);
            }
        };
        // The descriptor with short UUID 2902, the standard client characteristic configuration,
        // is added so notifications can be enabled on the characteristic.
        characteristic.addDescriptor(new BluetoothGattDescriptor(UuidUtil.toUuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(BleUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Runs when the manager connects: the service becomes discoverable and notifications are
        // allowed on that GATT, which the test keeps for later calls.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).allowCharacteristicNotification(characteristic);
            gatt = g;
        });

        CloudLockManager manager = new CloudLockManager(app);
        ScanDevice lock = new ScanDevice();
        lock.setAddress(ADDRESS);
        manager.startConnection(lock, new LockCallback() {
            public void onSuccess() { events.add("connected"); }
            public void onError(int code, String msg) { events.add("closed " + code); }
        });
        // The manager's callback reports connected only after the shadow reports the connection.
        shadowOf(gatt).notifyConnection(ADDRESS);
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertTrue(manager.isConnected(ADDRESS));
        // Drops the packets written while connecting, so only the settings request is read below.
        written.clear();

        manager.writeSettings(ADDRESS, 1, Base64Codec.encode(KEY), new int[]{1, 2, 3, 4}, new int[]{5, 6, 7, 8}, new ResultCallback<Void>() {
            public void onSuccess(Void result) { events.add("settings written"); }
            public void onError(int code, String message) { events.add("error " + code); }
        });
        PacketSplitter lockSide = new PacketSplitter();
        byte[] frame = null;
        int packets = 0;
        while (frame == null) {
            byte[] packet = written.poll(5, TimeUnit.SECONDS);
            assertTrue("packet within the MTU", packet.length <= 20);
            packets++;
            frame = lockSide.join(packet);
        }
        // The settings frame must take exactly two packets, each at most 20 bytes.
        assertEquals(2, packets);
        byte[] body = new byte[frame.length - 3];
        System.arraycopy(frame, 0, body, 0, body.length);
        // Decrypted with the same key the manager was given in Base64.
        LockMessage request = LockMessage.parse(body, new KeyedCipher(KEY));
        assertEquals(0x48, request.getCommand());
        // Checks thirteen bytes of the decrypted data, from index 2, against the expected values.
        assertArrayEquals(new byte[]{4, 1, 1, 5, 2, 1, 6, 3, 1, 7, 4, 1, 8}, Arrays.copyOfRange(request.getData(), 2, 15));

        LockMessage reply = new LockMessage();
        reply.setCommand((byte) 0x48);
        reply.setCipher(new KeyedCipher(KEY));
        byte[] encoded = reply.encode();
        // Same layout as the request: the encoded message and three trailing bytes, with the
        // cipher flag left 0, the valid flag 1 and the request's tag echoed.
        byte[] answer = new byte[encoded.length + 3];
        System.arraycopy(encoded, 0, answer, 0, encoded.length);
        answer[answer.length - 2] = 1;
        answer[answer.length - 1] = frame[frame.length - 1];
        for (byte[] packet : lockSide.split(answer)) {
            // Each packet reaches the GATT callback as a notification from the characteristic.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, packet);
        }
        assertEquals("settings written", events.poll(5, TimeUnit.SECONDS));

        manager.disconnect(ADDRESS);
        // Disconnecting ends in the connect callback's onError with code -5.
        assertEquals("closed -5", events.poll(5, TimeUnit.SECONDS));
        assertFalse(manager.isConnected(ADDRESS));
    }
}
