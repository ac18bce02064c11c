/*
 * Keeps command code 0x23 with two factories: StatusPacket reads the one-byte reply status, and
 * ConditionalPacket sends either a range frame or an item frame.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.ConditionalPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;

public class ReceiveCommand {
    public static int code = 0x23;
    public static StatusPacket create() {
        return new StatusPacket();
    }

    public static ConditionalPacket createConditional() {
        return new ConditionalPacket();
    }
}
