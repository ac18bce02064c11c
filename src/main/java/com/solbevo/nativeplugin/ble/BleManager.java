/*
 * A singleton from getInstance; init must be called with a Context before connecting, because
 * connectGatt uses that context. Each address has at most one Connection in connections, and that
 * Connection is itself the GATT callback. It walks through connect, an optional MTU request,
 * service discovery and enabling notifications, then reports ready. write and read wrap their
 * request in an Operation and enqueue it on the Connection. There at most one Operation runs at a
 * time, and the next starts from the write or read callback. A disconnect fails the running and
 * queued operations, removes the map entry and tells the listener.
 */
package com.solbevo.nativeplugin.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.solbevo.nativeplugin.ble.filter.BleScanner;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * BLE 管理：扫描，以及按地址管理 GATT 连接（连接、发现服务、打开通知、按 BleConfig 的 MTU
 * 协商、读写、断开）。每个连接的读写按顺序逐个执行。
 */
public class BleManager {
    /** 扫描已开始 */
    public static final int SCAN_STARTED = 0;
    /** 设备不支持 BLE */
    public static final int NOT_SUPPORTED = -1;
    /** 蓝牙未打开 */
    public static final int ADAPTER_OFF = 10;
    /** 设备未连接 */
    public static final int ERROR_NOT_CONNECTED = -2;
    /** 服务或特征值不存在 */
    public static final int ERROR_NO_CHARACTERISTIC = -3;

    /**
     * The descriptor that onServicesDiscovered writes ENABLE_NOTIFICATION_VALUE to.
     */
    private static final UUID CLIENT_CONFIG = UuidUtil.toUuid("2902");

    public interface ConnectListener {
        /** 服务已发现并已打开通知 */
        void onConnected(BleDevice device);

        /**
         * Also called with NOT_SUPPORTED, without any connection attempt, when there is no adapter
         * or the address is invalid. Otherwise status is the GATT status of the drop.
         */
        void onDisconnected(String address, int status);

        /**
         * Receives every notification on the connection unfiltered, not only those of the
         * characteristic subscribed at connect.
         */
        void onNotify(String address, byte[] data);
    }

    /**
     * The instance is built on the first getInstance call, and class initialization makes that
     * build thread-safe.
     */
    private static class Holder {
        private static final BleManager instance = new BleManager();
    }

    public static BleManager getInstance() {
        return Holder.instance;
    }

    private Context context;
    private BleScanner scanner;
    /**
     * Connections by address, guarded by the map's own monitor. An entry exists from connect until
     * its disconnect callback, whether or not it is ready yet.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    public void init(Context context) {
        // Keeps the application context, so the singleton holds no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isAvailable() {
        if (getAdapter() == null) {
            return false;
        }
        // Without init, context is null and only the adapter check counts.
        return context == null || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isAdapterOn() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * @return SCAN_STARTED，或 NOT_SUPPORTED / ADAPTER_OFF
     */
    public int startScan(BleScanner request) {
        if (!isAvailable()) {
            return NOT_SUPPORTED;
        }
        if (!isAdapterOn()) {
            return ADAPTER_OFF;
        }
        // Any earlier scanner is stopped before it is replaced, so only one scan runs through this
        // manager at a time.
        stopScan();
        scanner = request;
        scanner.setAdapter(getAdapter());
        scanner.startScan();
        return SCAN_STARTED;
    }

