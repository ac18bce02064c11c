/*
 * Keeps command code 0x27 with two factories: BootInfoPacket reads item lists from replies, and
 * ListPacket sends item lists.
 */
package com.ralmetro.ble.gr.libdfu.command;

import com.ralmetro.ble.gr.libdfu.command.packet.BootInfoPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.ListPacket;

public class CheckCommand {
    public static int code = 0x27;

    public static BootInfoPacket create() {
        return new BootInfoPacket();
    }

    public static ListPacket createList() {
        return new ListPacket();
    }
}
