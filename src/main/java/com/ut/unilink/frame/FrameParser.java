/*
 * Reassembles frames from a byte stream that may arrive in pieces. A frame starts with A5 5A, then
 * a length byte n, then n + 4 more bytes. feed runs a state machine (0 waits for A5, 1 for 5A, 2
 * for the length, 3 copies the body), and its state and buffer persist between calls. Each
 * complete frame goes to the listener of the single shared instance.
 */
package com.ut.unilink.frame;

import java.nio.ByteBuffer;

public class FrameParser {
	private static final byte[] HEADER = {(byte) 0xA5, (byte) 0x5A};
	public interface FrameListener {
		void onFrame(byte[] frame);
	}

	private static class Holder {
		private static final FrameParser instance = new FrameParser();
	}

	public static FrameParser getInstance() {
		return Holder.instance;
	}

	private FrameListener listener;
	/**
	 * A full frame is 3 + n + 4 bytes, at most 262 for n = 255, which this 262-byte
	 * buffer holds.
	 */
	private ByteBuffer buffer = ByteBuffer.allocate(262);
	private int state;
	private int remaining;

	public void feed(byte[] data) {
		for (int i=0; i<data.length;) {
			switch (state) {
				case 0:
					if (data[i] == HEADER[0]) {
						buffer.put(HEADER[0]);
						state = 1;
					}
					i++;
					break;
				case 1:
					if (data[i] == HEADER[1]) {
						buffer.put(HEADER[1]);
						state = 2;
					} else if (data[i] == HEADER[0]) {
						buffer.clear();
						buffer.put(HEADER[0]);
						state = 1;
					} else {
						reset();
					}
					i++;
					break;
				case 2:
					int n = data[i] & 0xFF;
					buffer.put((byte) n);
					remaining = n + 4;
					state = 3;
					i++;
					break;
				case 3:
					// Copies as much of the body as this chunk holds. With n = 2, six bytes are
					// needed, so a chunk carrying four leaves remaining at two for the next call.
					int num = Math.min(remaining, data.length - i);
					buffer.put(data, i, num);
					remaining -= num;
					i += num;
					if (remaining == 0) {
						if (listener != null) {
							byte[] frame = new byte[buffer.position()];
							buffer.flip();
							buffer.get(frame);
							listener.onFrame(frame);
						}
						// The parser resets even with no listener, so the frame is dropped and
						// parsing resumes at the next header.
						reset();
					}
					break;
				default:
					break;
			}
		}
	}

	public void reset() {
		state = 0;
		buffer.clear();
	}

	public void setListener(FrameListener listener) {
		this.listener = listener;
	}
}
