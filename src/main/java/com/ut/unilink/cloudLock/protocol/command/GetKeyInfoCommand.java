/*
 * Builds command 0x51, which asks the lock for key records either one page at a time (queryAll) or
 * for a list of key ids, and parses the 6-byte records in the reply into KeyInfo objects. The
 * index field is shared: the constructor sets the page to request, buildRequest sends it, and
 * parseResponse overwrites it with the page the reply names.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.request.Request;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GetKeyInfoCommand extends Request<List<KeyInfo>>
{
	private int extendedMarker = 0xFF;
	private int index = 1;
	private boolean queryAll = false;
	private int[] keyIds = null;

	public GetKeyInfoCommand(boolean queryAll, int index, int[] keyIds)
	{
		this.index = index;
		this.queryAll = queryAll;
		this.keyIds = keyIds;
	}

	@Override
	public LockMessage buildRequest()
	{
		LockMessage command = new LockMessage();
		command.setCommand((byte) 0x51);
		// Body size is 2 sequence bytes plus marker and page (4 in all), or plus a count byte and
		// 2 bytes per id; for example, three ids give 2 + 1 + 6 = 9.
		ByteBuffer buffer = ByteBuffer.allocate(queryAll ? 4 : (keyIds.length * 2 + 1 + 2));
		buffer.putShort((short) sequence);
		if (queryAll)
		{
			buffer.put((byte) extendedMarker);
			buffer.put((byte) index);
		}
		else if (keyIds != null)
		{
			buffer.put((byte) keyIds.length);
			for (int i = 0; i < keyIds.length; i ++)
			{
				buffer.putShort((short) keyIds[i]);
			}
		}
		command.setData(buffer.array());
		return command;
	}

	@Override
	public List<KeyInfo> parseResponse(LockMessage response)
	{
		ByteBuffer buffer = ByteBuffer.wrap(response.getData());
		List<KeyInfo> keyInfoList = new ArrayList<>();
		int count = buffer.get() & 0xFF;

		// the marker is followed by the page index and the real count
		if (count == extendedMarker)
		{
			this.index = (int) buffer.get();
			count = (int) buffer.get();
		}

		for (int i = 0; i < count; i++)
		{
			KeyInfo keyInfo = new KeyInfo();
			// Each record is 6 bytes: a 16-bit id, type, flags, then a 16-bit count.
			keyInfo.setId(buffer.getShort());
			keyInfo.setKeyType(buffer.get());
			keyInfo.setFlags(buffer.get());
			keyInfo.setCount(buffer.getShort());
			keyInfoList.add(keyInfo);
		}
		return keyInfoList;
	}
}
