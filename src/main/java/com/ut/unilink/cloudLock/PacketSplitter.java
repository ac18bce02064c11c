/*
 * Splits outgoing data into numbered packets sized to a shared MTU, and joins incoming packets
 * back into frames. split uses no state apart from the static MTU. join keeps a buffer and the
 * expected next index on each instance, so packets from two streams must not be fed to the same
 * instance.
 */
package com.ut.unilink.cloudLock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 按 MTU 分包与合包。每包首字节为包头：低7位为包序号（从0开始），最高位为最后一包标志，
 * 其后为至多 mtu-1 字节的数据。
 */
public class PacketSplitter {
    private static final int LAST_FLAG = 0x80;
    private static final int INDEX_MASK = 0x7F;

    /**
     * The field is static, so setMtu changes the packet size for every instance at once.
     */
    private static int mtu = 20;

    private ByteArrayOutputStream joined = new ByteArrayOutputStream();
    // 期望的下一个包序号，-1 表示未开始
    private int nextIndex = -1;

    public static void setMtu(int size) {
        mtu = size;
    }

    public static int getMtu() {
        return mtu;
    }

    /**
     * 拆包，每包不超过 mtu 字节
     */
    public List<byte[]> split(byte[] data) {
        int payloadSize = mtu - 1;
        List<byte[]> packets = new ArrayList<>();
        // With an mtu of 20 the payload is 19 bytes, so 40 bytes give 3 packets carrying 19, 19
        // and 2 data bytes, with headers 0x00, 0x01 and 0x82. Empty data still yields one packet
        // that holds only 0x80.
        int count = data.length == 0 ? 1 : (data.length + payloadSize - 1) / payloadSize;
        for (int i = 0; i < count; i++) {
            int offset = i * payloadSize;
            int len = Math.min(payloadSize, data.length - offset);
            byte[] packet = new byte[len + 1];
            packet[0] = (byte) ((i & INDEX_MASK) | (i == count - 1 ? LAST_FLAG : 0));
            System.arraycopy(data, offset, packet, 1, len);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * 合包：收到最后一包时返回完整数据，否则返回 null。
     * 序号不连续时丢弃已收的数据；序号为0的包总是开始新的一帧。
     */
    public synchronized byte[] join(byte[] packet) {
        if (packet == null || packet.length == 0) {
            return null;
        }
        int header = packet[0] & 0xFF;
        int index = header & INDEX_MASK;
        if (index == 0) {
            joined.reset();
        } else if (index != nextIndex) {
            joined.reset();
            nextIndex = -1;
            return null;
        }
        joined.write(packet, 1, packet.length - 1);
        if ((header & LAST_FLAG) != 0) {
            byte[] data = joined.toByteArray();
            joined.reset();
            nextIndex = -1;
            return data;
        }
        nextIndex = index + 1;
        return null;
    }
}
