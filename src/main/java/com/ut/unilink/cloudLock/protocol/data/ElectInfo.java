/*
 * Reads a count byte, then entries that each start with a type byte and have a payload sized by
 * KeyTypeEntry, and takes the battery level from type-0 entries; getElect stays 0 if no such entry
 * appears.
 */
package com.ut.unilink.cloudLock.protocol.data;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ElectInfo extends ElectBase {
	private int elect;
	private String status;

	public int getElect() {
		return elect;
	}

	@Override
	public void parse(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);

		byte entryCount = buffer.get();
		List<KeyTypeEntry> list = new ArrayList<KeyTypeEntry>();
		for (int i = 0; i < entryCount; i++) {
			byte type = buffer.get();
			KeyTypeEntry keyTypeEntry = new KeyTypeEntry(type);

			// Types 0 to 2 carry one payload byte and other types carry none, so an unknown type
			// uses up only its type byte.
			byte[] payload = new byte[keyTypeEntry.payloadLength(type)];
			buffer.get(payload);
			keyTypeEntry.payload = payload;
			list.add(keyTypeEntry);
		}
		// entries of type 0 carry the battery level; the last one wins
		for (KeyTypeEntry entry : list) {
			if (entry.type == 0x00) {
				setElect((int) entry.payload[0]);
			}
		}
	}

	public void setElect(int elect) {
		this.elect = elect;
	}

	@Override
	public String toString() {
		return "elect:" + elect + " status:" + status;
	}
}
