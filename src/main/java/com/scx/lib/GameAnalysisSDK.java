/*
 * Holds the role data of one analysis event and hands it to the subclass on the UI thread.
 * SDKCenter.commitAnalysis calls setRoleData and then commit on each registered instance, so the
 * fields describe the latest event, and commitInMainThread reads them through the getters and the
 * is*Analysis tests. Role values beyond the fixed fields live in a JSON object read by key.
 * traceMissionId, commitPurchaseOk and doLogout do nothing unless a subclass overrides them.
 */
package com.scx.lib;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game analysis SDK: SDKCenter.commitAnalysis fills the role's data and the event type, then
 * commit runs the subclass's commitInMainThread on the UI thread.
 */
public abstract class GameAnalysisSDK extends SDKBase {
	public static final int AnalysisLogin = 1;
	public static final int AnalysisRegister = 2;
	public static final int AnalysisLogout = 3;
	public static final int AnalysisLevelUp = 4;

	protected String m_appId;
	protected String m_appKey;
	protected String m_accountId;
	protected String m_accountName;
	protected String m_level;
	protected String m_server;
	protected String m_serverName;
	private int mType;
	private JSONObject mOtherInfo = new JSONObject();

	public abstract void commitInMainThread();

	public void traceMissionId(String missionId) {}
	public void commitPurchaseOk(Bundle bd) {}
	public void doLogout() {}

	public void setAppId(String appId) {
		m_appId = appId;
	}

	public void setAppKey(String appKey) {
		m_appKey = appKey;
	}

	void setRoleData(int type, String roleId, String roleName, String level, String serverId,
			String serverName, String otherInfo) {
		mType = type;
		m_accountId = roleId;
		m_accountName = roleName;
		m_level = level;
		m_server = serverId;
		m_serverName = serverName;
		try {
			// A null otherInfo becomes an empty object. Text that is not a JSON object, such as
			// "abc", throws and also leaves an empty object, so every getOtherInfo then answers
			// null.
			mOtherInfo = new JSONObject(otherInfo == null ? "{}" : otherInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			mOtherInfo = new JSONObject();
		}
	}

	public void commit() {
		// Off the UI thread the task is only posted, so it sees whatever setRoleData stored last
		// before it runs; on the UI thread it runs at once.
		getGameActivity().runOnUiThread(this::commitInMainThread);
	}

	/** The game's value under key, or null when it gave none. */
	public String getOtherInfo(String key) {
		// has is tested first because optString alone gives "" for a missing key; a number such as
		// 3 comes back as "3".
		return mOtherInfo.has(key) ? mOtherInfo.optString(key) : null;
	}

	public boolean isLoginAnalysis() { return mType == AnalysisLogin; }
	public boolean isRegisterAnalysis() { return mType == AnalysisRegister; }
	public boolean isLogoutAnalysis() { return mType == AnalysisLogout; }
	public boolean isLevelUpAnalysis() { return mType == AnalysisLevelUp; }

	/** sex: "0" not told, "1" male, "2" female. */
	public boolean isNoSex() { return "0".equals(getOtherInfo("sex")); }
	public boolean isMale() { return "1".equals(getOtherInfo("sex")); }
	public boolean isFemale() { return "2".equals(getOtherInfo("sex")); }

	public String getRoleId() { return m_accountId; }
	public String getRoleName() { return m_accountName; }
	public String getRoleLevel() { return m_level; }
	public String getRoleServerId() { return m_server; }
	public String getRoleServerName() { return m_serverName; }
	public String getRoleVipLevel() { return getOtherInfo("vipLevel"); }
	public String getRoleVipExp() { return getOtherInfo("vipExp"); }
	public String getRoleDiamond() { return getOtherInfo("diamond"); }
	public String getRoleGold() { return getOtherInfo("gold"); }
	public String getRoleCurPower() { return getOtherInfo("power"); }
	public String getRoleJob() { return getOtherInfo("job"); }
}
