/*
 * Wraps a scanned BluetoothDevice with its RSSI, raw advertisement bytes, a filter type number and
 * a connection state, and can be passed through a Parcel. writeToParcel and the Parcel constructor
 * handle the five fields in the same order, so the two must stay in step. BleManager updates the
 * state when a connection starts, becomes ready or drops.
 */
package com.solbevo.nativeplugin.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫描到的 BLE 设备：系统设备、信号强度、广播数据，以及匹配的过滤器类型
 */
public class BleDevice implements Parcelable {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    /**
     * Written by both setDeviceId and setType.
     */
    private int deviceId;
    /**
     * One of the STATE_ constants. It stays 0 (STATE_DISCONNECTED) until set.
     */
    private int state;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    protected BleDevice(Parcel in) {
        // Reads in exactly the order writeToParcel writes: device, rssi, scanRecord, deviceId,
        // state. Any mismatch would shift every later field.
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.rssi = in.readInt();
        // A null array written by writeByteArray comes back as null here. A device built without
        // scan data therefore stays without it after parceling.
        this.scanRecord = in.createByteArray();
        this.deviceId = in.readInt();
        this.state = in.readInt();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        // getAddress and getName read straight from the wrapped BluetoothDevice, so device must
        // not be null. getName may return null for a device that reports no name.
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    /**
     * 匹配的过滤器类型：0 协议包，1 地址名称
     */
    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.deviceId = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
        dest.writeInt(deviceId);
        dest.writeInt(state);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel source) {
            return new BleDevice(source);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Override
    public String toString() {
        return "BleDevice{address=" + getAddress() + ", rssi=" + rssi + ", deviceId=" + deviceId + '}';
    }
}
