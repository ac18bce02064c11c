/*
 * Keeps command code 0x25 with two factories: StatusPacket reads the one-byte reply status, and
 * PairPacket sends an index with a 4-byte value.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.PairPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;

public class ValidateCommand {
    public static int code = 0x25;

    public static StatusPacket create() {
        return new StatusPacket();
    }

    public static PairPacket createPair() {
        return new PairPacket();
    }
}
