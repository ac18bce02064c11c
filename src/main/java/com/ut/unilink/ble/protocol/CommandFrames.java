/*
 * Builds the fixed control frames UnlockSession writes to the lock: a two-byte prepare frame, a
 * two-byte confirm frame, and the eight-byte chunk-count frame sent after all data chunks.
 */
package com.ut.unilink.ble.protocol;

public class CommandFrames {
    public static byte[] startFrame(TransferState state) {
        int totalChunks = state.getChunkCount();
        byte[] frame = new byte[8];
        frame[0] = 2;
        frame[1] = -1;
        // The chunk count goes little-endian into bytes 2 and 3, and its bitwise complement into
        // bytes 4 and 5, so only its low 16 bits are carried; e.g. 300 gives 2C 01 and then D3 FE.
        frame[2] = (byte) (totalChunks & 0xFF);
        frame[3] = (byte) ((totalChunks >> 8) & 0xFF);
        int complement = ~totalChunks;
        frame[4] = (byte) (complement & 0xFF);
        frame[5] = (byte) ((complement >> 8) & 0xFF);
        // The checksum is computed by the state over this frame and written back into it, so the
        // frame is complete only after this call.
        int checksum = state.checksum(frame);
        state.writeChecksum(frame, checksum);
        return frame;
    }
    public static byte[] prepareFrame() {
        return new byte[]{0, -1};
    }

    public static byte[] confirmFrame() {
        return new byte[]{1, -1};
    }
}
