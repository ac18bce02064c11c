/*
 * Holds command code 0x21 and returns a new LengthPacket, which skips a length-prefixed reply
 * payload.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.LengthPacket;

public class ProbeCommand {
    public static int code = 0x21;

    public static LengthPacket create() {
        return new LengthPacket();
    }
}
