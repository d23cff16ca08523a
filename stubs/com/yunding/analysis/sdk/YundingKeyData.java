// Replacement for Yunding's key data client (its server can't be had here): each event is appended,
// with the app id and the user, to the outbox file yunding_outbox.txt in the app's files folder.
// getChannel answers CHANNEL.
package com.yunding.analysis.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class YundingKeyData {
	public static final String CHANNEL = "local";
	private static final String TAG = "YundingKeyData";
	private static Context sContext;
	private static int sAppId;
	private static String sUser = "";
	private static boolean sLogShow = false;

	public static void InitSDK(Context context, int appId, String appKey) {
		Log.i(TAG, "InitSDK " + appId);
		sContext = context.getApplicationContext();
		sAppId = appId;
	}

	public static void setLogShow(boolean show) {
		sLogShow = show;
	}

	public static String getChannel() {
		return CHANNEL;
	}

	public static void setUserInfo(String accountId, String roleId, String roleName, int sex, String job,
			int level, int vipLevel, int vipExp, String serverId, String serverName, long diamond,
			long gold, long power) {
		sUser = "account=" + accountId + " role=" + roleId + " name=" + roleName + " sex=" + sex
				+ " job=" + job + " level=" + level + " vip=" + vipLevel + " vipExp=" + vipExp
				+ " server=" + serverId + " serverName=" + serverName + " diamond=" + diamond
				+ " gold=" + gold + " power=" + power;
	}

	public static void userLoginEvent(Context context) { event("login"); }
	public static void useRegEvent(Context context) { event("register"); }
	public static void userLogoutEvent(Context context) { event("logout"); }

	public static void missionInfo(Context context, String missionId, String missionType, int state,
			int count, int result) {
		event("mission " + missionId + " " + missionType + " " + state + " " + count + " " + result);
	}

	private static void event(String event) {
		if (sContext == null) {
			Log.w(TAG, "not initialised, dropped: " + event);
			return;
		}
		String line = "app=" + sAppId + " event=" + event + " " + sUser + "\n";
		if (sLogShow)
			Log.d(TAG, line);
		try (FileWriter out = new FileWriter(new File(sContext.getFilesDir(), "yunding_outbox.txt"), true)) {
			out.write(line);
		} catch (IOException e) {
			Log.e(TAG, "outbox", e);
		}
	}
}
