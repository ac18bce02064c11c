/*
 * Uses the same layout as ElectInfo, but each entry's payload size comes from
 * ElectEntry.payloadLength; the level is the first payload byte of a type-0 entry, and getElect
 * returns 0 when no such entry is present.
 */
package com.ut.unilink.cloudLock.protocol.data;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ElectResult extends ElectBase {
    private int elect;


    public int getElect() {
        return elect;
    }

    @Override
    public void parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        byte entryCount = buffer.get();
        List<ElectEntry> list = new ArrayList<ElectEntry>();
        for (int i = 0; i < entryCount; i++) {
            byte type = buffer.get();
            ElectEntry electEntry = new ElectEntry(type);

            // This freshly read array replaces the one the ElectEntry constructor made.
            byte[] payload = new byte[electEntry.payloadLength(type)];
            buffer.get(payload);
            electEntry.payload = payload;
            list.add(electEntry);
        }
        // entries of type 0 carry the battery level; the last one wins
        for (ElectEntry entry : list) {
            if (entry.type == 0x00) {
                setElect((int) entry.payload[0]);
            }
        }
    }

    public void setElect(int elect) {
        this.elect = elect;
    }


}
