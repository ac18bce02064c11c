/*
 * Holds command code 0x12 and returns a new LengthPacket, which skips a length-prefixed reply
 * payload.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.LengthPacket;

public class InfoCommand {
    public static int code = 0x12;

    public static LengthPacket create() {
        return new LengthPacket();
    }
}