    /**
     * 请求用户打开蓝牙
     */
    public void requestEnable(Activity activity, int requestCode) {
        if (!isAdapterOn()) {
            // The user's answer arrives in the activity's onActivityResult with requestCode.
            // Nothing is started when the adapter is already on.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    public BleScanner getScanner() {
        return scanner;
    }

    public boolean isConnected(String address) {
        synchronized (connections) {
            Connection connection = connections.get(address);
            return connection != null && connection.ready;
        }
    }

    /**
     * 连接设备，连接后打开 service/characteristic 的通知
     */
    public void connect(String address, String service, String characteristic, ConnectListener listener) {
        BluetoothAdapter adapter = getAdapter();
        // With no adapter or an invalid address, the listener hears NOT_SUPPORTED at once and
        // nothing is stored.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onDisconnected(address, NOT_SUPPORTED);
            return;
        }
        Connection connection;
        synchronized (connections) {
            Connection existing = connections.get(address);
            if (existing != null) {
                // 已连接时直接回报就绪，连接中则等待原连接的结果
                if (existing.ready) {
                    listener.onConnected(existing.device);
                }
                // The listener of this second call is not kept. Only the listener from the first
                // connect receives later events.
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            connection = new Connection(new BleDevice(device, 0, null), UuidUtil.toUuid(service),
                    UuidUtil.toUuid(characteristic), listener);
            // The entry is stored before connectGatt runs, so a second connect to the same address
            // while connecting finds it.
            connections.put(address, connection);
        }
        connection.device.setState(BleDevice.STATE_CONNECTING);
        // connectGatt runs outside the lock. The Connection serves as the callback, and gatt is
        // assigned when the call returns.
        connection.gatt = connection.device.getDevice().connectGatt(context, false, connection);
    }

    public void disconnect(String address) {
        Connection connection;
        synchronized (connections) {
            connection = connections.get(address);
        }
        if (connection != null && connection.gatt != null) {
            // Only requests the disconnect. Cleanup and onDisconnected follow in the Connection's
            // callback.
            connection.gatt.disconnect();
        }
    }

    public void disconnectAll() {
        synchronized (connections) {
            // Only requests disconnects while iterating. Entries are removed later by each
            // callback, which must take the same lock first.
            for (Connection connection : connections.values()) {
                if (connection.gatt != null) {
                    connection.gatt.disconnect();
                }
            }
        }
    }

    /**
     * 断开所有连接，关闭蓝牙，2秒后重新打开
     */
    public void restartAdapter() {
        final BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        disconnectAll();
        // disable returns before the adapter is off. enable is posted to the main looper to run
        // 2000 ms later.
        adapter.disable();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.enable();
            }
        }, 2000);
    }

    public void write(String address, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        Connection connection;
        synchronized (connections) {
            connection = connections.get(address);
        }
        // Before the connection is ready, the call fails at once with ERROR_NOT_CONNECTED and a
        // null device.
        if (connection == null || !connection.ready) {
            if (callback != null) {
                callback.onFailure(null, ERROR_NOT_CONNECTED, "device not connected");
            }
            return;
        }
        // The service and characteristic are looked up per operation, independently of the pair
        // subscribed at connect.
        connection.enqueue(new Operation(true, UuidUtil.toUuid(service), UuidUtil.toUuid(characteristic), data, callback, null));
    }

    public void read(String address, String service, String characteristic, BleReadCallback callback) {
        Connection connection;
        synchronized (connections) {
            connection = connections.get(address);
        }
        if (connection == null || !connection.ready) {
            if (callback != null) {
                callback.onFailure(null, ERROR_NOT_CONNECTED, "device not connected");
            }
            return;
        }
        connection.enqueue(new Operation(false, UuidUtil.toUuid(service), UuidUtil.toUuid(characteristic), null, null, callback));
    }

    private void remove(Connection connection) {
        synchronized (connections) {
            // Removes the entry only if it still maps to this Connection, so a different
            // connection stored under the address is left in place.
            if (connections.get(connection.device.getAddress()) == connection) {
                connections.remove(connection.device.getAddress());
            }
        }
    }

    /**
     * One queued read or write. The write flag picks the GATT call, and only the callback matching
     * that kind is set.
     */
    private static class Operation {
        final boolean write;
        final UUID service;
        final UUID characteristic;
        final byte[] data;
        final BleWriteCallback writeCallback;
        final BleReadCallback readCallback;

        Operation(boolean write, UUID service, UUID characteristic, byte[] data, BleWriteCallback writeCallback, BleReadCallback readCallback) {
            this.write = write;
            this.service = service;
            this.characteristic = characteristic;
            this.data = data;
            this.writeCallback = writeCallback;
            this.readCallback = readCallback;
        }

        /**
         * Reports to whichever callback is set. With neither set, the failure goes unreported.
         */
        void fail(BleDevice device, int code, String message) {
            if (writeCallback != null) {
                writeCallback.onFailure(device, code, message);
            }
            if (readCallback != null) {
                readCallback.onFailure(device, code, message);
            }
        }
    }

    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final UUID service;
        final UUID characteristic;
        final ConnectListener listener;
        /**
         * Pending operations. The queue's monitor guards both this list and current, which is the
         * operation issued to the GATT and still awaiting its callback.
         */
        final LinkedList<Operation> queue = new LinkedList<>();
        BluetoothGatt gatt;
        Operation current;
        /**
         * volatile because write and read check it outside any lock.
         */
        volatile boolean ready;

        Connection(BleDevice device, UUID service, UUID characteristic, ConnectListener listener) {
            this.device = device;
            this.service = service;
            this.characteristic = characteristic;
            this.listener = listener;
        }

        /**
         * Needs gatt set and services discovered. Returns null for a missing service or
         * characteristic.
         */
        private BluetoothGattCharacteristic find(UUID serviceUuid, UUID characteristicUuid) {
            BluetoothGattService gattService = gatt.getService(serviceUuid);
            return gattService == null ? null : gattService.getCharacteristic(characteristicUuid);
        }

        void enqueue(Operation operation) {
            synchronized (queue) {
                queue.add(operation);
                // While an operation is in flight, the new one waits; next runs again from that
                // operation's callback.
                if (current != null) {
                    return;
                }
            }
            next();
        }

        private void next() {
            Operation operation;
            synchronized (queue) {
                // Claims the slot under the lock, so two threads calling next cannot both start an
                // operation.
                if (current != null) {
                    return;
                }
                current = queue.poll();
                operation = current;
            }
            if (operation == null) {
                return;
            }
            BluetoothGattCharacteristic target = find(operation.service, operation.characteristic);
            boolean started = false;
            if (target != null) {
                if (operation.write) {
                    target.setValue(operation.data);
                    // WRITE_TYPE_DEFAULT asks for a write with response, so onCharacteristicWrite
                    // follows and frees the slot.
                    target.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    started = gatt.writeCharacteristic(target);
                } else {
                    started = gatt.readCharacteristic(target);
                }
            }
            // A missing characteristic or a refused start gets no callback that would free the
            // slot. The operation therefore fails here, the slot is cleared and the next operation
            // is tried.
            if (!started) {
                operation.fail(device, ERROR_NO_CHARACTERISTIC, "operation not started");
                finish();
                next();
            }
        }

        private Operation finish() {
            synchronized (queue) {
                Operation operation = current;
                current = null;
                return operation;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // For example, with BleConfig set to 244, requestMtu(247) is sent and discovery
                // waits for onMtuChanged. At the default 20, discovery starts at once.
                if (BleConfig.getMtu() > BleConfig.DEFAULT_MTU) {
                    gatt.requestMtu(BleConfig.getMtu() + 3);
                } else {
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ready = false;
                device.setState(BleDevice.STATE_DISCONNECTED);
                // close releases this gatt for good. A later connect to the address builds a new
                // Connection.
                gatt.close();
                // Removed before anyone is told, so a reconnect from inside onFailure or
                // onDisconnected is not turned away by this old entry.
                remove(this);
                // The in-flight operation fails first, then every queued one in order, all with
                // ERROR_NOT_CONNECTED.
                Operation pending = finish();
                if (pending != null) {
                    pending.fail(device, ERROR_NOT_CONNECTED, "disconnected");
                }
                synchronized (queue) {
                    for (Operation operation : queue) {
                        operation.fail(device, ERROR_NOT_CONNECTED, "disconnected");
                    }
                    queue.clear();
                }
                listener.onDisconnected(device.getAddress(), status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Discovery goes ahead whatever MTU or status came back.
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery or a missing subscribed characteristic drops the connection. The
            // listener learns of it only through onDisconnected.
            BluetoothGattCharacteristic target = status == BluetoothGatt.GATT_SUCCESS ? find(service, characteristic) : null;
            if (target == null) {
                gatt.disconnect();
                return;
            }
            gatt.setCharacteristicNotification(target, true);
            BluetoothGattDescriptor descriptor = target.getDescriptor(CLIENT_CONFIG);
            // Without the descriptor, the connection counts as ready at once.
            if (descriptor == null) {
                onReady();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only a successful descriptor write makes the connection ready; any other status
            // drops it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onReady();
            } else {
                gatt.disconnect();
            }
        }

        private void onReady() {
            // ready turns true before onConnected, so the listener may call write or read from
            // inside that callback.
            ready = true;
            device.setState(BleDevice.STATE_CONNECTED);
            listener.onConnected(device);
        }

        /**
         * API 33 以下的通知回调，数据取自特征值
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            listener.onNotify(device.getAddress(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            listener.onNotify(device.getAddress(), value);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The slot is cleared before the callback runs, so an operation enqueued from inside
            // the callback starts at once. The next call below then finds it already running.
            Operation operation = finish();
            if (operation != null && operation.writeCallback != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    operation.writeCallback.onWriteSuccess(operation.service, operation.characteristic);
                } else {
                    // On failure, the GATT status becomes the error code.
                    operation.writeCallback.onFailure(device, status, "write failed");
                }
            }
            next();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Forwards the characteristic's current value to the overload that takes the value, so
            // both paths share one handler.
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            Operation operation = finish();
            if (operation != null && operation.readCallback != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    operation.readCallback.onReadSuccess(device, value, operation.service, operation.characteristic);
                } else {
                    operation.readCallback.onFailure(device, status, "read failed");
                }
            }
            next();
        }
    }
}
