/*
 * Holds one auth id's unlock limit and the number of unlocks already used, as filled in by
 * GetUnlockLimitsCommand; toString prints the three values on separate labelled lines.
 */
package com.ut.unilink.cloudLock.protocol.data;

public class UnlockLimitInfo
{
	private int unlockLimit;
	private int authId;
	private int unlockedCount;

	public int getUnlockLimit()
	{
		return unlockLimit;
	}

	public int getAuthId()
	{
		return authId;
	}

	public int getUnlockedCount()
	{
		return unlockedCount;
	}

	public void setUnlockLimit(int unlockLimit)
	{
		this.unlockLimit = unlockLimit;
	}

	
	public void setAuthId(int authId)
	{
		this.authId = authId;
	}

	public void setUnlockedCount(int unlockedCount)
	{
		this.unlockedCount = unlockedCount;
	}
	@Override
	public String toString() {
		return "授权ID:"+authId+"\n开锁限制次数:"+unlockLimit+"\n已开锁次数:"+unlockedCount;
	}

}
