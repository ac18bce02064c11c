/*
 * Sets the lock clock with command 0x2E from a millisecond timestamp, which Calendar splits into
 * one-byte date and time fields in the default time zone.
 */
package com.ut.unilink.cloudLock.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;
import java.util.Calendar;

/**
 * 设置时间
 */
public class SetClock extends Request<Void> {
	private long timestamp;

	public SetClock(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public LockMessage buildRequest() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);

		// The year is sent as an offset from 2000 in one byte, and Calendar months start at 0,
		// hence the +1.
		int year = c.get(Calendar.YEAR) - 2000;
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		// 周一为1，周日为7
		int weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay == 0)
			weekDay = 7;

		LockMessage message = new LockMessage();
		message.setCommand((byte) 0x2E);
		// 2 sequence bytes plus 7 one-byte fields.
		ByteBuffer writer = ByteBuffer.allocate(9);
		writer.putShort((short) sequence);
		writer.put((byte) year);
		writer.put((byte) month);
		writer.put((byte) day);
		writer.put((byte) hour);
		writer.put((byte) minute);
		writer.put((byte) second);
		writer.put((byte) weekDay);
		message.setData(writer.array());

		return message;
	}

	@Override
	public Void parseResponse(LockMessage resp) {
		return null;
	}

}
