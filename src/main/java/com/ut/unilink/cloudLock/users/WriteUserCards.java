/*
 * Writes a list of card ids into a block with command 0x67, using a header of sequence, block id,
 * mode, level and count, followed by each id decoded from hex.
 */
package com.ut.unilink.cloudLock.users;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.util.BitUtils;

import java.nio.ByteBuffer;
import java.util.List;

public class WriteUserCards extends Request<Void> {
	private List<String> cardIds;
	private int blockId;
	private int mode;
	private int level;

	public WriteUserCards(List<String> cardIds, int blockId, int mode, int level) {
		this.cardIds = cardIds;
		this.blockId = blockId;
		this.mode = mode;
		this.level = level;
	}

	@Override
	public LockMessage buildRequest() {
		LockMessage message = new LockMessage();
		message.setStatus(0x00);
		message.setCommand((byte) 0x67);
		int count = cardIds.size();
		// 7 header bytes plus 6 per card, so two cards make a 19-byte body; the buffer is sized
		// for each id decoding to exactly 6 bytes.
		ByteBuffer writer = ByteBuffer.allocate(7 + count * 6);
		writer.putShort((short) sequence);
		writer.putShort((short) blockId);
		writer.put((byte) mode);
		writer.put((byte) level);
		writer.put((byte) count);
		for (int i = 0; i < count; i++) {
			writer.put(BitUtils.hexToBytes(cardIds.get(i)));
		}
		message.setData(writer.array());

		return message;
	}

	@Override
	public Void parseResponse(LockMessage resp) {
		return null;
	}
}
