/*
 * Holds command code 0x2B and returns a new ResultPacket, which reads a 9-byte reply and keeps
 * none of it.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.ResultPacket;

public class WriteCommand {
    public static int code = 0x2B;

    public static ResultPacket create() {
        return new ResultPacket();
    }
}
