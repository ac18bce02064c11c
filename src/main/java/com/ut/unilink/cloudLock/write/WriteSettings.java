/*
 * Builds the 0x48 message that writes several numbered settings in one go; the reply is not
 * parsed.
 */
package com.ut.unilink.cloudLock.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

public class WriteSettings extends Request<Void> {
	private int[] indexes;
	private int[] values;

	/**
	 * Both arrays are kept as given; a null indexes makes buildRequest throw NullPointerException.
	 */
	public WriteSettings(int[] indexes, int[] values) {
		this.values = values;
		this.indexes = indexes;
	}

	@Override
	public LockMessage buildRequest() {
		LockMessage message = new LockMessage();
		message.setCommand((byte) 0x48);

		// Payload is 3 header bytes (2 sequence, count) plus 3 bytes per setting, e.g. 4 settings
		// give 15 bytes.
		ByteBuffer writer = ByteBuffer.allocate(3 + indexes.length * 3);
		writer.putShort((short) sequence);
		writer.put((byte) indexes.length);
		// values must be at least as long as indexes or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < indexes.length; i++) {
			writer.put((byte) indexes[i]);
			// Each setting is written as its index, a fixed 0x01 byte, then its value, each cut to
			// one byte; the count is also a single byte.
			writer.put((byte) 0x01);
			writer.put((byte) values[i]);
		}

		message.setData(writer.array());

		return message;
	}

	@Override
	public Void parseResponse(LockMessage resp) {
		return null;
	}

}
