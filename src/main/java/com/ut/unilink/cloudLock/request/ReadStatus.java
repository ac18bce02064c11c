/*
 * Sends command 0x5C with status 0x01 and no body, and reads only the serial from the reply.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

public class ReadStatus extends Request<DeviceInfo> {

	@Override
	public LockMessage buildRequest() {
		LockMessage message = new LockMessage();
		// The status is 0x01, as in ReadMessageCounter.
		message.setStatus(0x01);
		message.setCommand((byte) 0x5C);
		return message;
	}

	@Override
	public DeviceInfo parseResponse(LockMessage resp) {
		ByteBuffer reader = ByteBuffer.wrap(resp.getData());
		DeviceInfo info = new DeviceInfo();
		// Only the serial is filled; the rest of the reply is ignored.
		reader.get(info.getSerial());
		return info;
	}
}
