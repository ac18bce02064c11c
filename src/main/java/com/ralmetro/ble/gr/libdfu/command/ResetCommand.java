/*
 * Holds command code 0x2A and returns a new StatusPacket, which reads one status byte.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;

public class ResetCommand {
    public static int code = 0x2A;

    public static StatusPacket create() {
        return new StatusPacket();
    }
}
