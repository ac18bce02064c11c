/*
 * Keeps command code 0x24 with two factories: StatusPacket reads the one-byte reply status, and
 * DataBlockPacket sends an addressed slice of a byte array.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.DataBlockPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;

public class ReportCommand {
    public static int code = 0x24;

    public static StatusPacket create() {
        return new StatusPacket();
    }

    public static DataBlockPacket createDataBlock() {
        return new DataBlockPacket();
    }
}
