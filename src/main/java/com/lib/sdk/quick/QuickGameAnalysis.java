/*
 * Reports the current role to the QuickSDK user service when login, role-creation or level-up
 * events are committed, and skips logout events. Each report is built from the base class's role
 * fields plus optional extras with defaults. The creation case alone sends a true flag with the
 * report.
 */
package com.lib.sdk.quick;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.scx.lib.GameAnalysisSDK;

public class QuickGameAnalysis extends GameAnalysisSDK {
	/**
	 * True only while a role-creation event is being reported, and passed as the last argument of
	 * setGameRoleInfo.
	 */
	private boolean mCommitFlag = false; 
	public void setCommitFlag( boolean val )
	{
		mCommitFlag = val;
	}
	@Override
	public void commitInMainThread() {
		// Reset on every commit so that only the register branch sends true. An event that matches
		// none of the checks is ignored.
		setCommitFlag(false);
		if(isLoginAnalysis())
		{
			updateUserInfo();
		}
		else if( isRegisterAnalysis() )
		{
			//创建角色操作
			setCommitFlag(true);
			updateUserInfo();
		}
		else if( isLogoutAnalysis() )
		{
			//退出角色操作，不上报
		}
		else if( isLevelUpAnalysis() )
		{
			//更新角色操作
			updateUserInfo();
		}
	}
	// 上报游戏用户信息
	private void updateUserInfo() {
		
		// Any exception while building or sending the report is printed and dropped, so it never
		// leaves commitInMainThread.
		try {
			GameRoleInfo gamerole = new GameRoleInfo();
			gamerole.setServerID(m_server);// 游戏服务器id
			gamerole.setServerName(m_serverName);
			gamerole.setGameRoleName(m_accountName);//游戏角色名字
			gamerole.setGameRoleID(m_accountId);// 游戏角色id
			gamerole.setGameUserLevel(String.valueOf(m_level)); 
			
			String vip = getOtherInfo("vipLevel");
			// Missing extras fall back to VIP level "1", balance "0" and an empty guild name.
			vip = vip == null ? "1" : vip;
			gamerole.setVipLevel(vip); 
			
			String money = getOtherInfo("diamond");
			money = money == null ? "0" : money;
			gamerole.setGameBalance(money); 
			
			String partyName = getOtherInfo("guild");
			gamerole.setPartyName(partyName == null ? "" : partyName);
			
			User.getInstance().setGameRoleInfo(getGameActivity(), gamerole,
					mCommitFlag);// 上报用户信息
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
