/*
 * Holds command code 0x28 and returns a new ModePacket, whose frame layout depends on its kind.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.ModePacket;

public class ExecuteCommand {
    public static int code = 0x28;
    public static ModePacket create() {
        return new ModePacket();
    }
}
