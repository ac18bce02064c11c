/*
 * Asks the lock for device information with command 0x26 and an empty body, then decodes the reply
 * into a DeviceInfo, filling its fixed fields in order before a counted list of
 * index-to-three-byte entries.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ReadLockInfo extends Request<DeviceInfo> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setStatus(0x00);
        message.setCommand((byte) 0x26);
        return message;
    }

    @Override
    public DeviceInfo parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        DeviceInfo info = new DeviceInfo();
        reader.get(info.getSerial());
        reader.get(info.getFirmware());
        info.setFlags(reader.getShort());
        reader.get(info.getAddress());

        Map<Integer, byte[]> items = new HashMap<Integer, byte[]>();
        byte itemCount = reader.get();
        // 剩余数据足够时才读取条目，每条4字节
        if (itemCount * 4 <= resp.getData().length - 15) {
            for (int i = 0; i < itemCount; i++) {
                byte index = reader.get();
                byte[] time = new byte[3];
                reader.get(time);
                items.put((int) index, time);
            }
        }

        info.setKeys(items);

        return info;
    }

}
