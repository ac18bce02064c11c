/*
 * Holds command code 0x29 and returns a new ChunkedPacket, which sends and reads frames whose
 * layout depends on a format byte.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.ChunkedPacket;

public class SelectCommand {
    public static int code = 0x29;

    public static ChunkedPacket create() {
        return new ChunkedPacket();
    }
}
