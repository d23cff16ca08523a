/*
 * Feeds game analysis events into YundingKeyData. initTrackData runs InitSDK once, using the
 * inherited m_appId parsed as an integer and m_appKey, and mIsInit guards that call. doLogout
 * sends a logout event and clears the flag, so the next onCreate or commit initializes again.
 * Before a mission trace or committed event, updateUserInfo pushes the current account and role
 * profile, and commitInMainThread then sends one login, register or logout event.
 */
package com.lib.sdk.key_data;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.scx.lib.AccountSDK;
import com.scx.lib.GameAnalysisSDK;
import com.scx.lib.SDKCenter;
import com.yunding.analysis.sdk.YundingKeyData;

public class KeyData extends GameAnalysisSDK {

	protected String mChannelName;
	/**
	 * Set by initTrackData and cleared by doLogout; while true, InitSDK is not called again.
	 */
	private boolean mIsInit = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity act)
	{
		initTrackData();
	}
	
	@Override
	public void onDestroy(Activity act)
	{
		doLogout();
	}
	
	@Override
	public void onRestart(Activity act)
	{
		YundingKeyData.userLoginEvent(act);
	}
	
	@Override
	public void traceMissionId(String missionId) {
		updateUserInfo();
		
		// The arguments after the mission id are the same fixed values for every mission.
		YundingKeyData.missionInfo(getGameActivity(), missionId ,"Main1",1,1,-1);
		
		
	}

	@Override
	public void commitInMainThread() {
		initTrackData();
		updateUserInfo();
		
		
		// Only the first matching kind is sent, and a level-up commit only refreshes the user
		// info.
		if(isLoginAnalysis()) //登录
		{
			YundingKeyData.userLoginEvent(getGameActivity());
		}
		else if(isRegisterAnalysis()) //注册
		{
			YundingKeyData.useRegEvent(getGameActivity());
		}
		else if(isLogoutAnalysis()) //登出
		{
			YundingKeyData.userLogoutEvent(getGameActivity());
		}
		else if(isLevelUpAnalysis()) //等级提升
		{
			
		}
	}
	
	private void updateUserInfo()
	{
		//用户信息及各属性
		int sex = 0;
		// The checks run in sequence, so if several are true the last one wins: female over male
		// over undisclosed. If none is true, sex stays 0.
		if(isNoSex()) //不透露
		{
			sex = 0;
		}
		if(isMale()) //男
		{
			sex = 1;
		}
		if(isFemale()) //女
		{
			sex = 2;
		}
		
		int role_level = 0;
		// Each numeric field stays 0 when its getter returns null or empty, or when parsing
		// throws. For example, a level of "12a" prints a stack trace and yields 0.
		try
		{
			if (!TextUtils.isEmpty(getRoleLevel()))
			{
				role_level = Integer.parseInt(getRoleLevel());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		long role_power = 0;
		try
		{
			if (!TextUtils.isEmpty(getRoleCurPower()))
			{
				role_power = Long.parseLong(getRoleCurPower());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		int vip_level = 0;
		try
		{
			if (!TextUtils.isEmpty(getRoleVipLevel()))
			{
				vip_level = Integer.parseInt(getRoleVipLevel());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		int vip_exp = 0;
		try
		{
			if (!TextUtils.isEmpty(getRoleVipExp()))
			{
				vip_exp = Integer.parseInt(getRoleVipExp());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		long diamond = 0;
		try
		{
			if (!TextUtils.isEmpty(getRoleDiamond()))
			{
				diamond = Long.parseLong(getRoleDiamond());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		long gold = 0;
		try
		{
			if (!TextUtils.isEmpty(getRoleGold()))
			{
				gold = Long.parseLong(getRoleGold());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		String role_job = getRoleJob();
		if (TextUtils.isEmpty(role_job))
			role_job = "";
		
		AccountSDK _account = SDKCenter.account();
		String account_id = _account.getAccountId();
		// Until the account has an id, the role id is sent as the account id.
		if(TextUtils.isEmpty(account_id)){
			account_id = getRoleId();
		}
		
		YundingKeyData.setUserInfo(account_id, 
								   getRoleId() , 
								   getRoleName(), 
								   sex, 
								   role_job , 
								   role_level, 
								   vip_level, 
								   vip_exp, 
								   getRoleServerId(), 
								   getRoleServerName(), 
								   diamond, 
								   gold , 
								   role_power);
	}
	
	
	@Override
	public void commitPurchaseOk(Bundle bd) {
		YundingKeyData.getChannel();
	}

	@Override
	public void doLogout() {
		Activity act = this.getGameActivity();
		YundingKeyData.userLogoutEvent(act);
		
		mIsInit = false;
	}
	
	private void initTrackData()
	{
		if(mIsInit)
			return;
		
		Activity act = this.getGameActivity();
		// If m_appId is not an integer, parseInt throws before mIsInit is set, so the flag stays
		// false.
		YundingKeyData.InitSDK(act,Integer.parseInt(m_appId),m_appKey);
		
		mIsInit = true;
	}
	
	
	public void setChannelName(String channelName)
	{
		mChannelName = channelName;
	}
	
	public void setDebugMode(boolean able)
	{
		YundingKeyData.setLogShow(able);
	}
}
