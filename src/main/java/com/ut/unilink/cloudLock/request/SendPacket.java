/*
 * Builds one chunk of a packet transfer: a fixed 16-byte header that describes the whole transfer,
 * followed by this chunk's payload. The command byte is whatever the caller passes, and the reply
 * is not parsed.
 */
package com.ut.unilink.cloudLock.request;

import java.nio.ByteBuffer;

import com.ut.unilink.cloudLock.transport.LockMessage;

/**
 * 下发开锁/钥匙数据包。命令字为 command，数据为：序号、子命令、步骤、服务类型、设备类型、
 * 包总数(2)、CRC32(4)、包编号、分包长度(2)、数据长度、数据
 */
public class SendPacket extends Request<Void> {
    public static final int COMMAND = 0x41;
    public static final int DATA_TYPE = 0x40;
    public static final int SUB_COMMAND = 0x01;
    public static final int PID_PERMANENT = 0x00;
    public static final int PID_TIMED = 0x01;
    public static final int PLAIN_KEY = 0x02;
    public static final int TIMED_KEY = 0x03;

    private byte[] payload;
    private int command;
    private int subCommand;
    private int step;
    private int serverType;
    private int deviceType;
    private int totalPackets;
    private long crc32;
    private int id;
    private int mtu;

    public SendPacket(byte[] payload, int command, int subCommand, int step, int serverType, int deviceType, int totalPackets, long crc32, int id, int mtu) {
        // A null payload becomes an empty one, giving a header-only message.
        this.payload = payload == null ? new byte[0] : payload;
        this.command = command;
        this.subCommand = subCommand;
        this.step = step;
        this.serverType = serverType;
        this.deviceType = deviceType;
        this.totalPackets = totalPackets;
        this.crc32 = crc32;
        this.id = id;
        this.mtu = mtu;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) command);
        // 2 sequence, 1 sub-command, 1 step, 1 server type, 1 device type, 2 packet total, 4
        // CRC32, 1 id, 2 mtu, 1 length = 16; e.g. a 20-byte payload makes 36 bytes.
        ByteBuffer writer = ByteBuffer.allocate(16 + payload.length);
        writer.putShort((short) sequence);
        writer.put((byte) subCommand);
        writer.put((byte) step);
        writer.put((byte) serverType);
        writer.put((byte) deviceType);
        writer.putShort((short) totalPackets);
        // Only the low 32 bits of the long are written, so any unsigned value from 0 to 0xFFFFFFFF
        // fits.
        writer.putInt((int) crc32);
        writer.put((byte) id);
        writer.putShort((short) mtu);
        // The length field is one byte, so only the low 8 bits of the payload length are sent.
        writer.put((byte) payload.length);
        writer.put(payload);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
