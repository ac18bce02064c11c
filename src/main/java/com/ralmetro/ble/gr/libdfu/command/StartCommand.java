/*
 * Holds command code 0x02 and returns a new StatusPacket, which reads one status byte.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;

public class StartCommand {
    public static int code = 0x02;

    public static StatusPacket create() {
        return new StatusPacket();
    }
}
