/*
 * Holds command code 0x01 and returns a new FlagPacket, a settings record that can be both sent
 * and read.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.FlagPacket;

public class SetAddressCommand {
    public static int code = 0x01;

    public static FlagPacket create() {
        return new FlagPacket();
    }
}
