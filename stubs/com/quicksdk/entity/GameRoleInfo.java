// Stand-in for QuickSDK's role data (the platform can't be had here): the stand-in only logs it.
package com.quicksdk.entity;

public class GameRoleInfo {
	private String mServerID, mServerName, mGameRoleName, mGameRoleID, mGameUserLevel, mVipLevel,
			mGameBalance, mPartyName;

	public void setServerID(String v) { mServerID = v; }
	public void setServerName(String v) { mServerName = v; }
	public void setGameRoleName(String v) { mGameRoleName = v; }
	public void setGameRoleID(String v) { mGameRoleID = v; }
	public void setGameUserLevel(String v) { mGameUserLevel = v; }
	public void setVipLevel(String v) { mVipLevel = v; }
	public void setGameBalance(String v) { mGameBalance = v; }
	public void setPartyName(String v) { mPartyName = v; }

	@Override
	public String toString() {
		return "server=" + mServerID + "/" + mServerName + " role=" + mGameRoleID + "/" + mGameRoleName
				+ " level=" + mGameUserLevel + " vip=" + mVipLevel + " balance=" + mGameBalance
				+ " party=" + mPartyName;
	}
}
