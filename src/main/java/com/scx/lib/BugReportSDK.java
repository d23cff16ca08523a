/*
 * Base for crash-report SDKs: setAppId must come before prepareSDK, which logs the class name and
 * app id and then runs the subclass's prepare. SDKCenter forwards the game's user, tag and
 * exception calls to every registered instance.
 */
package com.scx.lib;

import android.util.Log;

/**
 * Bug report SDK: set up once with prepareSDK; the game's report calls reach it through SDKCenter.
 */
public abstract class BugReportSDK extends SDKBase {
	protected String mAppId;

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void prepareSDK() {
		Log.d(LibMain.TAG, "prepare " + getClass().getSimpleName() + ", app id " + mAppId);
		prepare();
	}

	public abstract void prepare();
	public abstract void setUserIdentifier(String userId);
	public abstract void setUserValue(String key, String value);
	public abstract void setTag(int tag);
	public abstract void reportException(Throwable exception);
	public abstract void reportExceptionWithCategory(int category, String name, String reason,
			String callStack, String extInfo, boolean quit);
}
