/*
 * Holds what a Bluetooth LE scan shows about one lock (address, protocol version, vendor id,
 * device type, activation flag, name) and can be passed between Android components as a
 * Parcelable. setBleDevice fills these fields from the scan record and picks the layout by the
 * BleDevice's device id. For id 0 it reads a binary frame extracted by PacketFilter, and for id 1
 * a name decoded by AddressFilter. parseCode, getName and setDeviceId all use the stored
 * BleDevice, so one must be set before they are called.
 */
package com.ut.unilink.cloudLock;

import android.os.Parcel;
import android.os.Parcelable;

import com.ut.unilink.util.ByteArrayUtils;
import com.solbevo.nativeplugin.ble.BleDevice;
import com.solbevo.nativeplugin.ble.filter.AddressFilter;
import com.solbevo.nativeplugin.ble.filter.PacketFilter;

import java.util.Arrays;

public class ScanDevice implements Parcelable {
    /**
     * 厂家id
     */
    private byte[] vendorId = new byte[4];
    /**
     * 设备类型
     */
    private byte[] deviceType = new byte[2];
    private byte[] ioCard = {68, 85, 75, 80};
    private String address;
    private boolean active;
    private BleDevice bleDevice;
    private int deviceId;
    private int version;
    private String name;

    public String getAddress() {
        return address;
    }

    /**
     * The frame is extracted again on every call. The result is 0 unless the version is 0x14 and
     * the frame has at least 14 bytes; in that case frame bytes 12 and 13 are converted with
     * ByteArrayUtils.bytesToUnsignedShort.
     */
    public int parseCode() {
        byte[] content = PacketFilter.extractFrame(bleDevice.getScanRecord());
        int code = 0;
        if (version == 0x14 && content != null && content.length >= 14) {
            byte[] temp = new byte[2];
            System.arraycopy(content, 12, temp, 0, 2);
            code = ByteArrayUtils.bytesToUnsignedShort(temp);
        }
        return code;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public byte[] getDeviceType() {
        return deviceType;
    }

    /**
     * Cached on first use; an id-1 device already holds its decoded name, and if that is null this
     * falls back to bleDevice.getName().
     */
    public String getName() {
        if (name == null)
            name = bleDevice.getName();
        return name;
    }

    public byte[] getVendorId() {
        return vendorId;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasVersion64() {
        return version == 0x40;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * 是否是支持的协议版本
     */
    public boolean isSupportedVersion() {
        // 0x28 counts as both supported and legacy, while 0x20 is legacy but not supported.
        return version == 0x14 || version == 0x28 || version == 0x40;
    }

    public boolean isLegacyVersion() {
        return version == 0x20 || version == 0x28;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * deviceId is always copied. Any other id, or a record that is too short or cannot be parsed,
     * leaves version, active and the arrays unchanged. vendorId and deviceType are filled in
     * place, so arrays already returned by their getters change too.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        deviceId = bleDevice.getDeviceId();
        switch (bleDevice.getDeviceId()) {
            case 0:
                // At least 12 bytes are needed: byte 4 is the version, bytes 5-8 the vendor id,
                // byte 9 the active flag (true only for 0x01) and bytes 10-11 the device type.
                byte[] content = PacketFilter.extractFrame(bleDevice.getScanRecord());
                if (content == null || content.length < 12)
                    break;
                // protocol type
                this.version = content[4];
                System.arraycopy(content, 5, vendorId, 0, 4);
                this.active = content[9] == 0x01;
                System.arraycopy(content, 10, deviceType, 0, 2);
                break;
            case 1:
                String name = AddressFilter.decodeName(bleDevice.getScanRecord());
                this.name = name;
                if (name == null || name.length() < 4)
                    break;
                try {
                    // Characters 1-2 are read as a decimal number; "20" there gives version 20,
                    // which is 0x14, and passes isSupportedVersion. The length check above guards
                    // charAt(3).
                    this.version = Integer.parseInt(name.substring(1, 3));
                } catch (NumberFormatException e) {
                    break;
                }
                this.active = name.charAt(3) == '1';
                break;
        }
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        // Throws NullPointerException when no BleDevice has been set, after the field is already
        // updated.
        bleDevice.setDeviceId(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in ScanDevice(Parcel). name and ioCard are not
        // written, so a restored copy takes its name from bleDevice and ioCard from the
        // initializer.
        dest.writeString(this.address);
        dest.writeByteArray(this.vendorId);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByteArray(this.deviceType);
        dest.writeParcelable(this.bleDevice, flags);
        dest.writeInt(this.deviceId);
        dest.writeInt(this.version);
    }

    public ScanDevice() {
    }

    protected ScanDevice(Parcel in) {
        this.address = in.readString();
        this.vendorId = in.createByteArray();
        this.active = in.readByte() != 0;
        this.deviceType = in.createByteArray();
        this.bleDevice = in.readParcelable(Thread.currentThread().getContextClassLoader());
        this.deviceId = in.readInt();
        this.version = in.readInt();
    }

    public static final Parcelable.Creator<ScanDevice> CREATOR = new Parcelable.Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel source) {
            return new ScanDevice(source);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };

    @Override
    public String toString() {
        return "ScanDevice{" +
                "address='" + address + '\'' +
                ", vendorId=" + Arrays.toString(vendorId) +
                ", isActive=" + active +
                ", deviceType=" + Arrays.toString(deviceType) +
                ", bleDevice=" + bleDevice +
                ", deviceId=" + deviceId +
                ", version=" + version +
                ", name='" + name + '\'' +
                ", ioCard=" + Arrays.toString(ioCard) +
                '}';
    }
}
