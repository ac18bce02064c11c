/*
 * Builds the device-information request sent during binding and parses its reply. The constructor
 * decodes the admin password once, and buildRequest sends those bytes as the data. parseResponse
 * reads the reply fields in a fixed order, keeps the encryption type, passwords and key in this
 * object for the getters, and returns the versions and numbered entries in a DeviceInfoResponse.
 * The getters are therefore only filled after parseResponse has run.
 */
package com.ut.unilink.cloudLock.protocol.request;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.util.Base64Codec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定时读取锁信息 0x22，以默认密钥加密。请求数据为管理员密码(Base64 解码后)；
 * 应答为：加密类型、管理员密码(6)、开锁密码(6)、密钥长度与通讯密钥、硬件版本(3)、软件版本(3)、
 * 条目数与条目(序号1字节、值2字节)。
 */
public class ReadDeviceInfo extends Request<ReadDeviceInfo.DeviceInfoResponse> {
    private byte[] password;
    private byte[] adminPasswordBytes;
    private byte[] openLockPasswordBytes;
    private byte[] entryptKeyBytes;
    /**
     * Stays -1 until a reply has been parsed.
     */
    private int encryptType = -1;

    public ReadDeviceInfo(String adminPassword) {
        // A null password sends empty data.
        this.password = adminPassword == null ? new byte[0] : Base64Codec.decode(adminPassword);
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x22);
        message.setStatus(0x01);
        message.setData(password);
        return message;
    }

    @Override
    public DeviceInfoResponse parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        encryptType = reader.get();
        adminPasswordBytes = new byte[6];
        reader.get(adminPasswordBytes);
        openLockPasswordBytes = new byte[6];
        reader.get(openLockPasswordBytes);
        // The key length comes from a single unsigned byte, 0 to 255.
        entryptKeyBytes = new byte[reader.get() & 0xFF];
        reader.get(entryptKeyBytes);
        DeviceInfoResponse response = new DeviceInfoResponse();
        reader.get(response.hardwareVersion);
        reader.get(response.softwareVersion);
        // Missing trailing bytes mean zero entries. Each entry needs 3 bytes, and the loop stops
        // early on a short tail instead of throwing. A repeated index overwrites the earlier
        // value.
        int count = reader.hasRemaining() ? reader.get() & 0xFF : 0;
        for (int i = 0; i < count && reader.remaining() >= 3; i++) {
            int index = reader.get() & 0xFF;
            response.deviceShortMap.put(index, reader.getShort());
        }
        return response;
    }

    public byte[] getAdminPasswordBytes() {
        return adminPasswordBytes;
    }

    public byte[] getOpenLockPasswordBytes() {
        return openLockPasswordBytes;
    }

    public byte[] getEntryptKeyBytes() {
        return entryptKeyBytes;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public static class DeviceInfoResponse {
        public byte[] hardwareVersion = new byte[3];
        public byte[] softwareVersion = new byte[3];
        public Map<Integer, Short> deviceShortMap = new HashMap<>();
    }
}
