/*
 * Holds the state kept for one lock: the admin and open-lock passwords, an encryption key and
 * type, a counter, a current device number, a byte-indexed table of raw device-info values, and
 * product info. The ScanDevice is created from an address in the constructor or replaced by
 * setScanDevice. It supplies the address and the activation flag, and setScanDevice copies its
 * vendor id into productInfo. Secrets can be set as raw bytes or as strings passed through
 * Base64Codec.decode, and are read back as arrays or through Base64Codec.encode.
 */
package com.ut.unilink.cloudLock;

import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.util.Base64Codec;
import com.ut.unilink.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CloudLock {
    private byte[] adminPassword;
    private byte[] openLockPassword;
    private byte[] entryptKey;

    /**
     * -1 marks that no type has been set; getEncryptType returns it unchanged until setEncryptType
     * is called.
     */
    private int encryptTypeValue = -1;
    private ScanDevice scanDevice;
    private int autoIncreaseNum;

    private byte currentDeviceNum;
    /**
     * Keyed by index byte; putDeviceInfo replaces any earlier value stored under the same index.
     */
    private Map<Byte, byte[]> deviceInfoMap = new HashMap<>();
    private DeviceInfo productInfo;

    /**
     * Only the address is set on the new ScanDevice; unlike setScanDevice, nothing is copied into
     * productInfo here.
     */
    public CloudLock(String deviceAddress) {
        Map<Integer, Short> map = new HashMap<>();
        this.scanDevice = new ScanDevice();
        scanDevice.setAddress(deviceAddress);
    }

    /**
     * Creates productInfo on the first call and afterwards overwrites only its vendor id, keeping
     * the other fields of an existing DeviceInfo.
     */
    public void appendProductInfo(byte[] vendorId) {
        if (productInfo == null) {
            productInfo = new DeviceInfo();
        }
        productInfo.setVendorId(vendorId);
    }

    public void putDeviceInfo(byte idx, byte[] value){
        deviceInfoMap.put(idx, value);
    }

    public String getDeviceAddress() {
        if (scanDevice == null) return null;
        return scanDevice.getAddress();
    }

    public byte[] getAdminPassword() {
        return adminPassword;
    }

    public String getAdminPasswordHex() {
        return Base64Codec.encode(adminPassword);
    }

    public int getAutoIncreaseNum() {
        return autoIncreaseNum;
    }

    public ScanDevice getScanDevice() {
        return scanDevice;
    }

    public byte getCurrentDeviceNum() {
        return currentDeviceNum;
    }

    /**
     * Returns the first byte of the entry at index 0 as a signed value (-128..127), or -1 when
     * there is no entry; a stored 0xFF also sign-extends to -1, and an empty array there throws
     * ArrayIndexOutOfBoundsException.
     */
    public  int getDeviceInfoFirstByte(){
        if (deviceInfoMap.get((byte)0) == null)
            return -1;
        return deviceInfoMap.get((byte)0)[0];
    }

    public int getEncryptType() {
        return encryptTypeValue;
    }

    public String getEntryptKeyHex() {
        return Base64Codec.encode(entryptKey);
    }

    public byte[] getOpenLockPasswordBytes() {
        return openLockPassword;
    }

    public String getOpenLockPasswordHex() {
        return Base64Codec.encode(openLockPassword);
    }

    public DeviceInfo getProductInfo() {
        return productInfo;
    }

    /**
     * Throws NullPointerException after setScanDevice(null).
     */
    public void setScanDeviceActive(boolean active) {
        scanDevice.setActive(active);
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = Base64Codec.decode(adminPassword);
    }

    public void setAdminPasswordBytes(byte[] adminPassword) {
        this.adminPassword = adminPassword;
    }

    public void setAutoIncreaseNum(int autoIncreaseNum) {
        this.autoIncreaseNum = autoIncreaseNum;
    }

    public void setDeviceShortMap(Map<Integer, Short> deviceShortMap) {
    }

    /**
     * null is accepted: productInfo stays as it was and getDeviceAddress then returns null.
     */
    public void setScanDevice(ScanDevice scanDevice) {
        this.scanDevice = scanDevice;
        if (scanDevice != null)
            appendProductInfo(this.scanDevice.getVendorId());
    }

    public void setCurrentDeviceNum(byte currentDeviceNum) {
        this.currentDeviceNum = currentDeviceNum;
    }

    public void setEncryptType(int encryptType) {
        this.encryptTypeValue = encryptType;
    }

    public void setEntryptKey(String entryptKey) {
        this.entryptKey = Base64Codec.decode(entryptKey);
    }

    public void setEntryptKeyBytes(byte[] entryptKey) {
        this.entryptKey = entryptKey;
    }

    public void setOpenLockPassword(String openLockPassword) {
        this.openLockPassword = Base64Codec.decode(openLockPassword);
    }

    public void setOpenLockPasswordBytes(byte[] openLockPassword) {
        this.openLockPassword = openLockPassword;
    }

    public void setProductInfo(DeviceInfo productInfo) {
        this.productInfo = productInfo;
    }

    @Override
    public String toString() {
        // deviceInfoMap values are byte arrays, so they print as array references, unlike the
        // secrets formatted by Logger.bytesToString.
        return "CloudLock{" +
                "adminPassword=" + Logger.bytesToString(adminPassword) +
                ", openLockPassword=" + Logger.bytesToString(openLockPassword) +
                ", entryptKey=" + Logger.bytesToString(entryptKey) +
                ", encryptType=" + encryptTypeValue +
                ", autuIncreaseNum=" + autoIncreaseNum +
                ", scanDevice=" + scanDevice +
                ", currentDeviceNum=" + currentDeviceNum +
                ", deviceInfoMap=" + deviceInfoMap +
                ", productInfo=" + productInfo +
                '}';
    }
}
