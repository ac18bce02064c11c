/*
 * Holds one key record from command 0x51: an unsigned 16-bit id, a type, a use count and a flags
 * byte whose bits, read and set through BitUtils at positions 0, 2 and 3, back isAuthorized,
 * isFrozen and isManage.
 */
package com.ut.unilink.cloudLock.protocol.data;

import com.ut.unilink.util.BitUtils;

public class KeyInfo
{
	private int id;
	private byte keyType;
	private int count;
	private byte flags;

	public byte getFlags()
	{
		return flags;
	}

	public int getCount()
	{
		return count;
	}

	public int getId()
	{
		return id;
	}

	public byte getKeyType()
	{
		return keyType;
	}

	public boolean isAuthorized()
	{
		return BitUtils.getBit(flags, 0) == 1;
	}

	public boolean isFrozen()
	{
		return BitUtils.getBit(flags, 2) == 1;
	}

	public boolean isManage()
	{
		return BitUtils.getBit(flags, 3) == 1;
	}

	public void setFlags(byte flags)
	{
		this.flags = flags;
	}

	public void setAuthorized(boolean authorized)
	{
		this.flags = (byte)BitUtils.setBitValue(this.flags, 0, authorized ? 1 : 0);
	}

	public void setFrozen(boolean frozen)
	{
		this.flags = (byte)BitUtils.setBitValue(this.flags, 2, frozen ? 1 : 0);
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	// the id arrives as a signed short; store it as unsigned
	public void setId(int id)
	{
		// For example, -1 becomes 65535 and -32768 becomes 32768; ids that are not negative are
		// kept as they are.
		this.id = id>=0 ? id : id + 65536;
	}

	public void setKeyType(byte keyType)
	{
		this.keyType = keyType;
	}

	@Override
	public String toString()
	{
		// Key types 0 to 4 each get a label; any other type leaves the label empty.
		String keyname = "";
		switch (keyType)
		{
			case 0:
				keyname = "指纹";
				break;
			case 1:
				keyname = "密码";
				break;
			case 2:
				keyname = "电子钥匙";
				break;
			case 3:
				keyname = "蓝牙";
				break;
			case 4:
				keyname = "卡片";
				break;
		}
		// The text starts with a newline, so printing a list of these puts each key on its own
		// line.
		return new StringBuilder()
			.append("\n")
			.append(" 钥匙ID:")
			.append(id)
			.append("  钥匙类型:")
			.append(keyname)
			.append("   ")
			.append(isAuthorized() ? "授权钥匙" : "正常钥匙")
			.toString();
	}

}
