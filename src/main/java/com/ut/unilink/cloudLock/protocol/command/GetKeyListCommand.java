/*
 * Builds command 0x53 for one page of keys and turns the reply into a KeyListResponse whose keys
 * list keeps the order of the records.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.request.Request;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GetKeyListCommand extends Request<GetKeyListCommand.KeyListResponse>
{
	private int index;

	public GetKeyListCommand(int index)
	{
		this.index = index;
	}

	public static class KeyListResponse
	{
		public List<KeyEntry> keys = new ArrayList<>();
	}

	@Override
	public LockMessage buildRequest()
	{
		LockMessage command = new LockMessage();
		command.setCommand((byte) 0x53);
		// The body is the 2-byte sequence followed by the 1-byte page index.
		ByteBuffer buffer = ByteBuffer.allocate(3);
		buffer.putShort((short) sequence);
		buffer.put((byte) index);
		command.setData(buffer.array());
		return command;
	}

	@Override
	public KeyListResponse parseResponse(LockMessage response)
	{
		KeyListResponse resp = new KeyListResponse();
		byte[] data = response.getData();
		// A null or empty body gives an empty list rather than an error.
		if (data != null && data.length > 0)
		{
			ByteBuffer buffer = ByteBuffer.wrap(data);
			byte count = buffer.get();
			for (int i = 0; i < count; i++)
			{
				KeyEntry key = new KeyEntry();
				key.setId(buffer.getShort());
				key.setType(buffer.get() & 0xFF);
				// Reads as many bytes as the array returned by getData holds, so the size of each
				// record depends on KeyEntry.
				buffer.get(key.getData());
				resp.keys.add(key);
			}
		}
		return resp;
	}
}
