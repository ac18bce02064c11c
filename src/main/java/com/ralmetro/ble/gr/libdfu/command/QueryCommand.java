/*
 * Holds command code 0x2C and returns a new EmptyPacket, which reads the reply and keeps none of
 * it.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.EmptyPacket;

public class QueryCommand {
    public static int code = 0x2C;

    public static EmptyPacket create() {
        return new EmptyPacket();
    }
}
