/*
 * Sets the 6-byte admin password with command 0x21, sending the password followed by the sequence
 * number; the reply body is ignored.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

public class SetAdminPassword extends Request<Void> {
	private byte[] password;

	public SetAdminPassword(byte[] password) {
		if (password == null || password.length != 6) {
			throw new IllegalArgumentException("管理员密码不能为空, 并且长度必须为6位");
		}
		this.password = password;
	}

	@Override
	public LockMessage buildRequest() {
		LockMessage message = new LockMessage();
		message.setCommand((byte) 0x21);
		// 6 password bytes plus a 2-byte sequence make an 8-byte body, with the sequence last.
		ByteBuffer writer = ByteBuffer.allocate(password.length + 2);
		writer.put(password);
		writer.putShort((short) sequence);
		message.setData(writer.array());

		return message;
	}

	@Override
	public Void parseResponse(LockMessage resp) {
		return null;
	}

}
