/*
 * Cuts an OTA image into fixed 20-byte frames and tracks how far sending has got. setData loads
 * the image and resets the counters. Callers then loop on hasNextChunk and nextChunk, which builds
 * a frame, advances the index and updates the percentage.
 */
package com.ut.unilink.ble.protocol;

/**
 * OTA 数据分块状态。每块20字节：块序号(2字节，低位在前)、16字节数据(不足补0xFF)、CRC16(低位在前)。
 */
public class TransferState {
    private static final int CHUNK_SIZE = 16;

    private byte[] data = new byte[0];
    private int chunkIndex;
    private int progress;
    private int lastProgress;

    public void setData(byte[] data) {
        this.data = data;
        this.chunkIndex = 0;
        this.progress = 0;
        this.lastProgress = 0;
    }

    public int getChunkCount() {
        // This is ceiling division. For example, 40 bytes give (40 + 15) / 16 = 3 chunks, and the
        // last chunk holds 8 data bytes plus 8 bytes of 0xFF padding.
        return (data.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
    }

    /**
     * 已发送的块数，即下一块的序号
     */
    public int getChunkIndex() {
        return chunkIndex;
    }

    /**
     * 发送进度，百分比
     */
    public int getProgress() {
        return progress;
    }

    public boolean hasNextChunk() {
        return chunkIndex < getChunkCount();
    }

    public boolean isComplete() {
        return chunkIndex >= getChunkCount();
    }

    public boolean isProgressChanged() {
        return progress != lastProgress;
    }

    public byte[] nextChunk() {
        byte[] chunk = new byte[CHUNK_SIZE + 4];
        // The low byte comes first: chunk 300 is written as 0x2C and then 0x01.
        chunk[0] = (byte) (chunkIndex & 0xFF);
        chunk[1] = (byte) ((chunkIndex >> 8) & 0xFF);
        int offset = chunkIndex * CHUNK_SIZE;
        for (int i = 0; i < CHUNK_SIZE; i++) {
            chunk[2 + i] = offset + i < data.length ? data[offset + i] : (byte) 0xFF;
        }
        // The checksum reads bytes 0 to 17, so the index and data must be in place before the
        // checksum is computed and written into the last two bytes.
        writeChecksum(chunk, checksum(chunk));
        chunkIndex++;
        lastProgress = progress;
        // The previous value is saved first so that isProgressChanged can tell whether this chunk
        // changed the whole-number percentage. With 3 chunks, progress goes 33, 66, 100.
        progress = chunkIndex * 100 / getChunkCount();
        return chunk;
    }

    /**
     * 除最后两字节外的 CRC16（初值0xFFFF，多项式0xA001）
     */
    public int checksum(byte[] frame) {
        int crc = 0xFFFF;
        for (int i = 0; i < frame.length - 2; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    public void writeChecksum(byte[] frame, int checksum) {
        frame[frame.length - 2] = (byte) (checksum & 0xFF);
        frame[frame.length - 1] = (byte) ((checksum >> 8) & 0xFF);
    }
}
